/*
 * Callbacks a host supplies so item views can load an image into an ImageView at a given size and
 * report item clicks.
 */
package com.taobao.ju.android.cart.recommend.listener;

import android.widget.ImageView;

import com.taobao.ju.android.common.model.JuItemSummary;

public interface EventListener{

    public void onLoadImg(String image, ImageView dst, int width, int height);

    public void onClick(JuItemSummary itemModel);

    @Deprecated
    public void onCartClick(JuItemSummary itemModel);
}
