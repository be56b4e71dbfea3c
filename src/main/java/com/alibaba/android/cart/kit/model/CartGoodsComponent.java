/*
 * Adds an edit mode to a goods row and keeps it across a rebuild. store saves the mode's name in a
 * Bundle, apply reads it back, and id keys that saved state by the wrapped item component's id.
 */
package com.alibaba.android.cart.kit.model;

import android.os.Bundle;

import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.IEditable;
import com.alibaba.android.cart.kit.core.IRetainable;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 可编辑的有效商品行（GoodsViewHolder展示）。编辑状态在重建列表时按商品组件id保留。
 */
public class CartGoodsComponent extends CartItemData implements IEditable, IRetainable {

    private static final String KEY_EDIT_MODE = "editMode";

    private EditMode editMode = EditMode.NON;

    public CartGoodsComponent(CartFrom cartFrom) {
        super(cartFrom);
    }

    @Override
    public EditMode getEditMode() {
        return editMode;
    }

    @Override
    public void setEditMode(EditMode mode) {
        this.editMode = mode;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public Bundle store() {
        Bundle state = new Bundle();
        // Saved by enum name, which apply turns back into a mode through EditMode.parse.
        state.putString(KEY_EDIT_MODE, editMode.name());
        return state;
    }

    @Override
    public void apply(Bundle savedState) {
        // A null bundle leaves the current mode as it is.
        if (savedState != null) {
            editMode = EditMode.parse(savedState.getString(KEY_EDIT_MODE));
        }
    }

    @Override
    public String id() {
        // Null while no item component is set, as in a fresh instance.
        return getItemComponent() != null ? getItemComponent().getComponentId() : null;
    }
}
