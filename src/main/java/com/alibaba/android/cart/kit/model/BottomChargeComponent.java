/*
 * Pairs the cart data's footer component with an edit mode for the bottom charge bar. The footer
 * is null until setFooterComponent is called, and isEditable always returns true, so the bar can
 * switch modes.
 */
package com.alibaba.android.cart.kit.model;

import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.IEditable;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 底部结算栏：包装购物车数据的FooterComponent（全选、合计、数量）及编辑状态。
 */
public class BottomChargeComponent extends CartComponent implements IEditable {

    /**
     * Held by reference, so changes made through other references to the same footer component
     * show up here too.
     */
    private FooterComponent footerComponent;
    private EditMode editMode = EditMode.NON;

    public BottomChargeComponent(CartFrom cartFrom) {
        super(cartFrom);
    }

    public FooterComponent getFooterComponent() {
        return footerComponent;
    }

    public void setFooterComponent(FooterComponent footerComponent) {
        this.footerComponent = footerComponent;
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
}
