/*
 * Supplies a one-row cart list section that holds the bottom loading indicator. configContainer
 * subscribes QuerySuccessEvent and QueryErrorEvent to the query-finish events, and both hide this
 * container through the container manager under CONTAINER_KEY. It fetches no data; its only item
 * is the LoadingData made in the constructor, served through the RecyclerView path with holders
 * from the view-holder indexer.
 */
package com.taobao.ju.android.cart.bottomloading;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.core.recycler.RecyclerViewHolder;
import com.alibaba.android.cart.kit.event.EventCodes;

import java.util.HashMap;

public class LoadingContainer extends com.alibaba.android.cart.kit.core.container.BaseContainer {
    public static final String CONTAINER_KEY = "Loading_Container";//jhs 加载更多
    private LoadingData itemData;

    public LoadingContainer() {
        // Starts hidden; reloadData is false, so no adapter refresh is attempted.
        setShowing(false, false);
        itemData = new LoadingData();
    }

    @Override
    public void requestData(HashMap<String, Object> queryMap) {
    }

    @Override
    public void setShowing(boolean showing, boolean reloadData) {
        boolean oldShowing = isShowing();
        // The superclass always gets reloadData false. The adapter is refreshed here only when a
        // reload is asked for and the visibility actually changes, so hiding an already hidden
        // footer triggers no notifyDataSetChanged.
        super.setShowing(showing, false);
        if (reloadData && engine != null && engine.getAdapter() != null && oldShowing != showing) {
            engine.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the item makes getItemCount return 0 from then on.
        itemData = null;
        super.onDestroy();
    }

    @Override
    public void configContainer() {
        if (engine != null) {
            com.taobao.android.trade.event.EventService eventCenter = engine.getEventCenter();
            if (eventCenter != null) {
                eventCenter.register(EventCodes.EVENT_ON_QUERYCART_REQUEST_FINISH_SUCCESS, new QuerySuccessEvent());
                eventCenter.register(EventCodes.EVENT_ON_QUERYCART_REQUEST_FINISH_ERROR, new QueryErrorEvent());
            }
        }
    }

    @Override
    public Object getInnerAdapter() {
        return null;
    }

    @Override
    public void registerComponentToVHIndexer() {
        vhIndexer.add(LoadingData.class, BottomLoadingHolder.FACTORY);
    }

    @Override
    public Object getItem(int section, int position) {
        return itemData;
    }

    @Override
    public long getItemId(int section, int position) {
        return section;
    }

    @Override
    public int getItemCount() {
        return itemData != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int innerType, int innerPosition) {
        return vhIndexer.type(itemData.getClass());
    }

    @Override
    public View getView(int type, View convertView, ViewGroup parent, int position) {
        return null;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        com.alibaba.android.cart.kit.core.CartViewHolder holder = vhIndexer.create(type, engine, parent);
        // A type the indexer does not know yields no holder, and null is returned instead of a
        // wrapper.
        return holder != null ? new RecyclerViewHolder(holder.createView(parent), holder) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int type, int innerPosition) {
        com.alibaba.android.cart.kit.core.CartViewHolder cartVH = holder.getInnerHolder();
        if (cartVH != null) {
            // The same itemData is bound at every position, because the container has one row.
            cartVH.bind(itemData);
        }
    }
}
