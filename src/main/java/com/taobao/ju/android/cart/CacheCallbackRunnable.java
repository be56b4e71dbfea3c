/*
 * Runnable that hands a cached mtop response to the cart callback held by JuCartActionListener$1:
 * the response's data JSON is passed to onCached as a string, and the call is skipped when the
 * callback or data is null.
 */
package com.taobao.ju.android.cart;

import com.taobao.ju.android.sdk.log.JuLog;

import mtopsdk.mtop.common.MtopCacheEvent;

class CacheCallbackRunnable implements Runnable {


    final JuCartActionListener$1 owner;
    final MtopCacheEvent event;

    CacheCallbackRunnable(JuCartActionListener$1 queryListener, MtopCacheEvent cacheEvent) {
        owner = queryListener;
        event = cacheEvent;
    }

    @Override
    public void run() {
        // Any exception while reading the response, including a missing one, is caught and logged
        // under JuCartListenerImpl.TAG instead of escaping run.
        try {
            if (owner.val$cartRequestListener != null && event.mtopResponse.getDataJsonObject() != null) {
                owner.val$cartRequestListener.onCached(event.mtopResponse.getDataJsonObject().toString());
            }
        } catch (Exception e) {
            JuLog.e(JuCartListenerImpl.TAG, new Object[] { e });
        }
    }
}
