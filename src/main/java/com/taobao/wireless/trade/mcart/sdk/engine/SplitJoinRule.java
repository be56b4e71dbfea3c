package com.taobao.wireless.trade.mcart.sdk.engine;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

import java.util.List;

/**
 * 拆分组合规则, registered for a tag: gets the flattened subtree of a component of that tag (the
 * component first, then its descendants, inner rules already applied) and returns the components
 * that stand for it in the body. A rule overrides one of the two forms (the older cart's rules the
 * one without the channel).
 */
public interface SplitJoinRule {

    default List<CartComponent> execute(List<CartComponent> components, CartFrom cartFrom) {
        return execute(components);
    }

    default List<CartComponent> execute(List<CartComponent> components) {
        return execute(components, CartFrom.DEFAULT_CLIENT);
    }
}
