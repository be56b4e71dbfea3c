/*
 * Shop header of a bundle that reads shop data from fields and drives checking at shop level.
 * setChecked first saves the check state for rollback, then writes its own flag, then pushes that
 * flag to each valid item found under the parent bundle, and finally lets CartRefreshHelper
 * recompute check-all and the footer totals for the channel. The two-argument variant also sends
 * those items to the server through CartManager. getCoudan searches the parent's direct children
 * for a coudan component.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺，the first child of its bundle
 */
public class ShopComponent extends CartComponent {

    public ShopComponent(JSONObject data) {
        super(data);
    }

    public String getShopId() {
        return fields.getString("shopId");
    }

    /**
     * 0 when the key is absent.
     */
    public long getSellerId() {
        return fields.getLongValue("sellerId");
    }

    public String getTitle() {
        return fields.getString("title");
    }

    public String getUrl() {
        return fields.getString("url");
    }

    public String getIcon() {
        return fields.getString("icon");
    }

    /**
     * 店铺类型：B、SM、HK、YY ...
     */
    public String getType() {
        return fields.getString("type");
    }

    public boolean isHasBonus() {
        return fields.getBooleanValue("hasBonus");
    }

    public boolean isDouble11Shop() {
        return fields.getBooleanValue("double11Shop");
    }

    public boolean isChecked() {
        return fields.getBooleanValue("checked");
    }

    /**
     * 勾选店铺：all valid items of the bundle follow, then check-all and the footer totals.
     */
    public void setChecked(boolean checked) {
        // Saving must come before any write; otherwise a refused request would roll back to the
        // already changed state.
        CartEngine.getInstance(cartFrom).saveCheckState();
        fields.put("checked", checked);
        for (ItemComponent item : validBundleItems()) {
            // The second argument is false for each item, and the refresh below runs once for the
            // whole bundle.
            item.setChecked(checked, false);
        }
        CartRefreshHelper.refreshAllComponentChangeToCheckedStatus(cartFrom);
    }

    /**
     * 勾选 of the older cart screens: the check with its linkage, then the bundle's valid items are sent
     */
    public void setChecked(boolean checked, String ttid) {
        setChecked(checked);
        // The list is built after setChecked, so it holds the items whose flag was just changed.
        // With no parent, the request carries an empty list.
        CartManager.getInstance(cartFrom).checkCartItems(new ArrayList<CartComponent>(validBundleItems()), ttid);
    }

    /** The valid items of the shop's bundle (its parent), in cart order. */
    private List<ItemComponent> validBundleItems() {
        List<ItemComponent> items = new ArrayList<ItemComponent>();
        // A shop with no parent yields an empty list, so setChecked then changes only the shop's
        // own flag.
        if (parent != null) {
            for (ItemComponent item : CartRefreshHelper.collectItems(parent)) {
                // Invalid items are left out, so their check flags are neither changed nor sent.
                if (item.isValid()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public String getId() {
        return getComponentId();
    }

    public String getShopName() {
        return getTitle();
    }

    /**
     * 店铺来源（"LG"：外部店铺）
     */
    public String getShopHost() {
        return fields.getString("shopHost");
    }

    /**
     * 凑单信息，null when the bundle has no coudan component
     */
    public CoudanInfo getCoudan() {
        if (parent != null) {
            // Only the parent's direct children are searched, and the first coudan sibling wins. A
            // new CoudanInfo is built on each call.
            for (CartComponent sibling : parent.getChildren()) {
                if (sibling instanceof CoudanComponent) {
                    return new CoudanInfo(sibling.getFields());
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return super.toString() + " - ShopComponent [shopId=" + getShopId() + ",title=" + getTitle()
                + ",checked=" + isChecked() + "]";
    }
}
