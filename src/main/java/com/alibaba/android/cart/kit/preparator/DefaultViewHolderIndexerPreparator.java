/*
 * Builds the table that tells the cart list which view holder factory renders each kind of
 * component model. The constructor fills one indexer with the built-in pairs of model class to
 * holder factory. addViewHolderIndex and removeViewHolderIndex forward to that indexer's add and
 * remove. prepare returns the indexer itself, so edits made before or after prepare act on the
 * same object the caller receives.
 */
package com.alibaba.android.cart.kit.preparator;

import android.view.View;

import com.alibaba.android.cart.kit.model.BundleHolderData;
import com.alibaba.android.cart.kit.model.BottomChargeComponent;
import com.alibaba.android.cart.kit.model.ActionBarComponent;
import com.alibaba.android.cart.kit.model.InvalidItemData;
import com.alibaba.android.cart.kit.model.CartDividerData;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.model.CartPlaceholderData;
import com.alibaba.android.cart.kit.model.ComponentModel;
import com.alibaba.android.cart.kit.model.EditableShop;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.IViewHolderIndexer;
import com.alibaba.android.cart.kit.holder.ActionBarViewHolder;
import com.alibaba.android.cart.kit.holder.BannerViewHolder;
import com.alibaba.android.cart.kit.holder.BottomChargeViewHolder;
import com.alibaba.android.cart.kit.holder.BundleBottomViewHolder;
import com.alibaba.android.cart.kit.holder.BundleLineHolder;
import com.alibaba.android.cart.kit.holder.ClearInvalidHolder;
import com.alibaba.android.cart.kit.holder.EmptyHolder;
import com.alibaba.android.cart.kit.holder.FoldingBarHolder;
import com.alibaba.android.cart.kit.holder.GoodsViewHolder;
import com.alibaba.android.cart.kit.holder.InvalidItemViewHolder;
import com.alibaba.android.cart.kit.holder.LabelViewHolder;
import com.alibaba.android.cart.kit.holder.PromotionBarHolder;
import com.alibaba.android.cart.kit.holder.RelationGroupViewHolder;
import com.alibaba.android.cart.kit.holder.ShopViewHolder;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.header.HeaderComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BizComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GoodsComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent2;

/**
 * default viewHolderIndexer
 */
public class DefaultViewHolderIndexerPreparator implements IViewHolderIndexerPreparator {

    /**
     * bizComponent model----recyclerView node viewHolder mapping
     */
    private IViewHolderIndexer viewHolderIndexer;

    /**
     * Registers fourteen default pairs of model class to holder factory. General keys such as
     * ComponentModel and BizComponent sit beside more specific ones, and how a component is
     * matched against these keys is decided by the indexer. Check that lookup before removing or
     * replacing a general entry.
     */
    public DefaultViewHolderIndexerPreparator() {
        this.viewHolderIndexer = new IViewHolderIndexer.DefaultViewHolderIndexer(0);
        viewHolderIndexer.add(BundleHolderData.class, BundleBottomViewHolder.FACTORY);
        viewHolderIndexer.add(CartGoodsComponent.class, GoodsViewHolder.FACTORY);
        viewHolderIndexer.add(InvalidItemData.class, InvalidItemViewHolder.FACTORY);
        viewHolderIndexer.add(CartDividerData.class, BundleLineHolder.FACTORY);
        viewHolderIndexer.add(CartPlaceholderData.class, ClearInvalidHolder.FACTORY);
        viewHolderIndexer.add(HeaderComponent.class, LabelViewHolder.FACTORY);
        viewHolderIndexer.add(ComponentModel.class, EmptyHolder.FACTORY);
        viewHolderIndexer.add(GoodsComponent.class, RelationGroupViewHolder.FACTORY);
        viewHolderIndexer.add(EditableShop.class, ShopViewHolder.FACTORY);
        viewHolderIndexer.add(BizComponent.class, BannerViewHolder.FACTORY);
        viewHolderIndexer.add(ActionBarComponent.class, ActionBarViewHolder.FACTORY);
        viewHolderIndexer.add(BottomChargeComponent.class, BottomChargeViewHolder.FACTORY);
        viewHolderIndexer.add(ShopComponent2.class, FoldingBarHolder.FACTORY);
        viewHolderIndexer.add(BundleComponent.class, PromotionBarHolder.FACTORY);

    }

    /**
     * Ignores the parameter and returns the one indexer built in the constructor, not a copy.
     */
    @Override
    public IViewHolderIndexer prepare(Void param) {
        return viewHolderIndexer;
    }

    /**
     * Forwards to the indexer's add, the same call the constructor uses, so a custom factory for a
     * built-in class such as GoodsComponent takes the same path as the defaults. Whether it
     * replaces the default is up to the indexer.
     */
    @Override
    public void addViewHolderIndex(Class<? extends CartComponent> component, IViewHolderFactory<?
            extends View, ? extends CartComponent, ? extends CartViewHolder<? extends View, ? extends CartComponent>> viewHolderFactory) {
        this.viewHolderIndexer.add(component, viewHolderFactory);
    }

    /**
     * Forwards removal of this class's mapping to the shared indexer, affecting anyone already
     * holding it.
     */
    @Override
    public void removeViewHolderIndex(Class<? extends CartComponent> component) {
        this.viewHolderIndexer.remove(component);
    }
}
