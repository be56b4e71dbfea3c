/*
 * Collects the activity, cart view and the pluggable pieces a BaseCartCore needs, through fluent
 * setters that each return the same builder. The preparators, cart extractor, track listeners and
 * interceptor indexer start as default instances, so a caller only sets what differs. The add,
 * remove and replace methods forward to whichever preparator or indexer is held at the moment of
 * the call. A set...Preparator call must therefore come before the add and remove calls meant for
 * it, and the builder keeps no copy of entries added to a preparator it later replaces. Each
 * replace method is a remove followed by an add, and the two steps may use different keys.
 */
package com.alibaba.android.cart.kit.core;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.alibaba.android.cart.kit.preparator.DefaultComposerPreparator;
import com.alibaba.android.cart.kit.preparator.DefaultEventPreparator;
import com.alibaba.android.cart.kit.preparator.DefaultSplitJoinRulePreparator;
import com.alibaba.android.cart.kit.preparator.DefaultViewHolderIndexerPreparator;
import com.alibaba.android.cart.kit.preparator.IComposerPreparator;
import com.alibaba.android.cart.kit.preparator.IEventPreparator;
import com.alibaba.android.cart.kit.preparator.ISplitJoinRulePreparator;
import com.alibaba.android.cart.kit.preparator.IViewHolderIndexerPreparator;
import com.alibaba.android.cart.kit.track.TrackListeners;
import com.alibaba.android.cart.kit.track.listener.LifecycleListener;
import com.alibaba.android.cart.kit.track.listener.OperationListener;
import com.alibaba.android.cart.kit.track.listener.UserTrackListener;
import com.alibaba.android.cart.kit.utils.Preconditions;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;

/**
 * Cart {@link BaseCartCore} builder
 *
 */
public class CartBuilder {
    Activity activity;
    ICartView cartView;

    /**
     * setUserTrackListener ignores null, so this builder's own setters never leave this empty, and
     * the page, net and performance setters always have an object to write to.
     */
    TrackListeners userTrackListener = new TrackListeners();
    IViewHolderIndexerPreparator viewHolderIndexerPreparator = new DefaultViewHolderIndexerPreparator();
    IEventPreparator eventPreparator = new DefaultEventPreparator();
    IComposerPreparator composerPreparator = new DefaultComposerPreparator();
    /**
     * Replaced as a whole by setSplitJoinRulePreparator; if that is given null, later
     * addSplitJoinRule and removeSplitJoinRule calls fail with NullPointerException.
     */
    ISplitJoinRulePreparator splitJoinRulePreparator;
    ICartExtractor cartExtractor = new ICartExtractor.DefaultCartExtractor();

    /**
     * Defaults to a NoopContainerConfig built around this builder; setContainerConfig replaces it.
     */
    ContainerManager.IContainerConfig containerConfig;
    /**
     * Stays null unless setViewHolderHelper is called, because no default is created here.
     */
    IViewHolderHelper viewHolderHelper;

    /**
     * There is no setter for this indexer, so interceptors are registered directly into this
     * default instance through addViewHolderInterceptor.
     */
    IViewHolderInterceptorIndexer viewHolderInterceptorIndexer = new IViewHolderInterceptorIndexer.DefaultInterceptorIndexer();

    /**
     * Checks activity and cartView with Preconditions.checkNotNull before any field is assigned.
     */
    public CartBuilder(@NonNull Activity activity, @NonNull ICartView cartView) {
        Preconditions.checkNotNull(activity, "Activity must not be null!");
        Preconditions.checkNotNull(cartView, "CartView muse not be null!");

        this.activity = activity;
        this.cartView = cartView;
        this.splitJoinRulePreparator = new DefaultSplitJoinRulePreparator();
        this.containerConfig = new NoopContainerConfig(this);
    }

    /**
     * Swaps the whole preparator, so call it before addSplitJoinRule or removeSplitJoinRule, which
     * act on whichever preparator is set at that moment.
     */
    public CartBuilder setSplitJoinRulePreparator(ISplitJoinRulePreparator splitJoinRulePreparator) {
        this.splitJoinRulePreparator = splitJoinRulePreparator;

        return this;
    }

    /**
     * Add {@link SplitJoinRule} for {@link ComponentTag}
     *
     * @param componentTag Cart {@link ComponentTag}
     * @param splitJoinRule Cart {@link SplitJoinRule}
     * @return CartBuilder
     */
    public CartBuilder addSplitJoinRule(ComponentTag componentTag, SplitJoinRule splitJoinRule) {
        splitJoinRulePreparator.addSplitJoinRule(componentTag, splitJoinRule);
        return this;
    }

    /**
     * Remove {@link SplitJoinRule} by {@link ComponentTag}
     *
     * @param componentTag ComponentTag
     * @return CartBuilder
     */
    public CartBuilder removeSplitJoinRule(ComponentTag componentTag) {
        splitJoinRulePreparator.removeSplitJoinRule(componentTag);
        return this;
    }

    /**
     * Replace {@link SplitJoinRule} by {@link ComponentTag}
     *
     * @param fromComponentTag old {@link ComponentTag}
     * @param toComponentTag New {@link ComponentTag}
     * @param newSplitJoinRule New Cart {@link SplitJoinRule}
     * @return CartBuilder
     */
    public CartBuilder replaceSplitJoinRule(ComponentTag fromComponentTag, ComponentTag toComponentTag, SplitJoinRule newSplitJoinRule) {
        // The removal runs before the add, so when both tags are equal the add is the last step
        // and the new rule is what remains.
        removeSplitJoinRule(fromComponentTag);
        addSplitJoinRule(toComponentTag, newSplitJoinRule);
        return this;
    }

    /**
     * Same ordering rule as setSplitJoinRulePreparator: set this before any addViewHolderIndex or
     * removeViewHolderIndex call meant for it.
     */
    public CartBuilder setViewHolderIndexerPreparator(IViewHolderIndexerPreparator viewHolderIndexerPreparator) {
        this.viewHolderIndexerPreparator = viewHolderIndexerPreparator;
        return this;
    }

    public CartBuilder addViewHolderIndex(
            Class<? extends CartComponent> componentType,
            IViewHolderFactory<? extends View, ? extends CartComponent, ? extends CartViewHolder<? extends View, ? extends CartComponent>> holderFactory) {
        viewHolderIndexerPreparator.addViewHolderIndex(componentType, holderFactory);
        return this;
    }

    public CartBuilder removeViewHolderIndex(Class<? extends CartComponent> componentType) {
        viewHolderIndexerPreparator.removeViewHolderIndex(componentType);
        return this;
    }

    public CartBuilder replaceViewHolderIndex(
            Class<? extends CartComponent> fromComponentType,
            Class<? extends CartComponent> toComponentType,
            IViewHolderFactory<? extends View, ? extends CartComponent, ? extends CartViewHolder<? extends View, ? extends CartComponent>> toHolderFactory) {

        // The removal runs first, so equal from and to types end with the new factory registered.
        removeViewHolderIndex(fromComponentType);
        addViewHolderIndex(toComponentType, toHolderFactory);

        return this;
    }

    /**
     * Set this before addSubscriber or removeSubscriber, which forward to whichever preparator is
     * current.
     */
    public CartBuilder setEventPreparator(IEventPreparator eventPreparator) {
        this.eventPreparator = eventPreparator;
        return this;
    }

    /**
     * like {@code eventPreparator.addSubscriber(eventCode, subscriber)}
     *
     * @param eventCode This code will be bind to the param subscriber
     * @param subscriber The event will be handled by the subscriber
     * @return CartBuilder
     */
    public CartBuilder addSubscriber(int eventCode, CartEventSubscriber subscriber) {
        eventPreparator.addSubscriber(eventCode, subscriber);
        return this;
    }

    /**
     * clz may be null, and the event preparator decides what a null class removes for the event
     * code.
     */
    public CartBuilder removeSubscriber(int eventCode, @Nullable Class<? extends CartEventSubscriber> clz) {
        eventPreparator.removeSubscriber(eventCode, clz);
        return this;
    }

    /**
     * The removal runs first, then the add, for the same event code.
     */
    public CartBuilder replaceSubscriber(int eventCode, @Nullable Class<? extends CartEventSubscriber> fromClz, CartEventSubscriber toSubscriber) {
        removeSubscriber(eventCode, fromClz);
        addSubscriber(eventCode, toSubscriber);
        return this;
    }

    public CartBuilder setComposerPreparator(IComposerPreparator composerPreparator) {
        this.composerPreparator = composerPreparator;
        return this;
    }

    public CartBuilder setCartExtractor(ICartExtractor cartExtractor) {
        this.cartExtractor = cartExtractor;
        return this;
    }

    /**
     * A null argument is ignored and the current TrackListeners is kept.
     */
    public CartBuilder setUserTrackListener(TrackListeners userTrackListener) {
        if (userTrackListener != null) {
            this.userTrackListener = userTrackListener;
        }

        return this;
    }

    /**
     * Writes into the current TrackListeners object, so a later setUserTrackListener call replaces
     * that object and the builder no longer reaches the listener set here.
     */
    public CartBuilder setPageTrackListener(UserTrackListener trackListener) {
        if (userTrackListener != null) {
            userTrackListener.setPageTrackListener(trackListener);
        }

        return this;
    }

    /**
     * Same ordering rule as setPageTrackListener: call it after any setUserTrackListener call.
     */
    public CartBuilder setNetTrackListener(OperationListener operationListener) {
        if (userTrackListener != null) {
            userTrackListener.setNetTrackListener(operationListener);
        }

        return this;
    }

    /**
     * Same ordering rule as setPageTrackListener.
     */
    public CartBuilder setPerformanceListener(LifecycleListener performanceListener) {
        if (userTrackListener != null) {
            userTrackListener.setPerformanceTrackListener(performanceListener);
        }

        return this;
    }

    /**
     * Accepts null, which replaces the default config built in the constructor.
     */
    public CartBuilder setContainerConfig(ContainerManager.IContainerConfig containerConfig) {
        this.containerConfig = containerConfig;
        return this;
    }

    public CartBuilder setViewHolderHelper(IViewHolderHelper viewHolderHelper) {
        this.viewHolderHelper = viewHolderHelper;
        return this;
    }



    /**
     * Interceptors are keyed by view-holder class, and CartViewHolder looks one up by the class
     * passed to its four-argument constructor.
     */
    public <VIEW_TYPE extends View, DATA_TYPE> CartBuilder addViewHolderInterceptor(Class<? extends CartViewHolder<VIEW_TYPE, DATA_TYPE>> viewHolderClass, IViewHolderInterceptor<VIEW_TYPE, DATA_TYPE> viewHolderInterceptor) {
        this.viewHolderInterceptorIndexer.addViewHolderInterceptor(viewHolderClass, viewHolderInterceptor);
        return this;
    }

    public <VIEW_TYPE extends View, DATA_TYPE> CartBuilder removeViewHolderInterceptor(Class<? extends CartViewHolder<VIEW_TYPE, DATA_TYPE>> viewHolderClass) {
        this.viewHolderInterceptorIndexer.removeViewHolderInterceptor(viewHolderClass);
        return this;
    }

}
