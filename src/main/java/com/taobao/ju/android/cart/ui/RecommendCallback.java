package com.taobao.ju.android.cart.ui;

import android.widget.ImageView;

import com.alibaba.android.cart.kit.protocol.image.ImageLoader;
import com.alibaba.android.imagecompat.AliImageView;
import com.taobao.cart.protocol.event.EventIds;
import com.taobao.ju.android.cart.recommend.RecommendContent;
import com.taobao.ju.android.cart.recommend.listener.EventListener;
import com.taobao.ju.android.common.model.JuItemSummary;

/**
 * The recommend rows' events: pictures load through the kit's image loader, a tap on an item opens
 * it (20019 to the view event handler, with the item).
 */
class RecommendCallback implements EventListener {
    private final CartListViewManager manager;

    RecommendCallback(CartListViewManager manager, RecommendContent content) {
        this.manager = manager;
    }

    @Override
    public void onLoadImg(String image, ImageView dst, int width, int height) {
        if (dst instanceof AliImageView) {
            ImageLoader.loadImage(image, dst);
        }
    }

    @Override
    public void onClick(JuItemSummary itemModel) {
        manager.onViewOperator(null, EventIds.EVENT_RECOMMEND_GOTO_DETAIL, itemModel);
    }

    @Override
    public void onCartClick(JuItemSummary itemModel) {
        manager.onViewOperator(null, EventIds.EVENT_RECOMMEND_GOTO_SKU, itemModel);
    }
}
