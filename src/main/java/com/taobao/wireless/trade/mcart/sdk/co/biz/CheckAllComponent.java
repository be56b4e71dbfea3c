package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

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
            for (ItemComponent item : CartEngine.getInstance(cartFrom).getAllItemComponents()) {
                if (item.isValid()) {
                    item.setChecked(checked, false);
                }
            }
        }
        fields.put("checked", checked);
        if (linkage) {
            CartRefreshHelper.refreshAllShopAndCheckAllComponentCheckStatus(cartFrom);
            CartRefreshHelper.refreshComponentInfoWithoutCheckStatus(cartFrom);
        }
    }
}
