/*
 * Data for the loading row; text fills the tips label.
 */
package com.taobao.ju.android.cart.loading;

public class LoadingDataModel {
    public String text;
    public boolean isShowing;
}
