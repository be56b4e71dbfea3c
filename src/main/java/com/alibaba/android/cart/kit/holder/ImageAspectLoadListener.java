/*
 * Resizes a goods image view once its picture has loaded, so the view's width matches the
 * picture's aspect ratio at the view's current height. It is an image-load callback that holds the
 * view, and it assumes the view's layout params are LinearLayout params. Load failures are ignored
 * and the view keeps its size.
 */
package com.alibaba.android.cart.kit.holder;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.cart.kit.protocol.image.IACKImageLoadListener;
import com.alibaba.android.cart.kit.protocol.image.ImageLoadResult;
import com.alibaba.android.imagecompat.AliImageView;

/**
 * package access class
 */
class ImageAspectLoadListener implements IACKImageLoadListener {

    final GoodsViewHolder holder;
    final AliImageView imageView;

    ImageAspectLoadListener(GoodsViewHolder holder, AliImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(ImageLoadResult result) {
        Drawable drawable = result.drawable;
        // A zero intrinsic width would divide by zero. A drawable with no intrinsic size reports
        // -1, which gives a negative aspect and is skipped by the next check.
        if (drawable != null && drawable.getIntrinsicWidth() != 0) {
            float aspect = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            if (aspect > 0) {
                // Width is the view height divided by height/width. A 200 wide by 100 high picture
                // gives aspect 0.5, so a view 80 pixels high gets width 160.
                int correctWidth = (int) (imageView.getHeight() / aspect);
                // Layout params are changed only when the width differs, which avoids a needless
                // relayout on every load.
                if (imageView.getWidth() != correctWidth) {
                    // update correct aspect
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // The cast requires the view to sit inside a LinearLayout; any other parent
                    // makes it throw ClassCastException.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                    params.width = correctWidth;
                    imageView.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public void onFailure(ImageLoadResult result) {

    }
}
