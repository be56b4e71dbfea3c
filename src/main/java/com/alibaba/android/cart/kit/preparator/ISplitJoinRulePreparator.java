package com.alibaba.android.cart.kit.preparator;

import com.alibaba.android.cart.kit.core.IPreparator;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;

import java.util.EnumMap;

/**
 * The default splitJoinRule map index is returned by {@link ISplitJoinRulePreparator#prepare(Void)}
 * ,it is EnumMap
 * <p>
 * Use {@link #addSplitJoinRule(ComponentTag, SplitJoinRule)} to register and
 * {@link #removeSplitJoinRule(ComponentTag)} to delete
 */

public interface ISplitJoinRulePreparator extends IPreparator<EnumMap<ComponentTag, SplitJoinRule>,
        Void> {

    /**
     * add a child splitJoinRule matching with the tag
     *
     * @param tag       the tag type to split
     * @param splitJoinRule the splitJoinRule used to split the tag type
     */
    void addSplitJoinRule(ComponentTag tag, SplitJoinRule splitJoinRule);


    /**
     * remove  splitJoinRule from the tag record;must be quite accuracy
     *
     * @param tag the component's ComponentTag type
     */
    void removeSplitJoinRule(ComponentTag tag);
}
