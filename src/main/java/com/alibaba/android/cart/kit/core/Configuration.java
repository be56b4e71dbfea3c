/*
 * Collects what a cart needs before it runs: the host Activity, the cart view, and replaceable
 * strategy objects for split/join rules, view holder lookup, event subscribers, composing, data
 * extraction, tracking, container setup, view holder help and view holder interceptors. Every
 * setter returns this so calls can be chained. Field initialisers and the constructor supply a
 * default for each strategy except the view holder helper, which stays null until it is set. The
 * add, remove and replace methods write into whichever preparator or indexer is current, so
 * swapping a preparator after adding entries leaves those entries behind on the old object.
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
import com.alibaba.android.cart.kit.track.UserTrackListener;
import com.alibaba.android.cart.kit.track.listener.AbsNetTrackListener;
import com.alibaba.android.cart.kit.track.listener.AbsPageTrackListener;
import com.alibaba.android.cart.kit.track.listener.AbsPerformanceTrackListener;
import com.alibaba.android.cart.kit.utils.Preconditions;
import com.taobao.wireless.trade.mcart.sdk.co.Component;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.engine.SplitJoinRule;

public class Configuration {
    ICartView mCartView;
    Activity mActivity;

    ISplitJoinRulePreparator mSplitJoinRulePreparator;
    IViewHolderIndexerPreparator mViewHolderIndexerPreparator = new DefaultViewHolderIndexerPreparator();
    IEventPreparator mEventPreparator = new DefaultEventPreparator();
    IComposerPreparator mComposerPreparator = new DefaultComposerPreparator();
    ICartExtractor mCartExtractor = new ICartExtractor.DefaultImpl();
    ContainerManager.IContainerConfig mContainerConfig;
    UserTrackListener mUserTrackListener = new UserTrackListener();
    IViewHolderHelper mViewHolderHelper;
    IViewHolderInterceptorIndexer mViewInterceptorIndexer = new IViewHolderInterceptorIndexer.DefaultImpl();

    /**
     * Both arguments are required; each goes through Preconditions.checkNotNull with its own
     * message before being stored.
     */
    public Configuration(@NonNull Activity activity, @NonNull ICartView cartView) {
        Preconditions.checkNotNull(activity, "Activity must not be null!");
        Preconditions.checkNotNull(cartView, "CartView muse not be null!");

        this.mActivity = activity;
        this.mCartView = cartView;

        mSplitJoinRulePreparator = new DefaultSplitJoinRulePreparator();
        // The default container config does nothing with the manager it is given, until
        // setContainerConfig supplies another.
        mContainerConfig = new ContainerManager.IContainerConfig() {
            @Override
            public void configContainer(ContainerManager manager) {

            }
        };
    }


    /**
     * Replaces the whole preparator; rules added earlier through addSplitJoinRule stay on the
     * previous object, so call this before adding rules.
     */
    public Configuration setSplitJoinRulePreparator(ISplitJoinRulePreparator preparator) {
        this.mSplitJoinRulePreparator = preparator;
        return this;
    }

    public Configuration addSplitJoinRule(ComponentTag componentTag, SplitJoinRule rule) {
        this.mSplitJoinRulePreparator.addSplitJoinRule(componentTag, rule);
        return this;
    }

    public Configuration removeSplitJoinRule(ComponentTag componentTag) {
        this.mSplitJoinRulePreparator.removeSplitJoinRule(componentTag);
        return this;
    }

    /**
     * Removal runs before adding, so when the old and new tags are the same, the new rule is the
     * one left registered.
     */
    public Configuration replaceSplitJoinRule(ComponentTag oldComponentTag, ComponentTag newComponentTag, SplitJoinRule newSplitJoinRule) {
        this.removeSplitJoinRule(oldComponentTag);
        this.addSplitJoinRule(newComponentTag, newSplitJoinRule);
        return this;
    }


    /**
     * As with the split/join preparator, set this before any addViewHolderIndex call, or those
     * indexes are lost with the old preparator.
     */
    public Configuration setViewHolderIndexerPreparator(IViewHolderIndexerPreparator preparator) {
        this.mViewHolderIndexerPreparator = preparator;
        return this;
    }

    public Configuration addViewHolderIndex(Class<? extends Component> viewHolderId,
                                            IViewHolderFactory<? extends View, ? extends Component, ? extends AbsCartViewHolder<? extends View, ? extends Component>> ivhf) {
        this.mViewHolderIndexerPreparator.addViewHolderIndex(viewHolderId, ivhf);
        return this;
    }

    public Configuration removeViewHolderIndex(Class<? extends Component> viewHolderId) {
        this.mViewHolderIndexerPreparator.removeViewHolderIndex(viewHolderId);
        return this;
    }

    /**
     * Removes oldVhid, then registers ivhf under vhid; this order keeps a same-key replacement
     * from being undone.
     */
    public Configuration replaceViewHolderIndex(Class<? extends Component> oldVhid,
                                                Class<? extends Component> vhid,
                                                IViewHolderFactory<? extends View, ? extends Component, ? extends AbsCartViewHolder<? extends View, ? extends Component>> ivhf) {
        this.removeViewHolderIndex(oldVhid);
        this.addViewHolderIndex(vhid, ivhf);
        return this;
    }

    /**
     * Set this before addSubscriber, since subscribers are held by the preparator, not by this
     * class.
     */
    public Configuration setEventPreparator(IEventPreparator preparator) {
        this.mEventPreparator = preparator;
        return this;
    }

    public Configuration addSubscriber(int eventType, AbsCartSubscriber subscriber) {
        this.mEventPreparator.addSubscriber(eventType, subscriber);
        return this;
    }

    /**
     * subscriberClazz may be null and is passed to the preparator unchanged; what null selects is
     * up to that preparator.
     */
    public Configuration removeSubscriber(int eventType, @Nullable Class<? extends AbsCartSubscriber> subscriberClazz) {
        this.mEventPreparator.removeSubscriber(eventType, subscriberClazz);
        return this;
    }

    /**
     * Removes by class and then adds the instance, so the new subscriber survives even when it has
     * the old class.
     */
    public Configuration replaceSubscriber(int eventType, @Nullable Class<? extends AbsCartSubscriber> oldSubscriberClazz, AbsCartSubscriber newSubscriber) {
        this.removeSubscriber(eventType, oldSubscriberClazz);
        this.addSubscriber(eventType, newSubscriber);
        return this;
    }

    public Configuration setComposerPreparator(IComposerPreparator preparator) {
        this.mComposerPreparator = preparator;
        return this;
    }

    public Configuration setCartExtractor(ICartExtractor cartExtractor) {
        this.mCartExtractor = cartExtractor;
        return this;
    }

    /**
     * A null argument is ignored and the current listener is kept. Page, net and performance
     * listeners are stored on the current listener, so a later call here discards them; call this
     * one first.
     */
    public Configuration setUserTrackListener(UserTrackListener userTrackListener) {
        if (userTrackListener != null) {
            mUserTrackListener = userTrackListener;
        }
        return this;
    }

    public Configuration setPageTrackListener(AbsPageTrackListener pageTrackListener) {
        if (mUserTrackListener != null) {
            mUserTrackListener.setPageTrackListener(pageTrackListener);
        }
        return this;
    }

    public Configuration setNetTrackListener(AbsNetTrackListener netTrackListener) {
        if (mUserTrackListener != null) {
            mUserTrackListener.setNetTrackListener(netTrackListener);
        }
        return this;
    }

    public Configuration setPerformanceListener(AbsPerformanceTrackListener performanceTrackListener) {
        if (mUserTrackListener != null) {
            mUserTrackListener.setPerformanceTrackListener(performanceTrackListener);
        }
        return this;
    }

    /**
     * Replaces the no-op default from the constructor; a null argument is stored as given.
     */
    public Configuration setContainerConfig(ContainerManager.IContainerConfig containerConfig) {
        this.mContainerConfig = containerConfig;
        return this;
    }

    /**
     * This is the only setter for the view holder helper, which has no default and is null until
     * this is called.
     */
    public Configuration setViewHolderHelper(IViewHolderHelper helper) {
        this.mViewHolderHelper = helper;
        return this;
    }

    /**
     * Registers the interceptor in the indexer, keyed by view holder class; the generic parameters
     * tie the interceptor's view and data types to that holder's.
     */
    public <VIEW_TYPE extends View, DATA_TYPE> Configuration addViewHolderInterceptor(Class<? extends AbsCartViewHolder<VIEW_TYPE, DATA_TYPE>> clazz, IViewHolderInterceptor<VIEW_TYPE, DATA_TYPE> interceptor) {
        this.mViewInterceptorIndexer.addViewHolderInterceptor(clazz, interceptor);
        return this;
    }

    public <VIEW_TYPE extends View, DATA_TYPE> Configuration removeViewHolderInterceptor(Class<? extends AbsCartViewHolder<VIEW_TYPE, DATA_TYPE>> clazz) {
        this.mViewInterceptorIndexer.removeViewHolderInterceptor(clazz);
        return this;
    }
}
