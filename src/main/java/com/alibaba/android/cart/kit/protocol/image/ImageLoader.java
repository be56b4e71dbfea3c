/*
 * Static entry point that forwards each load call to the IACKImageManager supplied by an injected
 * provider. The holder creates one instance lazily on first use. Its constructor runs
 * Injector.inject, so imageManager is filled before any forward happens.
 */
package com.alibaba.android.cart.kit.protocol.image;

import android.widget.ImageView;

import com.alibaba.android.imagecompat.AliImageView;
import com.taobao.tao.purchase.inject.ExternalInject;
import com.taobao.tao.purchase.inject.InjectProvider;
import com.taobao.tao.purchase.inject.Injector;

public class ImageLoader {
    @ExternalInject
    public InjectProvider<IACKImageManager> imageManager;

    /**
     * Private, so the holder's instance is the only one ever created.
     */
    private ImageLoader() {
        Injector.inject(this);
    }

    /**
     * The view must really be an AliImageView; otherwise the cast throws ClassCastException before
     * the manager is reached.
     */
    public static void loadImage(String url, ImageView imageView) {
        getInstance().imageManager.get().loadImage(url, (AliImageView) imageView);
    }

    public static void loadImage(String url, ImageView imageView, ImageLoadOptions options) {
        getInstance().imageManager.get().loadImage(url, (AliImageView) imageView, options);
    }

    public static void loadImage(String url, ImageView imageView, ImageLoadOptions options, IACKImageLoadListener listener) {
        getInstance().imageManager.get().loadImage(url, (AliImageView) imageView, options, listener);
    }

    private static ImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM initializes this class, and therefore builds INSTANCE, only on the first getInstance
     * call, which gives thread-safe lazy creation without locks.
     */
    private static class Holder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    // only makes sure the singleton has been created
    public static void clear() {
        getInstance();
    }
}
