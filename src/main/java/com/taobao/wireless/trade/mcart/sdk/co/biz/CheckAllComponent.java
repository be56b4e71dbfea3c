package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.ArrayList;

/**
 * 全选（footer child checkAll）
 */
public class CheckAllComponent extends CartComponent {

    public CheckAllComponent(JSONObject data) {
        super(data);
    }

    public boolean isChecked() {
        return fields.getBooleanValue("checked");
    }

    /**
     * @param linkage true: every valid item and shop follows, then the footer totals; false: only
     *                the flag
     */
    public void setChecked(boolean checked, boolean linkage) {
        if (linkage) {
            CartEngine.getInstance(cartFrom).saveCheckState();
            for (ItemComponent item : CartManager.getInstance(cartFrom).getAllValidItemComponents()) {
                item.setChecked(checked, false);
            }
        }
        fields.put("checked", checked);
        if (linkage) {
            CartRefreshHelper.refreshAllComponentChangeToCheckedStatus(cartFrom);
        }
    }

    /**
     * 全选 of the older cart screens: the check with its linkage, then every valid item is sent
     */
    public void setChecked(boolean checked, String ttid) {
        setChecked(checked, true);
        CartManager.getInstance(cartFrom).checkCartItems(
                new ArrayList<CartComponent>(CartManager.getInstance(cartFrom).getAllValidItemComponents()), ttid);
    }

    /**
     * Only the flag, nothing follows and nothing is told.
     */
    public void setCheckedNoNoticeMessage(boolean checked) {
        setChecked(checked, false);
    }
}
