package com.taobao.android.filleritem.protocol;

import android.content.Context;

import com.taobao.android.filleritem.view.CartFillerAdapter;

/**
 * The host's own look of the drawer's grid (CartFillerAdapterProvider.viewInterceptor).
 */
public interface ICoudanViewInterceptor {

    CartFillerAdapter getAdapter(Context context);
}
