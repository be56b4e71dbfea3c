/*
 * Controls the row that marks the invalid-goods group in the cart list: it inflates a fixed layout
 * and only toggles its visibility, binding no text. getView must run before setData so that mView
 * exists.
 */
package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.android.trade.cart.CartResources;
import com.taobao.android.trade.cart.ui.InvalidGroupComponent;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class CartInvalidItemViewController extends CartBaseViewController {

    /**
     * Last InvalidGroupComponent bound; a later call with another component type keeps this value.
     */
    private InvalidGroupComponent invalidData = null;

    public CartInvalidItemViewController(Context context, CartMessageHandler handler) {
        super(context, handler);
    }

    @Override
    protected View init() {

        return LayoutInflater.from(mContext).inflate(CartResources.LayoutIds.cart_list_invalid_item, null);
    }

    @Override
    public void setData(CartComponent pCartComponent, int pPosition, View pConvertView) {
        if (pCartComponent instanceof InvalidGroupComponent) {
            this.invalidData = (InvalidGroupComponent) pCartComponent;
        }

        // Hidden only while no InvalidGroupComponent has ever been passed in.
        if (invalidData == null) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public String getRealPicUrl() {
        return null;
    }

    @Override
    public CartComponent getData() {
        return invalidData;
    }

}
