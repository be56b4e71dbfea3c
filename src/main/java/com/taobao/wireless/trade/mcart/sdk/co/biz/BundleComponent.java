/*
 * Wraps a shop bundle. The header and cross-shop strings come straight from its fields, while
 * validity and the invalid count are worked out by walking every item under the bundle with
 * CartRefreshHelper.collectItems.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * 店铺包：the shop and its items (children). The invalid items come in a bundle of their own.
 */
public class BundleComponent extends CartComponent {

    public BundleComponent(JSONObject data) {
        super(data);
    }

    /**
     * true when the bundle holds a valid item
     */
    public boolean isValid() {
        // Stops at the first valid item. A bundle with no items at all, or with only invalid ones,
        // reads as not valid.
        for (ItemComponent item : CartRefreshHelper.collectItems(this)) {
            if (item.isValid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 失效宝贝分组的标题
     */
    public String getInvalidTitle() {
        return fields.getString("invalidTitle");
    }

    /**
     * Counts items whose valid flag is false or missing, walking the whole subtree on each call. A
     * bundle with item A valid and items B and C invalid gives 2.
     */
    public int getInvalidCount() {
        int count = 0;
        for (ItemComponent item : CartRefreshHelper.collectItems(this)) {
            if (!item.isValid()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 跨店优惠栏
     */
    public String getTitle() {
        return fields.getString("title");
    }

    public String getNextTitle() {
        return fields.getString("nextTitle");
    }

    public String getCrossShopTitle() {
        return fields.getString("crossShopTitle");
    }

    public String getUrl() {
        return fields.getString("url");
    }

    public String getPic() {
        return fields.getString("pic");
    }

    public String getFontColor() {
        return fields.getString("fontColor");
    }

    public String getBackgroundPic() {
        return fields.getString("backgroundPic");
    }

    public String getBackgroundLeftColor() {
        return fields.getString("backgroundLeftColor");
    }

    public String getBackgroundRightColor() {
        return fields.getString("backgroundRightColor");
    }
}
