/*
 * Feeds cart components into a ListView. setData copies the list and asks the engine's current
 * adapter to refresh. getView asks the view-holder indexer for a holder matching each component's
 * class, creates the holder's view once, stores the holder as a view tag and binds the component
 * on every call. When ListView moves a row to its scrap heap, the holder in that tag is unbound.
 * The indexer comes from the engine's services at construction and also supplies the view type
 * count.
 */
package com.alibaba.android.cart.kit.core.list;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.alibaba.android.cart.kit.CartKitResources;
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
 * 采用{@link android.widget.ListView}的 {@link BaseAdapter}实现
 *
 */
public class CartAdapter extends BaseAdapter implements AbsListView.RecyclerListener, ICartAdapter {

    /**
     * Owned copy of the data: setData clears and refills it instead of keeping the caller's list,
     * and getData returns this live list.
     */
    protected List<CartComponent>               mComponents  = new ArrayList<>();
    protected BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> mEngine;

    protected IViewHolderIndexer mVHIndexer;

    public CartAdapter(@NonNull BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine) {
        this.mEngine = engine;
        mVHIndexer = engine.getService(IViewHolderIndexer.class);

        // Construction fails here if no IViewHolderIndexer service was registered with the engine,
        // since typing rows and creating holders both depend on it.
        Preconditions.checkNotNull(mVHIndexer, "IViewHolderIndexer must not be null, have you ever registered one?");
    }

    @SuppressWarnings("unused")
    public IViewHolderIndexer getVHIndexer() {
        return mVHIndexer;
    }

    @Override
    public void setData(List<CartComponent> components) {
        mComponents.clear();
        if (components != null && components.size() > 0) {
            mComponents.addAll(components);
        }

        // Refreshes through the engine's adapter rather than this instance directly, so if the
        // engine holds a different adapter, that one is notified.
        if (mEngine != null && mEngine.getAdapter() != null) {
            ICartAdapter adapter = mEngine.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public List<CartComponent> getData() {
        return mComponents;
    }

    @Override
    public Object getItem(int position) {
        return mComponents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mComponents != null ? mComponents.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the runtime class of the component at this position, so
        // components of the same class share recycled rows.
        return mVHIndexer.type(mComponents.get(position).getClass());
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires each getItemViewType result to be below this count, so the indexer's
        // size must cover every type it returns.
        return mVHIndexer.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartViewHolder holder = null;
        View view = convertView;
        if (convertView == null) {
            // 如果当前convertView为空，通过componentType选择具体的viewHolder来创建视图和关联viewHolder
            holder = mVHIndexer.create(getItemViewType(position), mEngine, parent);
            // If the indexer returns no holder, an empty plain View with no tag is used, so that
            // row is never bound or unbound.
            if (holder != null) {
                view = holder.createView(parent);
                // Storing the holder on the view lets a recycled convertView find it again in the
                // else branch.
                view.setTag(CartKitResources.IdResources.ACK_VIEWHOLDER, holder);
            } else {
                // 异常处理，产生空视图
                view = new View(mEngine.getContext());
            }
        } else {
            // 回收机制
            if (convertView.getTag(CartKitResources.IdResources.ACK_VIEWHOLDER) != null) {
                holder = (CartViewHolder) convertView.getTag(CartKitResources.IdResources.ACK_VIEWHOLDER);
            }
        }

        // holder存在的几种情况：
        // 1. 当前convertView通过viewHolder创建的
        // 2. convertView是复用可回收的视图
        if (holder != null) {
            // Binding runs on every call, for fresh and recycled views alike, so a reused view
            // shows the component at the current position.
            holder.bind(mComponents.get(position));
            view = holder.getView();
        }

        return view;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // Views without a holder tag, such as the empty fallback views, give null here and are
        // skipped.
        CartViewHolder viewHolder = (CartViewHolder) view.getTag(CartKitResources.IdResources.ACK_VIEWHOLDER);
        if (viewHolder != null) {
            viewHolder.unbind();
        }
    }
}
