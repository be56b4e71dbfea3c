/*
 * Holds the top bar's model: a title, a goods count starting at 0 and an edit mode starting at
 * NON. All three are plain get/set state, and isEditable always reports true, so the edit mode can
 * be switched.
 */
package com.alibaba.android.cart.kit.model;

import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.IEditable;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 顶部标题栏：标题、商品数及编辑状态。
 */
public class ActionBarComponent extends CartComponent implements IEditable {

    /**
     * Null until setTitle is called.
     */
    private String title;
    private int goodsNum = 0;
    /**
     * Starts as NON, so a fresh bar is not in an edit state.
     */
    private EditMode editMode = EditMode.NON;

    public ActionBarComponent(CartFrom cartFrom) {
        super(cartFrom);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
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
