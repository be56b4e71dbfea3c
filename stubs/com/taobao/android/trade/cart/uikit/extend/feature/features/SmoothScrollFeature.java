/*
 * Stand-in for the UI toolkit's (uikit) SmoothScrollFeature: here it turns on the list's own smooth
 * scroll bar, which follows the rows' heights instead of jumping from row to row.
 */
package com.taobao.android.trade.cart.uikit.extend.feature.features;

import android.widget.ListView;

import com.taobao.android.trade.cart.uikit.feature.features.Feature;

public class SmoothScrollFeature extends Feature<ListView> {

    @Override
    public void setHost(ListView host) {
        super.setHost(host);
        if (host != null) {
            host.setSmoothScrollbarEnabled(true);
        }
    }
}
