package com.taobao.ju.android.cart.ui;

import android.view.View;

import com.taobao.android.cart.core.ui.view.ICartViewInterface;
import com.taobao.ju.android.cart.CartResourceIds;

/**
 * The bottom bar holder's buttons by view id: charge, delete, favourite and share (with the share
 * URL of its tag) go to the view event handler; the check-all label flips the check box.
 */
class CartBottomChargeClickListener implements View.OnClickListener {
    private final CartBottomChargeViewHolderExt mHolder;

    CartBottomChargeClickListener(CartBottomChargeViewHolderExt holder) {
        mHolder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case CartResourceIds.id.button_cart_charge:
                mHolder.onViewOperator(view, ICartViewInterface.TAG_VIEW_ID_CHARGE, null);
                break;
            case CartResourceIds.id.textview_cart_delete:
                mHolder.onViewOperator(view, ICartViewInterface.TAG_VIEW_ID_DELETE, null);
                break;
            case CartResourceIds.id.textview_cart_fav:
                mHolder.onViewOperator(view, ICartViewInterface.TAG_VIEW_ID_FAVOR, null);
                break;
            case CartResourceIds.id.tv_cart_share:
                mHolder.onViewOperator(view, ICartViewInterface.TAG_VIEW_ID_SHARE, view.getTag());
                break;
            case CartResourceIds.id.textview_cart_check_all:
                mHolder.mCheckboxCharge.setChecked(!mHolder.mCheckboxCharge.isChecked());
                break;
            default:
                break;
        }
    }
}
