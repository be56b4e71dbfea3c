package com.taobao.android.cart.core.business;

/**
 * What the host app gives CartBusiness: its channel id (ttid), sent with each cart request.
 */
public interface ICartBusinessAdapter {
    String getTtid();
}
