/*
 * Handles the two tappable controls of a shop row, telling them apart by view id. Each tap posts a
 * Message to the shop item's mHandler carrying its mCartShopComponent. The item's fields are read
 * at click time, so they reflect whatever the row last bound.
 */
package com.taobao.android.trade.cart.ui.view;

import android.os.Message;
import android.view.View;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.CartResources;

class ShopPromotionClickListener implements View.OnClickListener{
    final CartShopViewItem shopViewItem;
    ShopPromotionClickListener(CartShopViewItem shopViewItem){
        this.shopViewItem = shopViewItem;
    }

    @Override
    public void onClick(View view) {
        // A promotion tap is reported to statistics before message 613 is sent. mHandler is used
        // without a null check, so it must be set.
        if(view.getId() == CartResources.ViewIds.get_shop_promotion){
            if (CartRegistry.getEventStatistics() != null) {
                CartRegistry.getEventStatistics().clickGoToShopPromotion(view);
            }

            Message message = new Message();
            message.obj = shopViewItem.mCartShopComponent;
            message.what = 613;
            shopViewItem.mHandler.sendMessage(message);
        }else if(view.getId() == CartResources.ViewIds.tv_edit_status){
            Message message = new Message();
            message.obj = shopViewItem.mCartShopComponent;
            message.what = 616;
            shopViewItem.mHandler.sendMessage(message);
            if (CartRegistry.getEventStatistics() != null
                    && shopViewItem.mCartShopComponent != null
                    && shopViewItem.mCartShopComponent.getShopComponent() != null) {
                CartRegistry.getEventStatistics().clickEditShopGoods(view,
                        shopViewItem.mCartShopComponent.getShopComponent().getSellerId());
            }
        }
    }
}
