/*
 * Size accessors that let a group row align the heights of its children.
 */
package com.taobao.ju.android.cart.recommend.model;

public interface IMultipleChildren{

    public int getHeight();

    public void setHeight(int height);

    public int getWidth();

    public void setWidth(int width);
}
