package com.alibaba.android.cart.kit.core;

/**
 * Basic interface of editable entity.
 */
public interface IEditable {
    /**
     * Values come from EditMode. EditMode.parse falls back to NON.
     */
    EditMode getEditMode();

    void setEditMode(EditMode mode);

    boolean isEditable();
}
