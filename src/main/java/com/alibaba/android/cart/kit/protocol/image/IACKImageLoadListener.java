/*
 * Callback with one ImageLoadResult for each failed or successful image load.
 */
package com.alibaba.android.cart.kit.protocol.image;

public interface IACKImageLoadListener {
    void onFailure(ImageLoadResult data);
    void onSuccess(ImageLoadResult data);
}
