package com.taobao.android.cart.core.viewmanager;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;

import com.taobao.android.cart.core.core.CartCore;
import com.taobao.cart.protocol.global.CartGlobalConfig;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * A part of the list cart's screen (the list, the bottom bar, a head) over the views of its
 * activity. What the user does on it goes to the view event handler of CartCore.
 */
public class CartViewManager {
    protected Activity mActivity;
    protected View mViewLayout;
    protected boolean mIsEditStatus;

    /**
     * requestCode: the request code of the part's screen; none of the parts here uses it.
     */
    public CartViewManager(Activity activity, int requestCode) {
        mActivity = activity;
    }

    public void initView() {
    }

    public void setData(Object obj) {
    }

    public Object getData() {
        return null;
    }

    public void setVisibility(int visibility) {
        if (mViewLayout != null) {
            mViewLayout.setVisibility(visibility);
        }
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setIsEditStatus(boolean isEditStatus) {
        mIsEditStatus = isEditStatus;
    }

    public void refresh() {
    }

    public View getWrappedView() {
        return mViewLayout;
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
