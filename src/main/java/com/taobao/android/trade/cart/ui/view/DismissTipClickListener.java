/*
 * Closes the shop row's tip dialog by reading mTipDialog from the CartShopViewItem at the moment
 * of the click.
 */
package com.taobao.android.trade.cart.ui.view;

import android.view.View;

class DismissTipClickListener implements View.OnClickListener{
    final CartShopViewItem shopViewItem;
    DismissTipClickListener(CartShopViewItem shopViewItem){
        this.shopViewItem = shopViewItem;
    }
    @Override
    public void onClick(View view) {
        shopViewItem.mTipDialog.dismiss();
    }
}
