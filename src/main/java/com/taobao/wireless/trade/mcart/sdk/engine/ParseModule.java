package com.taobao.wireless.trade.mcart.sdk.engine;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

import java.util.List;

/**
 * Lookups in the parsed cart.
 */
public class ParseModule {

    protected final CartEngine engine;

    public ParseModule(CartEngine engine) {
        this.engine = engine;
    }

    public CartComponent getComponent(String componentId) {
        CartEngineContext context = engine.getContext();
        return context != null && componentId != null ? context.index.get(componentId) : null;
    }

    /**
     * The items of an order (or any group) by its component id; null for an unknown id.
     */
    public List<ItemComponent> getItemComponentsByOrderId(String orderId) {
        CartComponent order = getComponent(orderId);
        return order == null ? null : CartRefreshHelper.collectItems(order);
    }
}
