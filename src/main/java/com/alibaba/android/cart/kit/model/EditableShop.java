/*
 * Adds an edit mode to a shop row and keeps it across a rebuild. store writes the mode's name to a
 * Bundle, apply restores it, and id keys that state by the wrapped shop component's id. The plain
 * edit flag from CartShopData is still present alongside this mode.
 */
package com.alibaba.android.cart.kit.model;

import android.os.Bundle;

import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.IEditable;
import com.alibaba.android.cart.kit.core.IRetainable;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 可编辑的店铺行（ShopViewHolder展示）。编辑状态在重建列表时按店铺组件id保留。
 */
public class EditableShop extends CartShopData implements IEditable, IRetainable {

    private static final String KEY_EDIT_MODE = "editMode";

    private EditMode editMode = EditMode.NON;

    public EditableShop(CartFrom cartFrom) {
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
        state.putString(KEY_EDIT_MODE, editMode.name());
        return state;
    }

    @Override
    public void apply(Bundle savedState) {
        if (savedState != null) {
            // Restored by enum name through EditMode.parse; a null bundle keeps the current mode.
            editMode = EditMode.parse(savedState.getString(KEY_EDIT_MODE));
        }
    }

    @Override
    public String id() {
        // Null while no shop component is set, as in a fresh instance.
        return getShopComponent() != null ? getShopComponent().getComponentId() : null;
    }
}
