/*
 * Folded cross-shop row component that reads its fold flag and two titles from fields; a missing
 * folded key reads as false.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 跨店折叠栏：a folded shop, unfolded by CartManager.unfoldShop
 */
public class ShopComponent2 extends CartComponent {

    public ShopComponent2(JSONObject data) {
        super(data);
    }

    public boolean isFolded() {
        return fields.getBooleanValue("folded");
    }

    public String getTitle() {
        return fields.getString("title");
    }

    public String getNextTitle() {
        return fields.getString("nextTitle");
    }
}
