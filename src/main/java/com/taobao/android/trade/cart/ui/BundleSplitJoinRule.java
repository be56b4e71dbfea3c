/*
 * Rewrites a list of cart components so that one bundle's pay, weight and quantity components
 * become a single BundleComponent row. It is registered under ComponentTag.BUNDLE by
 * CartSplitJoinRegister.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundlePayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleQuantityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleWeightComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is package-private and stateless: each execute call builds its own result.
 */
final class BundleSplitJoinRule implements SplitJoinRule {

    @Override
    public List<CartComponent> execute(List<CartComponent> components) {
        ComponentTag tag;
        BundleComponent bundleComponent = new BundleComponent();

        // First pass: if two components share a tag, the later one overwrites the earlier in the
        // merged row.
        for (CartComponent component : components) {
            // A component whose tag is BUNDLE_PAY, BUNDLE_WEIGHT or BUNDLE_QUANTITY but whose
            // class does not match throws ClassCastException in the casts below.
            tag = ComponentTag.getComponentTagByDesc(component.getTag());
            switch (tag) {
                case BUNDLE_PAY:
                    bundleComponent.setBundlePayComponent((BundlePayComponent)component);
                    break;
                case BUNDLE_WEIGHT:
                    bundleComponent.setBundleWeightComponent((BundleWeightComponent)component);
                    break;
                case BUNDLE_QUANTITY:
                    bundleComponent.setBundleQuantityComponent((BundleQuantityComponent)component);
                    break;
                default:
                    break;
            }
        }
        // Second pass keeps the input order. For [Pay, Item, Weight, Quantity] it returns
        // [Bundle(pay, weight, quantity), Item]. Without a BUNDLE_PAY entry the weight and
        // quantity entries are dropped and no bundle row is inserted. If there are two pay
        // entries, both positions receive the same merged object.
        List<CartComponent> list = new ArrayList<CartComponent>(components.size());
        ComponentTag componentTag;
        for (CartComponent component : components) {
            componentTag = ComponentTag.getComponentTagByDesc(component.getTag());
            switch (componentTag) {
                case BUNDLE_PAY:
                    list.add(bundleComponent);
                    break;
                case BUNDLE_WEIGHT:
                case BUNDLE_QUANTITY:
                    break;
                default:
                    list.add(component);
                    break;
            }
        }
        return list;
    }
}
