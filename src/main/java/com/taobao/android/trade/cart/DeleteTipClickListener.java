/*
 * Handles the buttons of the fragment's tip dialog for a given action code. It always closes the
 * dialog first. For a positive action it sends request 702 with an empty payload, and for action 1
 * it first records the component as the item to delete.
 */
package com.taobao.android.trade.cart;

import android.view.View;

import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

import java.util.HashMap;

class DeleteTipClickListener implements View.OnClickListener {
    final CartFragment fragment;

    final int action;
    final ItemComponent component;

    DeleteTipClickListener(CartFragment cartFragment, int action,
            ItemComponent component) {
        this.fragment = cartFragment;
        this.action = action;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        fragment.mTipDialog.dismiss();
        // Zero or negative actions only dismiss. Action 2, for example, sends the request without
        // touching mToDeleteItemComponent, so any earlier value stays.
        if (action > 0) {
            if (action == 1) {
                fragment.mToDeleteItemComponent = component;
            }

            HashMap<String, Object> requestData = new HashMap<String, Object>();
            fragment.request(702, requestData);

        }
    }
}
