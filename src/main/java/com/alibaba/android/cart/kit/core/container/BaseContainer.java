/*
 * Abstract base for one section of a combined list: subclasses supply the item count, view types,
 * view holders, views and items, each addressed by a position inside this container (ctPosition)
 * and by the position across all containers (allPosition). ContainerManager injects the shared
 * engine and view-holder indexer before it calls configContainer and registerComponentToVHIndexer.
 * registAndSaveSparse records the view types that the indexer hands back, and checkHolderType
 * later uses them to claim holder creation. Besides that, the class keeps a visibility flag, a
 * lookup key and a data list, and onDestroy drops every reference.
 */
package com.alibaba.android.cart.kit.core.container;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.IViewHolderIndexer;
import com.alibaba.android.cart.kit.core.recycler.RecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseContainer {

    protected BaseCartCore<?, ? extends ICartAdapterView<?>> engine;
    protected IViewHolderIndexer vhIndexer;
    /**
     * Starts true; when false, ContainerManager counts this container as zero items, so it is
     * hidden while its data stays in place.
     */
    private boolean showing = true;
    private String containerKey;
    /**
     * Keys are the view type ids returned by vhIndexer.add and values are the business classes;
     * checkHolderType only tests whether a key is present. The field becomes null in onDestroy.
     */
    protected Map<Integer, Class> holderTypes = new HashMap<>();
    private List<Object> containerData;

    public boolean isShowing() {
        return showing;
    }

    /**
     * With needNotify, the whole adapter is refreshed so that ContainerManager recomputes its
     * position mapping with the new visibility; the refresh is silently skipped when there is no
     * engine or no adapter.
     */
    public void setShowing(boolean showing, boolean needNotify) {
        this.showing = showing;
        if (needNotify) { // uses the engine to notify data set changed
            if (engine != null && engine.getAdapter() != null) {
                engine.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public String getContainerKey() {
        return containerKey;
    }

    public void setContainerKey(String containerKey) {
        this.containerKey = containerKey;
    }

    /**
     * A container whose key was never set matches nothing, not even a null key.
     */
    public boolean checkKey(String key) {
        return containerKey != null && containerKey.equals(key);
    }

    public abstract void configContainer();

    /**
     * Creates the view holder for the given view type
     *
     * @param viewType viewType
     * @param parent   parent
     * @return viewholder
     */
    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * ctPosition is the index inside this container; allPosition is the index in the combined list
     * that ContainerManager computed.
     */
    public abstract void onBindViewHolder(RecyclerViewHolder viewHolder, int ctPosition, int allPosition);

    /**
     * @return ItemCount
     */
    public abstract int getItemCount();

    public abstract int getItemViewType(int ctPosition, int allPosition);

    public abstract Object getInnerAdapter();

    /**
     * Registers the container's components into the ViewHolderIndexer,
     * called after setViewHolderIndexer(IViewHolderIndexer)
     */
    public abstract void registerComponentToVHIndexer();

    public abstract long getItemId(int ctPosition, int allPosition);

    public abstract View getView(int ctPosition, View convertView, ViewGroup parent, int allPosition);

    public abstract Object getItem(int ctPosition, int allPosition);

    public abstract void requestData(HashMap<String, Object> otherMap);

    public void setViewHolderIndexer(IViewHolderIndexer vhIndexer) {
        this.vhIndexer = vhIndexer;
    }

    public IViewHolderIndexer getViewHolderIndexer() {
        return vhIndexer;
    }

    public BaseCartCore<?, ? extends ICartAdapterView<?>> getEngine() {
        return engine;
    }

    public void setEngine(BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        this.engine = engine;
    }

    public void onCreate() {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    /**
     * Called by ContainerManager when the container is removed or cleared; afterwards
     * checkHolderType returns false and registAndSaveSparse no longer records view types.
     */
    public void onDestroy() {
        this.engine = null;
        this.vhIndexer = null;
        this.holderTypes = null;
        this.containerData = null;
    }

    /**
     * ContainerManager.onCreateViewHolder asks each container in order and lets the first one that
     * owns viewType create the holder.
     */
    public boolean checkHolderType(int viewType) {
        return holderTypes != null && holderTypes.get(viewType) != null;
    }

    public void setContainerData(List<Object> containerData) {
        this.containerData = containerData;
    }

    public List<Object> getContainerData() {
        return containerData;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {}

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {}

    public void onViewDetachedFromWindow(RecyclerViewHolder holder) {}

    public void onViewAttachedToWindow(RecyclerViewHolder holder) {}

    /**
     * Needs setViewHolderIndexer to have been called, otherwise nothing is registered. The value
     * returned by vhIndexer.add becomes the view type key: if add returns 7 for bizType,
     * checkHolderType(7) becomes true.
     */
    public void registAndSaveSparse(Class<? extends Object> bizType,
                                    IViewHolderFactory<? extends View, ? extends Object, ? extends CartViewHolder<? extends View, ? extends Object>>
                                            factory) {
        if (vhIndexer != null) {
            int sparse = vhIndexer.add(bizType, factory);
            if (holderTypes != null) {
                holderTypes.put(sparse, bizType);
            }
        }
    }
}
