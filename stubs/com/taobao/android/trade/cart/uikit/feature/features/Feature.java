/*
 * Stand-in for the UI toolkit's (uikit) Feature: a piece of behaviour added to a view of type T. The view
 * that holds it calls the hooks of the callback interfaces (feature.callback) that the feature implements.
 */
package com.taobao.android.trade.cart.uikit.feature.features;

import android.view.View;

public abstract class Feature<T extends View> {

    protected T mHost;

    /** Called when the feature is added to a view (and with null when it is removed). */
    public void setHost(T host) {
        mHost = host;
    }

    public T getHost() {
        return mHost;
    }
}
