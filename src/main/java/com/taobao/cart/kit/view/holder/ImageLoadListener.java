package com.taobao.cart.kit.view.holder;

import com.alibaba.android.cart.kit.protocol.image.IACKImageLoadListener;
import com.alibaba.android.cart.kit.protocol.image.ImageLoadResult;

/**
 * Keeps the address of a goods row's loaded picture (what the item page is opened with).
 */
class ImageLoadListener implements IACKImageLoadListener {
    private final CartListItemViewGoods holder;

    ImageLoadListener(CartListItemViewGoods holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(ImageLoadResult data) {
        holder.mRealPicUrl = data.url;
    }

    @Override
    public void onFailure(ImageLoadResult data) {
    }
}
