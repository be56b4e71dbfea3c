/*
 * Does the same job for a RecyclerView. The view-holder indexer maps each component's class to a
 * view type. onCreateViewHolder builds the inner cart holder and wraps it with its view in a
 * RecyclerViewHolder, onBindViewHolder binds the component at the position, and onViewRecycled
 * unbinds it. setData replaces the stored components and notifies the engine's current adapter.
 */
package com.alibaba.android.cart.kit.core.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderIndexer;
import com.alibaba.android.cart.kit.utils.Preconditions;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 采用{@link RecyclerView}的Adapter实现
 *
 * 
 */
public class RecyclerCartAdapter extends RecyclerView.Adapter<RecyclerViewHolder> implements ICartAdapter {

    protected BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> mEngine;
    protected List<CartComponent>               mComponents = new ArrayList<>();

    protected IViewHolderIndexer mVHIndexer;

    public RecyclerCartAdapter(@NonNull BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> Engine) {
        this.mEngine = Engine;
        mVHIndexer = Engine.getService(IViewHolderIndexer.class);

        // Construction fails if no IViewHolderIndexer service was registered with the engine.
        Preconditions.checkNotNull(mVHIndexer, "IViewHolderIndexer must not be null, have you ever registered one?");
    }

    public IViewHolderIndexer getVHIndexer() {
        return mVHIndexer;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CartViewHolder holder = mVHIndexer.create(viewType, mEngine, parent);

        RecyclerViewHolder wrapperHolder;
        if (holder != null) {
            // The view is created once per holder; the inner holder is kept in the wrapper so
            // later binds and recycles can reach it.
            wrapperHolder = new RecyclerViewHolder(holder.createView(parent), holder);
        } else {
            // 异常处理，产生空视图
            View intermediateView = new View(mEngine.getContext());
            // When the indexer returns no holder, a hidden empty view without an inner holder is
            // used, so binding and recycling skip that row.
            intermediateView.setVisibility(View.GONE);
            wrapperHolder= new RecyclerViewHolder(intermediateView);
        }

        return wrapperHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        CartViewHolder viewHolder = holder.getInnerHolder();
        if (viewHolder != null) {
            // Components are read from the stored list by adapter position, so positions must
            // match the list from the last setData.
            viewHolder.bind(mComponents.get(position));
        }
    }

    @Override
    public void onViewRecycled(RecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null && holder.getInnerHolder() != null) {
            holder.getInnerHolder().unbind();
        }
    }

    @Override
    public int getItemCount() {
        return mComponents != null ? mComponents.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        CartComponent component = mComponents.get(position);
        // Same class-based typing as the ListView adapter, so each class maps to one type.
        return mVHIndexer.type(component.getClass());
    }

    @Override
    public void setData(List<CartComponent> components) {
        mComponents.clear();
        if (components != null && components.size() > 0) {
            mComponents.addAll(components);
        }

        if (mEngine != null && mEngine.getAdapter() != null) {
            // Notifies whichever adapter the engine currently exposes, which may be a different
            // object than this one.
            mEngine.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public List<CartComponent> getData() {
        return mComponents;
    }
}
