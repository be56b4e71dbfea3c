package com.alibaba.android.cart.kit.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.cart.kit.protocol.image.ImageLoader;

/**
 * Sizing and loading of the small images (icons, logos) shown in the cart list.
 */
public class ImageLayoutUtils {

    private static final String SUM_SUFFIX = "_sum.jpg";

    private ImageLayoutUtils() {
    }

    /**
     * The picture URL without a trailing "_sum.jpg" (the server's thumbnail suffix), so the image
     * loader picks the size itself: "x.jpg_sum.jpg" gives "x.jpg". Null or other URLs come back
     * unchanged.
     */
    public static String getOriPicLinker(String url) {
        if (url != null && url.endsWith(SUM_SUFFIX)) {
            return url.substring(0, url.length() - SUM_SUFFIX.length());
        }
        return url;
    }

    /**
     * Keeps the height the layout gives the view and sets its width from the size the image name
     * carries (see {@link ColorUtils#parseImageDimenFromUrl(String)}), so an icon is not stretched;
     * then loads the image into the view. A URL without a size leaves the layout as it is.
     */
    public static void setImageViewLayout(ImageView imageView, String url) {
        int[] dimen = ColorUtils.parseImageDimenFromUrl(url);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (dimen != null && dimen[0] > 0 && dimen[1] > 0 && params != null && params.height > 0) {
            int width = params.height * dimen[0] / dimen[1];
            if (params.width != width) {
                params.width = width;
                imageView.setLayoutParams(params);
            }
        }
        ImageLoader.loadImage(getOriPicLinker(url), imageView);
    }
}
