/*
 * Handles a delete click on one cart item. It posts message 617 carrying the ItemComponent to the
 * fragment's handler, closes the popup that offered the action, and reports the click with the
 * item id to the fragment's event hook. Each of the three steps is skipped when its target
 * (handler, popup or event hook) is null.
 */
package com.taobao.android.trade.cart;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

class DeleteItemClickListener implements View.OnClickListener {

    final CartFragment fragment;

    final ItemComponent cartComponent;
    final PopupWindow popupWindow;

    DeleteItemClickListener(CartFragment cartFragment, ItemComponent component, PopupWindow popupWindow) {
        this.fragment = cartFragment;
        this.cartComponent = component;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.obj = cartComponent;
        msg.what = 617;
        if (fragment.mHandler != null) {
            fragment.mHandler.sendMessage(msg);
        }
        if(popupWindow != null){
            popupWindow.dismiss();
        }
 
        if (fragment.mEvent != null) {
            fragment.mEvent.clickDeleteItem(v, cartComponent.getItemId());
        }

    }
}
