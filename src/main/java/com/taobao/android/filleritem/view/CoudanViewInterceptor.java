/*
 * Gets a cart filler adapter from an externally injected interceptor, and returns null when no
 * interceptor has been assigned.
 */
package com.taobao.android.filleritem.view;

import android.content.Context;

import com.taobao.android.filleritem.protocol.ICoudanViewInterceptor;
import com.taobao.tao.purchase.inject.ExternalInject;

public class CoudanViewInterceptor {
    /**
     * Marked for external injection; until it is assigned, getCartFillerAdapter returns null.
     */
    @ExternalInject
    public static ICoudanViewInterceptor viewInterceptor;


    public static CartFillerAdapter getCartFillerAdapter(Context context) {
        CartFillerAdapter cartFillerAdapter = null;
        if (viewInterceptor != null) {
            cartFillerAdapter = viewInterceptor.getAdapter(context);
        }
        return cartFillerAdapter;
    }

}
