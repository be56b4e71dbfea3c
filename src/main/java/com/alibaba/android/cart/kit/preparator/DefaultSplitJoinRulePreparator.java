/*
 * Keeps the split/join rule to use for each component tag, starting with rules for items and
 * bundles, and hands that map to the cart through prepare. Adding and removing edit the same
 * EnumMap that prepare returns, so changes made after prepare still reach the holder.
 */
package com.alibaba.android.cart.kit.preparator;

import com.alibaba.android.cart.kit.rule.BundleSplitJoinRule;
import com.alibaba.android.cart.kit.rule.ItemSplitJoinRule;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;

import java.util.EnumMap;

/**
 * default splitJoinRule
 */

public class DefaultSplitJoinRulePreparator implements ISplitJoinRulePreparator {

    private EnumMap<ComponentTag, SplitJoinRule> splitJoinRules;

    public DefaultSplitJoinRulePreparator() {
        splitJoinRules = new EnumMap(ComponentTag.class);
        splitJoinRules.put(ComponentTag.ITEM, new ItemSplitJoinRule());
        splitJoinRules.put(ComponentTag.BUNDLE, new BundleSplitJoinRule());
    }

    /**
     * One rule per tag: putting a tag that already has a rule, such as ITEM, replaces the default.
     */
    @Override
    public void addSplitJoinRule(ComponentTag componentTag, SplitJoinRule splitJoinRule) {
        this.splitJoinRules.put(componentTag, splitJoinRule);
    }

    @Override
    public void removeSplitJoinRule(ComponentTag component) {
        this.splitJoinRules.remove(component);
    }

    @Override
    public EnumMap<ComponentTag, SplitJoinRule> prepare(Void param) {
        return this.splitJoinRules;
    }
}
