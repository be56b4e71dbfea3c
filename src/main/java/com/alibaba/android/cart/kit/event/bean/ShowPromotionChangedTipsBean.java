/*
 * Holds a title and message pair for promotion-changed tips, assigned as given by the constructor.
 */
package com.alibaba.android.cart.kit.event.bean;

public class ShowPromotionChangedTipsBean {
    public String mTitle;
    public String mMessage;

    public ShowPromotionChangedTipsBean(String title, String message) {
        mTitle = title;
        mMessage = message;
    }
}
