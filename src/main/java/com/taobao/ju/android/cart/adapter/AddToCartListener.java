package com.taobao.ju.android.cart.adapter;

import com.taobao.android.cart.core.business.AddBagRequest;
import com.taobao.android.cart.core.core.CartGlobalCore;
import com.taobao.android.cart.core.ui.CartUIManager;
import com.taobao.cart.protocol.global.CartGlobalConfig;
import com.taobao.ju.android.cart.recommend.controller.CustomBtnConfig;
import com.taobao.ju.android.cart.recommend.model.ItemModel;

/**
 * The add-to-cart button of a recommended item: adds one of it to the cart with the add-bag module
 * (708) of the screen's UI manager.
 */
class AddToCartListener implements CustomBtnConfig.OnClickListener {
    /** The item goes to the UI manager that CartGlobalCore holds; neither argument is needed. */
    AddToCartListener(CartAdapterExt adapter, CartGlobalConfig config) {
    }

    @Override
    public void onClick(ItemModel model) {
        CartUIManager uiManager = CartGlobalCore.getInstance().getCartUIManager();
        if (uiManager == null || model == null || model.originalData == null || model.originalData.baseinfo == null) {
            return;
        }
        AddBagRequest request = new AddBagRequest();
        request.mItemId = model.originalData.baseinfo.itemId;
        request.mNum = 1;
        uiManager.getCartModule(708).doRequest(request);
    }
}
