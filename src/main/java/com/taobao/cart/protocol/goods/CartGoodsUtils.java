package com.taobao.cart.protocol.goods;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import java.util.ArrayList;
import java.util.List;

public class CartGoodsUtils {
    /**
     * The checked valid items of the list cart's cart (the channel of CartEngine.getInstance()).
     */
    public static List<CartComponent> getCheckedGoodsItems() {
        return new ArrayList<CartComponent>(CartEngine.getInstance().getAllCheckedValidItemComponents());
    }
}
