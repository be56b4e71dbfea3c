/*
 * Holds one shop component and an edit flag. The constructor tags the data map with the shop tag,
 * and EditableShop inherits that tag by calling this constructor.
 */
package com.alibaba.android.cart.kit.model;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 店铺行：包装一个ShopComponent，由BundleSplitJoinRule生成。
 */
public class CartShopData extends CartComponent {

    private ShopComponent shopComponent;
    /**
     * A plain flag that starts false, separate from the EditMode that EditableShop keeps.
     */
    private boolean editStatus = false;

    public CartShopData(CartFrom cartFrom) {
        super(cartFrom);
        data.put("tag", ComponentTag.CART_SHOP.desc);
    }

    public ShopComponent getShopComponent() {
        return shopComponent;
    }

    public void setShopComponent(ShopComponent shopComponent) {
        this.shopComponent = shopComponent;
    }

    public boolean getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }
}
