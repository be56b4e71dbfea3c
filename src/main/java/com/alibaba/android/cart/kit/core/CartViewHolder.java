/*
 * Base for cart list view holders: the adapter calls createView, then bind and unbind as data
 * comes and goes, and refresh rebinds the current data. At each step an optional
 * IViewHolderInterceptor, looked up by holder class during construction, runs first, and a true
 * return from its hook skips the holder's own method. bind and unbind are also wrapped by
 * IViewHolderHelper pre and post hooks, which are fetched from the engine on every call.
 * setHolderShowing collapses or restores the root view and keeps its earlier height and margins in
 * fields that unbind resets.
 */
package com.alibaba.android.cart.kit.core;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.utils.Preconditions;
import com.taobao.android.trade.event.EventService;

/**
 * ViewHolder 标准由 Adapter 进行维护
 *
 */
@SuppressWarnings("unchecked")
public abstract class CartViewHolder<VIEW_TYPE extends View, DATA_TYPE> {

    public Context mContext;
    /**
     * 当前 holder 的数据
     */
    public DATA_TYPE mData;
    public BaseCartCore<?, ? extends ICartAdapterView<?>> mEngine;
    public EventService mEventCenter;

    protected Resources mResources;
    protected LayoutInflater mLayoutInflater;

    protected IViewHolderInterceptor<VIEW_TYPE, DATA_TYPE> mViewHolderInterceptor;

    /**
     * 当前 Holder 支持的数据类型
     */
    protected Class<? extends DATA_TYPE> mDataClass;
    protected VIEW_TYPE mRootView;
    /**
     * Marks a saved size as absent; a real saved value equal to -100 is treated as absent too.
     */
    private static final int DEFAULTVALUE  = -100;
    protected int mLastHeight = DEFAULTVALUE;
    protected int mLastMarginTop = DEFAULTVALUE;
    protected int mLastMarginBottom = DEFAULTVALUE;
    /**
     * True while the holder is collapsed and the three fields above hold its sizes from before the
     * collapse. It stops a second hide from overwriting them with the collapsed values.
     */
    protected boolean lastLayoutParamasHasSet = false;

    /**
     * Fetches EventService from the engine and, when viewHolderClass is given, the interceptor.
     * The engine must therefore be non-null and, when a class is passed, must provide an
     * IViewHolderInterceptorIndexer.
     */
    public CartViewHolder(@NonNull Context context,
                          BaseCartCore<?, ? extends ICartAdapterView<?>> engine,
                          Class<? extends DATA_TYPE> dataClass,
                          Class<? extends CartViewHolder<VIEW_TYPE, DATA_TYPE>> viewHolderClass) {
        mContext = context;

        mLayoutInflater = LayoutInflater.from(mContext);

        mResources = mContext.getResources();

        mEngine = engine;

        mEventCenter = mEngine.getService(EventService.class);

        mDataClass = dataClass;

        if (viewHolderClass != null) {
            IViewHolderInterceptorIndexer viewHolderInterceptorIndexer = engine.getService(IViewHolderInterceptorIndexer.class);
            mViewHolderInterceptor = viewHolderInterceptorIndexer.findViewHolderInterceptor(viewHolderClass);
        }
    }

    public CartViewHolder(@NonNull Context context,
                          BaseCartCore<?, ? extends ICartAdapterView<?>> engine,
                          Class<? extends DATA_TYPE> dataClass) {
        // Passing null skips the interceptor lookup, so a holder built this way always runs its
        // own hooks.
        this(context, engine, dataClass, null);
    }

    /**
     * Only ADAPTER can call this method
     *
     * @param parent ViewGroup.
     */
    public final VIEW_TYPE createView(@Nullable ViewGroup parent) {
        // The interceptor gets the first chance to build the root view.
        if (mViewHolderInterceptor != null) {
            mRootView = mViewHolderInterceptor.onCreateView(parent);
        }

        // This also covers an interceptor that returns null. Without an interceptor, a second
        // createView reuses the existing root view instead of calling onCreateView again.
        if (mRootView == null) {
            mRootView = onCreateView(parent);
        }

        // onViewCreated runs unless the interceptor returns true to say it handled the step.
        if (mViewHolderInterceptor == null || !mViewHolderInterceptor.onViewCreated(mRootView)) {
            onViewCreated(mRootView);
        }

        // Style is applied on every createView, whatever the interceptor did.
        onApplyStyle();

        return mRootView;
    }

    /**
     * Only Adapter can call this method.
     * @param data data
     */
    public final void bind(@NonNull Object data) {
        Preconditions.checkNotNull(data, "Data must not be null!");

        // The check uses the runtime class, so a holder declared for a base type accepts any
        // subclass instance, while an unrelated type throws RuntimeException.
        if (!mDataClass.isAssignableFrom(data.getClass())) {
            throw new RuntimeException("Data must not be other types instead of " + mDataClass.getName());
        }

        this.mData = mDataClass.cast(data);

        // The helper may be absent; when it exists, its pre hook already sees mData set to the new
        // data.
        IViewHolderHelper helper = mEngine.getService(IViewHolderHelper.class);
        if (helper != null) {
            helper.onPreBindViewHolder(this, mData);
        }

        // onBind is skipped only when the interceptor returns true.
        if (mViewHolderInterceptor == null || !mViewHolderInterceptor.onBind(this, mData)) {
            onBind(mData);
        }

        if (helper != null) {
            helper.onPostBindViewHolder(this, mData);
        }
    }

    /**
     * Only ADAPTER can call this method.
     */
    public final void unbind() {
        // unbind itself leaves mData set, so unless onUnbind clears it, a later refresh rebinds
        // the old data.
        IViewHolderHelper helper = mEngine.getService(IViewHolderHelper.class);
        if (helper != null) {
            helper.onPreUnbindViewHolder(this);
        }

        if (this.mViewHolderInterceptor == null || !this.mViewHolderInterceptor.onUnbind(this)) {
            onUnbind();
        }

        if (helper != null) {
            helper.onPostUnbindViewHolder(this);
        }

        // Saved sizes are dropped, unless the view is still collapsed: the next show restores them.
        if (!lastLayoutParamasHasSet) {
            mLastHeight = DEFAULTVALUE;
            mLastMarginTop = DEFAULTVALUE;
            mLastMarginBottom = DEFAULTVALUE;
        }
    }

    /**
     * View 标准更新
     */
    public final void refresh() {
        // Does nothing before the first bind. After that it re-runs the whole bind path, including
        // the type check and the helper hooks.
        if (mData != null) {
            bind(mData);
        }
    }

    public final DATA_TYPE getData() {
        return mData;
    }

    public final VIEW_TYPE getView() {
        return mRootView;
    }

    /**
     * 目标 Cart 引擎
     *
     * @return BaseCartCore
     */
    public final BaseCartCore<?, ? extends ICartAdapterView<?>> getEngine() {
        return mEngine;
    }

    /**
     * 创建 View 分支
     *
     * @param parent ViewGroup
     * @return View
     */
    protected abstract VIEW_TYPE onCreateView(@Nullable ViewGroup parent);

    /**
     * View 创建完毕后初始化耦合
     *
     * @param rootView BaseCartCore 创建或者匹配到的 RootView
     */
    protected abstract void onViewCreated(@NonNull VIEW_TYPE rootView);

    /**
     * 配置 Style，Title 可选择性的配置
     */
    protected void onApplyStyle() {

    }

    /**
     * 绑定数据分支
     *
     * @param data 绑定对象
     */
    protected abstract void onBind(DATA_TYPE data);

    /**
     * CartViewHolder 内部的 View 解绑分支，提拱了清除数据的操作
     */
    protected void onUnbind() {

    }

    /**
     * * 设置当前holder显示或者不显示
     * @param isShowHolder true显示, false不显示
     */
    public void setHolderShowing(boolean isShowHolder) {
        // Acts only once a root view with MarginLayoutParams exists; otherwise the call is ignored
        // and no sizes are saved.
        if (mRootView != null && mRootView.getLayoutParams() != null && mRootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mRootView.getLayoutParams();
            if (isShowHolder) {
                // Restores only the sizes that were saved. For example, after hiding a view with
                // height 120 and margins 8 and 4, showing it puts 120, 8 and 4 back.
                if (mLastHeight != DEFAULTVALUE) {
                    lp.height = mLastHeight;
                }
                if (mLastMarginTop != DEFAULTVALUE) {
                    lp.topMargin = mLastMarginTop;
                }
                if (mLastMarginBottom != DEFAULTVALUE) {
                    lp.bottomMargin = mLastMarginBottom;
                }
                // Cleared on show, so the next hide saves fresh sizes and the next unbind resets
                // the saved ones.
                lastLayoutParamasHasSet = false;
                if (mRootView.getVisibility() != View.VISIBLE) {
                    mRootView.setVisibility(View.VISIBLE);
                }
            } else {
                // Sizes are saved only on the first of consecutive hides, so a second hide does
                // not record the collapsed 1, 0 and 0.
                if (!lastLayoutParamasHasSet) {
                    mLastHeight = lp.height;
                    mLastMarginTop = lp.topMargin;
                    mLastMarginBottom = lp.bottomMargin;
                    lastLayoutParamasHasSet = true;
                }
                // Collapses the view to height 1 with zero margins, in addition to setting it
                // GONE.
                lp.height = 1;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                if (View.GONE != mRootView.getVisibility()) {
                    mRootView.setVisibility(View.GONE);
                }
            }
            // The layout params are set back on the view in both branches, so the changed sizes
            // take effect.
            mRootView.setLayoutParams(lp);
        }
    }
}
