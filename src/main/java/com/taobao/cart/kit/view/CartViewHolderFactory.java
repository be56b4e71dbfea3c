/*
 * Maps list components to row types, and row types to new view holders. getItemViewType classifies
 * a component by its class, and make builds the holder for that type, so the two must stay in step
 * when a row kind is added.
 */
package com.taobao.cart.kit.view;

import android.content.Context;
import android.view.View;

import com.alibaba.android.cart.kit.model.CartItemData;
import com.alibaba.android.cart.kit.model.CartShopData;
import com.taobao.cart.kit.view.holder.CartListItemViewGoods;
import com.taobao.cart.kit.view.holder.CartListItemViewShop;
import com.taobao.cart.protocol.view.holder.CartViewHolder;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * The rows of the list cart by view type: a shop row, a goods row, and an empty row for any other
 * component.
 */
public class CartViewHolderFactory {
    public static CartViewHolder make(Context context, int viewType) {
        switch (viewType) {
            case CartViewType.CART_SHOP_COMPONENT:
                return new CartListItemViewShop(context);
            case CartViewType.CART_GOODS_COMPONENT:
                return new CartListItemViewGoods(context);
            default:
                return new EmptyViewHolder(context);
        }
    }

    /**
     * CartShopData is tested before CartItemData. Any other component, including head and notice
     * rows, yields UNKNOWN.
     */
    public static int getItemViewType(CartComponent component) {
        if (component instanceof CartShopData) {
            return CartViewType.CART_SHOP_COMPONENT;
        }
        if (component instanceof CartItemData) {
            return CartViewType.CART_GOODS_COMPONENT;
        }
        return CartViewType.UNKNOWN;
    }

    /**
     * Fills positions that have no real row: makeView gives a plain empty View, and bindData
     * ignores the component the base class stores.
     */
    static class EmptyViewHolder extends CartViewHolder {
        EmptyViewHolder(Context context) {
            super(context);
        }

        @Override
        protected View makeView() {
            mViewLayout = new View(mContext);
            return mViewLayout;
        }

        @Override
        protected void bindData() {
        }
    }
}
