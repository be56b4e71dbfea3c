/*
 * Holds one item component plus the display state the list needs around it. That state is the
 * image URL actually loaded, whether the row is the last one overall or in its group, and an edit
 * flag. The constructor tags the data map with the goods tag, and CartGoodsComponent and
 * InvalidItemData get that tag through super.
 */
package com.alibaba.android.cart.kit.model;

import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 商品行：包装一个ItemComponent，由ItemSplitJoinRule生成，并带有列表展示用的状态。
 */
public class CartItemData extends CartComponent {

    private ItemComponent itemComponent;
    /**
     * 图片加载后的真实地址，进入详情时带上
     */
    private String realPicUrl;
    /**
     * Both position flags start false and are only changed through their setters.
     */
    private boolean isLastOne = false;
    private boolean isLastOneInGroup = false;
    /**
     * A plain flag, separate from the EditMode that CartGoodsComponent keeps.
     */
    private boolean editStatus = false;

    public CartItemData(CartFrom cartFrom) {
        super(cartFrom);
        data.put("tag", ComponentTag.CART_GOODS.desc);
    }

    public ItemComponent getItemComponent() {
        return itemComponent;
    }

    public void setItemComponent(ItemComponent itemComponent) {
        this.itemComponent = itemComponent;
    }

    public String getRealPicUrl() {
        return realPicUrl;
    }

    public void setRealPicUrl(String realPicUrl) {
        this.realPicUrl = realPicUrl;
    }

    public boolean getIsLastOne() {
        return isLastOne;
    }

    public void setIsLastOne(boolean isLastOne) {
        this.isLastOne = isLastOne;
    }

    public boolean getIsLastOneInGroup() {
        return isLastOneInGroup;
    }

    public void setIsLastOneInGroup(boolean isLastOneInGroup) {
        this.isLastOneInGroup = isLastOneInGroup;
    }

    public boolean getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }
}
