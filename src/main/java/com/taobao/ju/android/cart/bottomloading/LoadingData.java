/*
 * Holds the loading row's tip text and a showing flag.
 */
package com.taobao.ju.android.cart.bottomloading;

public class LoadingData {
    public String text;
    public boolean isShowing;
}
