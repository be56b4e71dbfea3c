package com.alibaba.android.cart.kit.protocol.image;

import android.graphics.drawable.BitmapDrawable;

/**
 * 图片加载事件，用于外界处理加载事件的抽象
 *
 */
public class ACKImageLoadEvent {
    /* 图片url */
    public String url;
    /* 图片的drawable */
    public BitmapDrawable drawable;
    /* 图片是否从内存缓存里拿的 */
    public boolean fromMCache;
}
