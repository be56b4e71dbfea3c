/*
 * Wraps one cart item. Simple getters read its own fields by key, while quantity, price, SKU and
 * weight come from child components found by tag. Checking an item with linkage saves the engine's
 * check state, writes the flag, then reruns CartRefreshHelper so the shop, check-all and footer
 * totals follow; the ttid overload also sends the item through CartManager. Quantity and SKU
 * changes first pass the touched components to CartEngine.keepForRollBack, and resetOriginData
 * restores the item together with its direct children.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;
import com.taobao.wireless.trade.mcart.sdk.engine.LinkageAction;
import com.taobao.wireless.trade.mcart.sdk.engine.LinkageDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车商品。Its own fields hold the item's keys; quantity, price, SKU and weight are in its
 * child components (quantity, itemPay, sku, weight).
 */
public class ItemComponent extends CartComponent {

    public ItemComponent(JSONObject data) {
        super(data);
    }

    public String getItemId() {
        return fields.getString("itemId");
    }

    public String getCartId() {
        return fields.getString("cartId");
    }

    public String getShopId() {
        return fields.getString("shopId");
    }

    public String getTitle() {
        return fields.getString("title");
    }

    public String getPic() {
        return fields.getString("pic");
    }

    /**
     * A missing checked key reads as false, so an item without the key counts as unchecked.
     */
    public boolean isChecked() {
        return fields.getBooleanValue("checked");
    }

    /**
     * 勾选并联动店铺、全选及底部合计
     */
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * @param linkage true: the shop, check-all and footer totals follow (and the change can be
     *                rolled back when checks go to the server); false: only this item's flag
     */
    public void setChecked(boolean checked, boolean linkage) {
        // The state is saved before the flag is written, so the snapshot holds the checks as they
        // were before this change.
        if (linkage) {
            CartEngine.getInstance(cartFrom).saveCheckState();
        }
        fields.put("checked", checked);
        // The refresh must come after the write, because allValidChecked and the footer totals
        // read this item's new flag. For example, checking the last unchecked valid item of a shop
        // turns that shop on, and turns check-all on if every other valid item is already checked.
        if (linkage) {
            CartRefreshHelper.refreshAllComponentChangeToCheckedStatus(cartFrom);
        }
    }

    /**
     * 勾选 of the older cart screens: the check with its linkage, then sent (CartManager.checkCartItems)
     */
    public void setChecked(boolean checked, String ttid) {
        // The local check and its refresh happen first. Then only this item goes to
        // CartManager.checkCartItems with the given ttid.
        setChecked(checked);
        CartManager.getInstance(cartFrom).checkCartItems(java.util.Collections.<CartComponent>singletonList(this), ttid);
    }

    public String getSkuId() {
        return fields.getString("skuId");
    }

    public String getJuId() {
        return fields.getString("juId");
    }

    /**
     * 互斥分组 beside exclude (group charge)
     */
    public String getMutex() {
        return fields.getString("mutex");
    }

    public String getLastDate() {
        return fields.getString("lastDate");
    }

    /**
     * A missing valid key reads as false. Such an item is then skipped when CartRefreshHelper
     * works out shop and check-all states and counts invalid items in a bundle.
     */
    public boolean isValid() {
        return fields.getBooleanValue("valid");
    }

    public boolean isCanBatchRemove() {
        return fields.getBooleanValue("canBatchRemove");
    }

    /**
     * 下单参数
     */
    public String getSettlement() {
        return fields.getString("settlement");
    }

    /**
     * H5下单时的单个商品参数（JSON）
     */
    public String getH5CartParam() {
        return fields.getString("h5CartParam");
    }

    public String getCode() {
        return fields.getString("code");
    }

    public String getCodeMsg() {
        return fields.getString("codeMsg");
    }

    public String getOuterUrl() {
        return fields.getString("outerUrl");
    }

    /**
     * 失效宝贝找相似时的参数
     */
    public String getInvalidItemParamId() {
        return fields.getString("invalidItemParamId");
    }

    public String getItemRecParamId() {
        return fields.getString("itemRecParamId");
    }

    /**
     * 分组结算的互斥分组，null为默认分组
     */
    public String getExclude() {
        return fields.getString("exclude");
    }

    /**
     * A missing key reads as true: the checkbox is shown.
     */
    public boolean isShowCheckBox() {
        // For example, {"showCheckBox": false} gives false, while {"showCheckBox": true} or no key
        // at all gives true.
        return !fields.containsKey("showCheckBox") || fields.getBooleanValue("showCheckBox");
    }

    public String getTitleInCheckBox() {
        return fields.getString("titleInCheckBox");
    }

    public String getTitleInCheckBoxColor() {
        return fields.getString("titleInCheckBoxColor");
    }

    public String getCheckedBackgroundColor() {
        return fields.getString("checkedBackgroundColor");
    }

    public void setIsDoubleItem(boolean isDoubleItem) {
        fields.put("isDoubleItem", isDoubleItem);
    }

    public ItemExtra getItemExtra() {
        JSONObject extra = fields.getJSONObject("itemExtra");
        return extra == null ? null : new ItemExtra(extra);
    }

    /**
     * 商品标签，"logos": [{"type", "fields": {...}}]
     */
    public List<ItemLogo> getLogos() {
        // Returns null when logos is absent, and an empty list when the array has no JSON objects.
        // Entries that are not objects are dropped.
        JSONArray list = fields.getJSONArray("logos");
        if (list == null) {
            return null;
        }
        List<ItemLogo> result = new ArrayList<ItemLogo>();
        for (Object logo : list) {
            if (logo instanceof JSONObject) {
                result.add(new ItemLogo((JSONObject) logo));
            }
        }
        return result;
    }

    /**
     * 组标，按区域（BizIconType.code）分组，"bizIcon": {"S": [{"pic"}]}
     */
    public Map<String, List<ItemBizIcon>> getBizIcon() {
        // Returns null when bizIcon is absent. Each region key maps to its own list, which stays
        // empty when its value is null: {"S": [{"pic": …}], "M": null} gives S with one icon and M
        // with an empty list.
        JSONObject icons = fields.getJSONObject("bizIcon");
        if (icons == null) {
            return null;
        }
        Map<String, List<ItemBizIcon>> result = new HashMap<String, List<ItemBizIcon>>();
        for (String region : icons.keySet()) {
            List<ItemBizIcon> list = new ArrayList<ItemBizIcon>();
            JSONArray array = icons.getJSONArray(region);
            if (array != null) {
                for (Object icon : array) {
                    if (icon instanceof JSONObject) {
                        list.add(new ItemBizIcon((JSONObject) icon));
                    }
                }
            }
            result.put(region, list);
        }
        return result;
    }

    public SkuComponent getSku() {
        // Returns null when the item has no sku child. The cast assumes the child with this tag is
        // a SkuComponent.
        return (SkuComponent) findChild(ComponentTag.SKU);
    }

    public WeightComponent getWeight() {
        return (WeightComponent) findChild(ComponentTag.WEIGHT);
    }

    public ItemQuantity getItemQuantity() {
        CartComponent quantity = findChild(ComponentTag.QUANTITY);
        // Each call builds a new ItemQuantity over the child's fields object. It returns null when
        // the item has no quantity child.
        return quantity == null ? null : new ItemQuantity(quantity.getFields());
    }

    public ItemPay getItemPay() {
        CartComponent pay = findChild(ComponentTag.ITEM_PAY);
        // Same pattern as getItemQuantity: a new ItemPay over the itemPay child's fields, or null
        // without that child.
        return pay == null ? null : new ItemPay(pay.getFields());
    }

    /**
     * Sets the count locally (kept for rollback) and hands the change to the linkage delegate,
     * which sends it to the server.
     */
    public void setQuantity(long quantity) {
        // Without a quantity child the call does nothing: nothing is kept for rollback and the
        // delegate is not called.
        QuantityComponent component = (QuantityComponent) findChild(ComponentTag.QUANTITY);
        if (component == null) {
            return;
        }
        CartEngine engine = CartEngine.getInstance(cartFrom);
        // The component is kept before the new count is written, so what is kept is the old count.
        engine.keepForRollBack(component);
        component.setQuantity(quantity);
        LinkageDelegate delegate = engine.getLinkageDelegate();
        // With no delegate set, the new count stays local and no linkage action is raised.
        if (delegate != null) {
            delegate.respondToLinkage(new LinkageAction(this));
        }
    }

    /**
     * Sets the SKU locally (kept for rollback); the caller sends the change.
     */
    public void setSkuId(String skuId) {
        CartEngine engine = CartEngine.getInstance(cartFrom);
        // The SKU id lives in two places, the item's skuId field and the sku child. Each is kept
        // before it is written, and the child is updated only when it exists.
        engine.keepForRollBack(this);
        fields.put("skuId", skuId);
        SkuComponent sku = getSku();
        if (sku != null) {
            engine.keepForRollBack(sku);
            sku.setSkuId(skuId);
        }
    }

    /**
     * Puts back this item and its child components as they were before the local changes.
     */
    @Override
    public void resetOriginData() {
        // After the base reset, each direct child resets too, so a count changed through
        // setQuantity goes back along with the item's own fields.
        super.resetOriginData();
        for (CartComponent child : children) {
            child.resetOriginData();
        }
    }

    @Override
    public String toString() {
        // Appends the item's ids and its checked and valid flags to the base description.
        return super.toString() + " - ItemComponent [itemId=" + getItemId() + ",cartId=" + getCartId()
                + ",checked=" + isChecked() + ",valid=" + isValid() + "]";
    }
}
