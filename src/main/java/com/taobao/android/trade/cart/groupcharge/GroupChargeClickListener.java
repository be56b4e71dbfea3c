/*
 * Click handler for one group in the group-charge list. It gathers the item components of the
 * group's goods cells, hands them to the adapter's callback, and then passes the click on to the
 * adapter's listener.
 */
package com.taobao.android.trade.cart.groupcharge;

import android.view.View;

import com.taobao.android.trade.cart.ui.CartGroup;
import com.taobao.android.trade.cart.ui.GoodsCellComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

import java.util.ArrayList;
import java.util.List;

class GroupChargeClickListener implements View.OnClickListener {

    final CartGroupChargeAdapter adapter;
    final CartGroup groupData;
    GroupChargeClickListener(CartGroupChargeAdapter adapter, CartGroup groupData) {
        this.adapter = adapter;
        this.groupData=groupData;
    }




    @Override
    public void onClick(View v) {
        // Each cell's itemComponent is added as it is, giving one entry per goods cell in group
        // order.
        List<ItemComponent> itemComponents = new ArrayList<ItemComponent>();
        List<GoodsCellComponent> goodsCellComponents = this.groupData.getItemComponents();
        for (GoodsCellComponent goodsCellComponent : goodsCellComponents) {
            itemComponents.add(goodsCellComponent.itemComponent);
        }
        if (adapter.mCallback != null) {
            adapter.mCallback.call(itemComponents);
        }
        if (adapter.listener != null) {
            adapter.listener.onClick(v);
        }
    }
}
