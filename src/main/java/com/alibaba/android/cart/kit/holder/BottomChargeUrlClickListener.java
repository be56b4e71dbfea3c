/*
 * Click handler that opens one fixed URL, captured at construction, through NavigationFacade,
 * using the owning BottomChargeViewHolder's context as read when the click happens.
 */
package com.alibaba.android.cart.kit.holder;

import android.view.View;

import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;

class BottomChargeUrlClickListener implements View.OnClickListener {
    final BottomChargeViewHolder holder;
    final String url;

    BottomChargeUrlClickListener(BottomChargeViewHolder holder,
                                 String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        NavigationFacade.openUrl(this.holder.mContext, this.url, null);
    }
}
