/*
 * Base for cart list holders that create a root view, bind typed data to it, and collapse or
 * restore it in place. At each lifecycle step (create, bind, unbind), an optional interceptor
 * found through the engine goes first, and the subclass hook runs only when the interceptor does
 * not report that it handled the step. Bind and unbind are also wrapped by the pre and post
 * callbacks of a helper the engine may provide. setHolderShowing acts only on a view that
 * createView has produced. The height and margins it saves on collapse carry over to the next
 * show.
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
import com.taobao.android.trade.event.EventCenter;

/**
 * A cart view holder
 *
 * @param <VIEW_TYPE> The holder view type
 * @param <DATA_TYPE> The holder data type
 */
public abstract class AbsCartViewHolder<VIEW_TYPE extends View, DATA_TYPE> {
    /**
     * Sentinel meaning no layout value is saved; setHolderShowing leaves a layout field untouched
     * while its saved value still holds this.
     */
    private static final int DEFAULTVALUE = -100;
    protected VIEW_TYPE mRootView;
    // ViewHolder 的 Data
    public DATA_TYPE mData;
    public EventCenter mEventCenter;
    public Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected Resources mResources;
    public AbsCartEngine<?, ? extends ICartAdapterView<?>> mEngine;
    protected Class<? extends DATA_TYPE> mDataClass;
    // ViewHolder 的拦截器
    protected IViewHolderInterceptor<VIEW_TYPE, DATA_TYPE> mViewHolderInterceptor;
    /**
     * Height and margins the view had before its first collapse, put back when it is shown again.
     */
    protected int mLastHeight = DEFAULTVALUE;
    protected int mLastMarginTop = DEFAULTVALUE;
    protected int mLastMarginBottom = DEFAULTVALUE;
    /**
     * True while the view is collapsed, so repeated collapses keep the first saved values rather
     * than the already-collapsed 1-pixel height.
     */
    protected boolean lastLayoutParamasHasSet = false;

    public AbsCartViewHolder(@NonNull Context context,
                             AbsCartEngine<?, ? extends ICartAdapterView<?>> engine,
                             Class<? extends DATA_TYPE> dataClass,
                             Class<? extends AbsCartViewHolder<VIEW_TYPE, DATA_TYPE>> holderClass) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mResources = context.getResources();
        mEngine = engine;
        mEventCenter = engine.getService(EventCenter.class);
        mDataClass = dataClass;
        // The interceptor is looked up only when a holder class is given; the three-argument
        // constructor passes null and so never gets one.
        if (holderClass != null) {
            IViewHolderInterceptorIndexer indexer = engine.getService(IViewHolderInterceptorIndexer.class);
            mViewHolderInterceptor = indexer.findViewHolderInterceptor(holderClass);
        }
    }

    public AbsCartViewHolder(@NonNull Context context,
                             AbsCartEngine<?, ? extends ICartAdapterView<?>> engine,
                             Class<? extends DATA_TYPE> dataClass) {
        this(context, engine, dataClass, null);
    }

    public final VIEW_TYPE createView(@Nullable ViewGroup parent) {
        // A view returned by the interceptor takes priority; the subclass builds one only when the
        // interceptor is absent or returned null.
        if (mViewHolderInterceptor != null) {
            mRootView = mViewHolderInterceptor.onCreateView(parent);
        }
        if (mRootView == null) {
            mRootView = onCreateView(parent);
        }
        // onViewCreated is skipped only when an interceptor exists and returns true from its own
        // onViewCreated.
        if (mViewHolderInterceptor == null || !mViewHolderInterceptor.onViewCreated(mRootView)) {
            onViewCreated(mRootView);
        }
        // Styling runs last, once the view exists and is set up, whichever path created it.
        onApplyStyle();
        return mRootView;
    }

    protected abstract VIEW_TYPE onCreateView(@Nullable ViewGroup parent);

    protected void onApplyStyle() {

    }

    protected abstract void onViewCreated(@NonNull VIEW_TYPE rootView);

    public final void bind(@NonNull Object data) {
        Preconditions.checkNotNull(data, "Data must not be null!");
        // Data that is not an instance of mDataClass (instances of a subclass pass) throws here,
        // so neither callbacks nor onBind ever see the wrong type.
        if (!mDataClass.isInstance(data)) {
            throw new RuntimeException("Data must not be other types instead of " + mDataClass.getName());
        }
        // Stored before the helper and interceptor callbacks, which all receive this cast value.
        mData = mDataClass.cast(data);
        IViewHolderHelper helper = mEngine.getService(IViewHolderHelper.class);
        if (helper != null) {
            helper.onPreBindViewHolder(this, mData);
        }
        if (mViewHolderInterceptor == null || !mViewHolderInterceptor.onBind(this, mData)) {
            onBind(mData);
        }
        if (helper != null) {
            helper.onPostBindViewHolder(this, mData);
        }
    }

    protected abstract void onBind(DATA_TYPE data);

    public final void unbind() {
        IViewHolderHelper helper = mEngine.getService(IViewHolderHelper.class);
        if (helper != null) {
            helper.onPreUnbindViewHolder(this);
        }
        if (mViewHolderInterceptor == null || !mViewHolderInterceptor.onUnbind(this)) {
            onUnbind();
        }
        if (helper != null) {
            helper.onPostUnbindViewHolder(this);
        }
        // Clears saved layout values so a recycled holder does not restore the previous item's
        // size on the next show. While the view is still collapsed they are kept for that show.
        if (!lastLayoutParamasHasSet) {
            mLastHeight = DEFAULTVALUE;
            mLastMarginTop = DEFAULTVALUE;
            mLastMarginBottom = DEFAULTVALUE;
        }
    }

    protected void onUnbind() {

    }

    /**
     * Re-runs the full bind path with the current data, including the helper and interceptor
     * callbacks; before the first bind it does nothing.
     */
    public final void refresh() {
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

    public final AbsCartEngine<?, ? extends ICartAdapterView<?>> getEngine() {
        return mEngine;
    }

    /**
     * use Show holder frame if holder need to refresh with isShow
     */
    public void setHolderShowing(boolean isShow) {
        // Only margin layout params can carry the saved margins, so with no view, no params or
        // plain params the call does nothing.
        if (mRootView != null && mRootView.getLayoutParams() != null && mRootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mRootView.getLayoutParams();
            if (isShow) {
                // Trace: a view 120 high with top margin 8 is hidden, so 120 and 8 are saved and
                // the params become 1 and 0 with visibility GONE; showing it again puts 120 and 8
                // back.
                if (mLastHeight != DEFAULTVALUE) {
                    lp.height = mLastHeight;
                }

                if (mLastMarginTop != DEFAULTVALUE) {
                    lp.topMargin = mLastMarginTop;
                }
                if (mLastMarginBottom != DEFAULTVALUE) {
                    lp.bottomMargin = mLastMarginBottom;
                }
                if(mRootView.getVisibility() != View.VISIBLE){
                    mRootView.setVisibility(View.VISIBLE);
                }
                // Cleared so the next collapse captures the layout as it is then.
                lastLayoutParamasHasSet = false;
            } else {
                if (!lastLayoutParamasHasSet) {
                    mLastHeight = lp.height;
                    mLastMarginTop = lp.topMargin;
                    mLastMarginBottom = lp.bottomMargin;
                    lastLayoutParamasHasSet = true;
                }
                // Collapsed state: one pixel high with no margins, together with GONE visibility.
                lp.height = 1;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                if(View.GONE != mRootView.getVisibility()) {
                    mRootView.setVisibility(View.GONE);
                }
            }
            // Reassigning the params makes the view pick up the changed height and margins.
            mRootView.setLayoutParams(lp);
        }
    }
}
