/*
 * Deletes a goods row on tap: when the row has an operate component, it posts message 617 carrying
 * the item component to the owner's handler and reports the deletion with the item id. Rows
 * without an operate component get a toast instead.
 */
package com.taobao.android.trade.cart.ui.view;

import android.os.Message;
import android.view.View;

import com.taobao.android.trade.cart.CartRegistry;

class GoodsDeleteClickListener implements View.OnClickListener {
    final CartGoodsViewItem item;

    GoodsDeleteClickListener(CartGoodsViewItem owner) {
        item = owner;
    }

    @Override
    public void onClick(View v) {
        // A null itemOperateComponent sends the tap to the toast branch, and no message is built.
        if (item.itemOperateComponent != null) {
            if (item.mHandler != null) {
                Message msg = new Message();

                // Nothing is sent or logged when the goods component has no item component.
                if (item.mCartGoodsComponent.itemComponent != null) {
                    msg.obj = item.mCartGoodsComponent.itemComponent;
                    // delete item message
                    msg.what = 617;
                    if (item.mHandler != null) {
                        item.mHandler.sendMessage(msg);
                    }

                    if (CartRegistry.getEventStatistics() != null) {
                        CartRegistry.getEventStatistics().clickDeleteItemInEdit(v, item.mCartGoodsComponent.itemComponent.getItemId());
                    }
                }
            }
        } else {
            item.showToast("套餐商品不能单独操作哦～");
        }
    }
}
