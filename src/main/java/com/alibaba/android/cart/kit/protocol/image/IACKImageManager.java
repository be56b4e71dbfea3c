/*
 * Injectable contract for loading a URL into an AliImageView, with or without load options and a
 * completion listener. ImageLoader forwards its static calls to whichever implementation is
 * injected.
 */
package com.alibaba.android.cart.kit.protocol.image;

import com.alibaba.android.imagecompat.AliImageView;
import com.taobao.tao.purchase.inject.Definition;

public interface IACKImageManager extends Definition {
    void loadImage(String url, AliImageView imageView);

    void loadImage(String url, AliImageView imageView, ImageLoadOptions options);

    void loadImage(String url, AliImageView imageView, ImageLoadOptions options, IACKImageLoadListener listener);
}
