/*
 * Routes image loads through one lazily created singleton whose IACKImageManager is supplied by
 * InjectEngine when that instance is constructed. Each static loadImage overload casts the view to
 * AliImageView and forwards the URL, plus an optional ACKImageOption and listener, to the manager
 * taken from the Lazy wrapper. The nested holder class creates the instance once, on first access,
 * through the JVM's class initialization.
 */
package com.alibaba.android.cart.kit.protocol.image;

import android.widget.ImageView;

import com.alibaba.android.imagecompat.AliImageView;
import com.taobao.tao.purchase.inject.ExternalInject;
import com.taobao.tao.purchase.inject.InjectEngine;
import com.taobao.tao.purchase.inject.Lazy;

/**
 * 图片加载器，对外使用图片加载的接口
 *
 */
public class ACKImageLoader {
    /**
     * imageManager has no initializer, so every loadImage relies on this injection having set it.
     */
    private ACKImageLoader() {
        // Inject image manager
        InjectEngine.inject(this);
    }

    // inject image manager
    @ExternalInject
    public Lazy<IACKImageManager> imageManager;

    /**
     * 加载图片
     * @param imageUrl
     * @param imageView
     */
    public static void loadImage(String imageUrl, ImageView imageView) {
        // The view must be an AliImageView; any other ImageView makes this cast throw
        // ClassCastException.
        getInstance().imageManager.get().loadImage(imageUrl, (AliImageView) imageView);
    }

    /**
     * 加载图片
     * @param imageUrl
     * @param imageView
     * @param imageOption
     */
    public static void loadImage(String imageUrl, ImageView imageView, ACKImageOption imageOption) {
        getInstance().imageManager.get().loadImage(imageUrl, (AliImageView) imageView, imageOption);
    }

    /**
     * 加载图片
     * @param imageUrl
     * @param imageView
     * @param option
     * @param loadListener
     */
    public static void loadImage(String imageUrl, ImageView imageView, ACKImageOption option,
                                 IACKImageLoadListener loadListener) {

        getInstance().imageManager.get().loadImage(imageUrl, (AliImageView) imageView, option, loadListener);
    }

    /**
     * 初始化
     * @return
     */
    private static ACKImageLoader getInstance() {
        return ImageLoaderHolder.instance;
    }

    /**
     * 图片托管记载器
     */
    private static class ImageLoaderHolder {
        /**
         * Created when ImageLoaderHolder is first touched, which is the first getInstance call,
         * not when ACKImageLoader itself loads.
         */
        public static final ACKImageLoader instance = new ACKImageLoader();
    }

    /**
     * 确保图片加载器已初始化
     */
    public static void clear() {
        // Only forces the holder to create the instance and run injection; nothing is released or
        // reset.
        getInstance();
    }
}
