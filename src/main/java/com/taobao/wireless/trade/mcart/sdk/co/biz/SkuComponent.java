/*
 * Exposes a SKU's id, title, status and area id from the inherited fields JSON object. Only the
 * SKU id can be changed here; setSkuId writes into the same object, so getSkuId and toString see
 * the new id at once.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class SkuComponent extends CartComponent {

    public String getSkuId() {
        return fields.getString("skuId");
    }

    /**
     * 设置skuId
     * 
     * @param skuId
     *            skuId
     */
    public void setSkuId(String skuId) {
        fields.put("skuId", skuId);
    }

    // 标题
    public String getTitle() {
        return fields.getString("title");
    }

    public String getSkuStatus() {
        // The status is kept as a raw string and is null when absent.
        return fields.getString("skuStatus");
    }

    // 售卖区域
    public String getAreaId() {
        return fields.getString("areaId");
    }

    public SkuComponent(JSONObject fields) {
        super(fields);
    }

    @Override
    public String toString() {
        return super.toString() + " - SkuComponent [title=" + this.getTitle() + ",skuId=" + this.getSkuId()
                + ",skuStatus=" + this.getSkuStatus() + ",areaId=" + this.getAreaId() + "]";
    }

}
