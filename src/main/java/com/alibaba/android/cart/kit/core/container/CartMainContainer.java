/*
 * Wraps one cart adapter, either a list adapter or a recycler adapter, depending on which
 * constructor is used, and forwards ICartAdapter calls to it. adapterType records that choice and
 * drives the switches in setData, getData, getItemCount, getItemViewType and getInnerAdapter. The
 * other calls check which adapter field is non-null instead. So in recycler mode the list-only
 * calls return null or a default, and in list mode the recycler-only calls do nothing. The
 * absolutePosition arguments are ignored; the position relative to this container is passed
 * through.
 */
package com.alibaba.android.cart.kit.core.container;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.list.CartAdapter;
import com.alibaba.android.cart.kit.core.recycler.RecyclerCartAdapter;
import com.alibaba.android.cart.kit.core.recycler.RecyclerViewHolder;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 *     Container that delegates to either a list adapter or a recycler adapter.
 * </p>
 */
public class CartMainContainer extends BaseContainer implements ICartAdapter {
    public static final String KEY = "Main_Container";

    private CartAdapter listAdapter;
    private RecyclerCartAdapter recyclerAdapter;

    /**
     * Set by each constructor, so the switches below always hit a case, and only the matching
     * adapter field is non-null.
     */
    private AdapterType adapterType = null;

    public enum AdapterType {
        LISTVIEW, RECYCLERVIEW
    }

    public CartMainContainer(CartAdapter adapter) {
        this.listAdapter = adapter;
        this.adapterType = AdapterType.LISTVIEW;
    }

    public CartMainContainer(RecyclerCartAdapter adapter) {
        this.recyclerAdapter = adapter;
        this.adapterType = AdapterType.RECYCLERVIEW;
    }

    @Override
    public boolean checkHolderType(int holderType) {
        // Claims no holder type, whatever the value.
        return false;
    }

    @Override
    public Object getInnerAdapter() {
        Object result = null;
        // Returns the adapter handed to the constructor, typed only as Object.
        switch (adapterType) {
            case LISTVIEW:
                result = listAdapter;
                break;
            case RECYCLERVIEW:
                result = recyclerAdapter;
                break;
        }
        return result;
    }

    @Override
    public void requestData(HashMap<String, Object> params) {

    }

    @Override
    public void configContainer() {

    }

    @Override
    public void registerComponentToVHIndexer() {

    }

    @Override
    public void setData(List<CartComponent> cartComponents) {
        // Data goes straight to the wrapped adapter; this container keeps no copy of its own.
        switch (adapterType) {
            case LISTVIEW:
                listAdapter.setData(cartComponents);
                break;
            case RECYCLERVIEW:
                recyclerAdapter.setData(cartComponents);
                break;
        }
    }

    @Override
    public List<CartComponent> getData() {
        List<CartComponent> result = null;
        switch (adapterType) {
            case LISTVIEW:
                result = listAdapter.getData();
                break;
            case RECYCLERVIEW:
                result = recyclerAdapter.getData();
                break;
        }
        return result;
    }

    /**
     * 通知数据发生了变化
     */
    @Override
    public void notifyDataSetChanged() {
        // Notifies the engine's top-level adapter rather than the wrapped one, so the whole list
        // refreshes; engine is inherited, and when it or its adapter is unset nothing happens.
        if (engine != null && engine.getAdapter() != null) {
            engine.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position, int absolutePosition) {
        // Only the list adapter can supply items, so in recycler mode this returns null.
        if (listAdapter != null) {
            return listAdapter.getItem(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position, int absolutePosition) {
        if (listAdapter != null) {
            return listAdapter.getItemId(position);
        }
        // Without a list adapter, the position itself is used as the id.
        return position;
    }

    @Override
    public int getItemCount() {
        int result = 0;
        switch (adapterType) {
            case LISTVIEW:
                result = listAdapter.getCount();
                break;
            case RECYCLERVIEW:
                result = recyclerAdapter.getItemCount();
                break;
        }
        return result;
    }

    @Override
    public int getItemViewType(int position, int absolutePosition) {
        int result = 0;
        switch (adapterType) {
            case LISTVIEW:
                result = listAdapter.getItemViewType(position);
                break;
            case RECYCLERVIEW:
                result = recyclerAdapter.getItemViewType(position);
                break;
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, int absolutePosition) {
        // In recycler mode no list row is built and null is returned, so the caller has to handle
        // a null view.
        if (listAdapter != null) {
            return listAdapter.getView(position, convertView, parent);
        }
        return null;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder result = null;
        // Only the recycler adapter creates holders, so in list mode the result is null.
        if (recyclerAdapter != null) {
            result = recyclerAdapter.onCreateViewHolder(parent, viewType);
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, int absolutePosition) {
        if (recyclerAdapter != null) {
            recyclerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each lifecycle callback runs the base container's handling first, then forwards to the
        // recycler adapter if one is set.
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerAdapter != null) {
            recyclerAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (recyclerAdapter != null) {
            recyclerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (recyclerAdapter != null) {
            recyclerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (recyclerAdapter != null) {
            recyclerAdapter.onViewDetachedFromWindow(holder);
        }
    }
}
