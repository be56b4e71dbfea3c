package com.taobao.cart.protocol.view.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.cart.core.core.CartCore;
import com.taobao.cart.protocol.global.CartGlobalConfig;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * One row of the list cart: makes its view once and binds a component to it on each getView.
 * What the user does on a row goes to the view event handler of CartCore (onViewOperator).
 */
public abstract class CartViewHolder {
    protected Context mContext;
    protected View mViewLayout;
    public CartComponent mComponent;
    protected boolean isEditStatus;

    public CartViewHolder(Context context) {
        mContext = context;
    }

    public View makeView(ViewGroup parent) {
        return makeView();
    }

    public void bindData(CartComponent component) {
        mComponent = component;
        bindData();
    }

    protected abstract View makeView();

    protected abstract void bindData();

    public void setIsEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }

    public void setTypeface(Typeface font) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onViewOperator(View view, int eventId, Object obj) {
        CartCore.getInstance().onViewOperator(view, eventId, obj);
    }

    public void onViewTrack(View view, CartComponent component) {
        CartGlobalConfig.getInstance().onViewTrack(view, component);
    }
}
