package com.taobao.android.filleritem.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Items that help a seller's checked lines to the next level: appId is the host's recommend scene,
 * params the fill-up summary as JSON text (CoudanSummary).
 */
public class MtopRelationrecommendWirelessRecommendRecommendRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.relationrecommend.WirelessRecommend.recommend";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = true;
    public long appId;
    public String params;

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
