package com.taobao.ju.android.cart.action;

import com.alibaba.android.cart.kit.core.e;
import com.alibaba.android.cart.kit.core.h;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.af;

public class SellerNavEvent extends e {
    @Override
    protected EventResult b(h event) {
        Object param = event.getParam();
        // Only an af param opens the seller page; anything else returns FAILURE without
        // navigating.
        if (param != null && param instanceof af) {
            EventResult result = EventResult.SUCCESS;
            String url = "jhs://go/ju/seller?seller_id=" + String.valueOf(((af) param).getSellerId());
            com.alibaba.android.cart.kit.protocol.navi.a.openUrl(event.getContext(), url, null);
            return result;
        } else {
            return EventResult.FAILURE;
        }
    }
}
