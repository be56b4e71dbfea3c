/*
 * Hands out the cart filler adapter supplied by an injected interceptor, returning null while no
 * interceptor has been set, so callers must handle null.
 */
package com.taobao.android.filleritem.view;

import android.content.Context;

import com.taobao.android.filleritem.protocol.ICoudanViewInterceptor;
import com.taobao.tao.purchase.inject.ExternalInject;

public class CartFillerAdapterProvider {

    @ExternalInject
    public static ICoudanViewInterceptor viewInterceptor;

    public static CartFillerAdapter getCartFillerAdapter(Context context) {
        if (viewInterceptor != null) {
            return viewInterceptor.getAdapter(context);
        } else {
            return null;
        }
    }

}
