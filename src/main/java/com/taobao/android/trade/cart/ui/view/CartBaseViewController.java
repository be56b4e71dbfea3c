/*
 * Abstract base for controllers that each build one cart list row and bind a CartComponent to it;
 * subclasses create the view in init and fill it in setData, and getView keeps init's result in
 * mView for setData to use.
 */
package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.view.View;

import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public abstract class CartBaseViewController {
    protected Context mContext;
    protected CartMessageHandler mHandler;
    protected View mView;
    protected abstract View init();
    public abstract void setData(CartComponent pCartComponent, int pPosition, View pConvertView);
    public abstract String getRealPicUrl();
    public abstract CartComponent getData();

    /**
     * Edit-mode flag for subclasses, false until setIsEditStatus changes it.
     */
    protected boolean mIsEditStatus = false;

    public void setIsEditStatus(boolean isEditStatus){
        mIsEditStatus = isEditStatus;
    }

    public CartBaseViewController(Context context, CartMessageHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * Calls init on every call and replaces mView, so setData works on the most recently created
     * view.
     */
    public View getView() {
        mView = init();
        return mView;
    }

}
