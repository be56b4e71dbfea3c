/*
 * Folds an order component together with its order-operate and promotion parts into one
 * OrderComponent of this package, which then stands where the ORDER entry was. The two absorbed
 * parts are removed, and every other component keeps its order.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.OrderOperateComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;

import java.util.ArrayList;
import java.util.List;

final class OrderSplitJoinRule implements SplitJoinRule {
    @Override
    public List<CartComponent> execute(List<CartComponent> fromList) {
        OrderComponent orderComponent = new OrderComponent();
        for(CartComponent cartComponent : fromList) {
            switch (ComponentTag.getComponentTagByDesc(cartComponent.getTag())) {
                case ORDER:
                    // The fully qualified name picks the SDK order type, because the simple name
                    // OrderComponent here means the wrapper built above.
                    orderComponent.setOrderComponent((com.taobao.wireless.trade.mcart.sdk.co.biz.OrderComponent) cartComponent);
                    break;
                case ORDER_OPERATE:
                    orderComponent.setOrderOperateComponent((OrderOperateComponent) cartComponent);
                    break;
                case PROMOTION:
                    orderComponent.setPromotionComponent((PromotionComponent) cartComponent);
                    break;
            }
        }
        // Each input yields at most one output, so the input size bounds the list; for example
        // [ORDER, PROMOTION, ITEM] becomes [wrapper, ITEM].
        List<CartComponent> toList = new ArrayList<>(fromList.size());
        for(CartComponent cartComponent : fromList) {
            switch (ComponentTag.getComponentTagByDesc(cartComponent.getTag())) {
                case ORDER:
                    toList.add(orderComponent);
                    break;
                case PROMOTION:
                case ORDER_OPERATE:
                    break;
                default:
                    toList.add(cartComponent);
            }
        }
        return toList;
    }
}
