/*
 * Stand-in for the Ju host's item summary (com.taobao.ju.android.common.model.JuItemSummary): one Ju
 * item of a recommend list as the server sends it (keys of the JSON = field names), plus the click
 * tracking a list configures on it and GoodsViewHolder sends when the item is tapped.
 */
package com.taobao.ju.android.common.model;

import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;
import com.taobao.ju.track.param.JParamBuilder;
import com.taobao.ju.track.server.JTrackParams;

import java.util.Map;

public class JuItemSummary extends MixType {
    public Baseinfo baseinfo;
    public Extend extend;
    public General general;
    /** List-level tracking parameters the client attaches to each item of the list. */
    public JTrackParams transientTrackParams;

    private JParamBuilder clickBuilder;

    public static class Baseinfo {
        public String itemId;
        public String juId;
        public String title;
        public String picUrl;
        /** Ju price in yuan, as shown. */
        public String activityPrice;
    }

    public static class Extend {
        public String juItemUrl;
        public String fwType;
    }

    public static class General {
        public int mixType;
    }

    /** The click of this item is tracked as ctrl with params, and with the item's track params if asked. */
    public void configClickBuilder(UTCtrlParam ctrl, Map<String, Object> params, boolean withTrackParams) {
        clickBuilder = JParamBuilder.make(ctrl).add(params);
        if (withTrackParams) {
            clickBuilder.add(transientTrackParams).add(trackParams);
        }
    }

    /** The click tracking configured by configClickBuilder, or null. */
    public JParamBuilder clickParams() {
        return clickBuilder;
    }
}
