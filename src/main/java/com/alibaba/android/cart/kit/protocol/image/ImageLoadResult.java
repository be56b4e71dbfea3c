/*
 * Passes the URL, the loaded BitmapDrawable and the fromMCache flag to IACKImageLoadListener
 * callbacks.
 */
package com.alibaba.android.cart.kit.protocol.image;

import android.graphics.drawable.BitmapDrawable;

public class ImageLoadResult {
    public String url;
    public boolean fromMCache;
    public BitmapDrawable drawable;
}
