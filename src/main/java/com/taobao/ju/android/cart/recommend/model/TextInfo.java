package com.taobao.ju.android.cart.recommend.model;

/**
 * Recommend Text Info
 */
public class TextInfo{

    /**
     * Plain holder; HeaderModel reads title from it.
     */
    public String title;
    public String tips;
}
