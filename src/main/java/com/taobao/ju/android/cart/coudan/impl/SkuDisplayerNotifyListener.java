package com.taobao.ju.android.cart.coudan.impl;

import com.taobao.ju.android.cart.model.RecommendGoodsInfo;
import com.taobao.tao.sku.control.SkuOutsideNotifyListener;

/**
 * The SKU panel's events for SkuDisplayerImpl: a confirmed SKU (4) adds one of the item with it to the
 * cart; a closed panel (3) is thrown away, so the next show() builds a new one.
 */
class SkuDisplayerNotifyListener implements SkuOutsideNotifyListener {

    final SkuDisplayerImpl displayer;

    SkuDisplayerNotifyListener(SkuDisplayerImpl displayer) {
        this.displayer = displayer;
    }

    @Override
    public void notify(int type, Object object) {
        if (displayer.mSkuView == null) {
            return;
        }
        displayer.mSkuView.dismiss();
        if (4 == type) {
            RecommendGoodsInfo goodsInfo = new RecommendGoodsInfo();
            goodsInfo.mSkuId = displayer.mSkuView.getSkuTradeVO() == null ? null : displayer.mSkuView.getSkuTradeVO().skuId;
            goodsInfo.mNum = 1;
            displayer.addCartFromRecommend(goodsInfo);
        } else if (3 == type) {
            displayer.mSkuView.destroy();
            displayer.mSkuView = null;
        }
    }
}
