/*
 * Records the URL an image actually loaded from on the goods view holder and copies it to the
 * holder's current goods component. The click listener then prefers that real picture URL when it
 * opens the detail page. Failures leave the previous value in place.
 */
package com.alibaba.android.cart.kit.holder;

import com.alibaba.android.cart.kit.protocol.image.IACKImageLoadListener;
import com.alibaba.android.cart.kit.protocol.image.ImageLoadResult;

/**
 * package access class
 */
class RealPicUrlLoadListener implements IACKImageLoadListener {

    final GoodsViewHolder holder;

    RealPicUrlLoadListener(GoodsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(ImageLoadResult result) {
        holder.mRealPicUrl = result.url;
        // The holder keeps the URL even when no goods component is bound.
        if (holder.mCartGoodsComponent != null) {
            holder.mCartGoodsComponent.setRealPicUrl(holder.mRealPicUrl);
        }
    }

    @Override
    public void onFailure(ImageLoadResult result) {

    }
}
