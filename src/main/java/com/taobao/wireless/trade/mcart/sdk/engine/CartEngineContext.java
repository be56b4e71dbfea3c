package com.taobao.wireless.trade.mcart.sdk.engine;

import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;

/**
 * The engine's context: the parsed cart and its structure (header, body, footer).
 */
public class CartEngineContext extends CartContext {

    CartStructureData cartStructureData;

    public CartStructureData getCartStructureData() {
        return cartStructureData;
    }
}
