package com.taobao.android.cart.core.core;

import android.view.View;

import com.taobao.cart.protocol.event.ViewEventInterface;

/**
 * The list cart's core: holds the view that the modules tell of what happened outside a list
 * click (e.g. 20021 / 20022, an item added to the cart or not). The host sets it.
 */
public class CartCore {
    private static final CartCore sInstance = new CartCore();

    private ViewEventInterface mViewEvent;

    public static CartCore getInstance() {
        return sInstance;
    }

    public ViewEventInterface getViewEvent() {
        return mViewEvent;
    }

    public void setViewEvent(ViewEventInterface viewEvent) {
        mViewEvent = viewEvent;
    }

    /**
     * Tells the view what the user did on a part of the list cart's screen (none is told without
     * a view).
     */
    public void onViewOperator(View view, int eventId, Object obj) {
        if (mViewEvent != null) {
            mViewEvent.onViewOperator(view, eventId, obj);
        }
    }
}
