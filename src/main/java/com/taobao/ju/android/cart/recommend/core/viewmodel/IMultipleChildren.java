/*
 * Lets an implementer store and report its width and height.
 */
package com.taobao.ju.android.cart.recommend.core.viewmodel;

public interface IMultipleChildren {

    void setWidth(int width);
    void setHeight(int height);
    int getWidth();
    int getHeight();

}
