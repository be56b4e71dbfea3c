package com.taobao.cart.kit.view.holder;

import android.view.View;

import com.taobao.cart.kit.CartResourceIds;
import com.taobao.cart.protocol.event.EventIds;

/**
 * The clicks of a goods row in edit mode: delete (20003), the SKU (20009), the count button (the
 * count dialog, 20028), and - / + which change the count by the item's multiple within its min and
 * max and send the new count (20002).
 */
class GoodsClickListener implements View.OnClickListener {
    private final CartListItemViewGoods holder;

    GoodsClickListener(CartListItemViewGoods holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.itemComponent == null) {
            return;
        }
        int id = v.getId();
        if (id == CartResourceIds.id.textview_delete_item) {
            holder.onViewOperator(v, EventIds.EVENT_DELETE_CART_GOODS, holder.itemComponent);
        } else if (id == CartResourceIds.id.layout_edit_sku) {
            holder.onViewOperator(v, EventIds.EVENT_GO_TO_SKU_PAGE, holder.itemComponent);
        } else if (id == CartResourceIds.id.button_edit_num) {
            holder.showEditCountDlg(v);
        } else if (id == CartResourceIds.id.imagebutton_num_decrease || id == CartResourceIds.id.imagebutton_num_increase) {
            if (holder.itemComponent.getItemQuantity() == null) {
                return;
            }
            long quantity = holder.itemComponent.getItemQuantity().getQuantity();
            int step = holder.mMultiple > 0 ? holder.mMultiple : 1;
            long changed = id == CartResourceIds.id.imagebutton_num_increase ? quantity + step : quantity - step;
            if (changed < Math.max(holder.mMin, 1) || changed > holder.mMax) {
                return;
            }
            holder.itemComponent.setQuantity(changed);
            holder.onViewOperator(v, EventIds.EVENT_SET_CART_NUM, holder.itemComponent);
        }
    }
}
