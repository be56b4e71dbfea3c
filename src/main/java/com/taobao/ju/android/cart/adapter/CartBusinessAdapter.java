package com.taobao.ju.android.cart.adapter;

import com.taobao.android.cart.core.business.ICartBusinessAdapter;
import com.taobao.ju.android.common.config.EnvConfig;

/**
 * The app's side of the list cart's requests: its channel id.
 */
public class CartBusinessAdapter implements ICartBusinessAdapter {

    @Override
    public String getTtid() {
        return EnvConfig.TTID;
    }
}
