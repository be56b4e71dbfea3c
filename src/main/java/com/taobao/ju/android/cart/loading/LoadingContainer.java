/*
 * Cart container that holds a single loading row at the bottom of the list, backed by a
 * LoadingDataModel and drawn by JuPullUpLoadingViewHolder. It starts hidden. configContainer
 * registers the query success and error subscribers, and these hide it again when a cart query
 * finishes. Item type, holder creation and binding all go through the vhIndexer mapping set up in
 * registerComponentToVHIndexer.
 */
package com.taobao.ju.android.cart.loading;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.container.BaseContainer;
import com.alibaba.android.cart.kit.core.recycler.RecyclerViewHolder;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.taobao.android.trade.event.EventService;

import java.util.HashMap;

public class LoadingContainer extends BaseContainer {
    public static final String CONTAINER_KEY = "Loading_Container";
    private LoadingDataModel mDataModel;

    public LoadingContainer() {
        // Runs before mDataModel is assigned; notify is false, so the override does not touch the
        // adapter.
        setShowing(false, false);
        mDataModel = new LoadingDataModel();
    }

    @Override
    public void requestData(HashMap<String, Object> hashMap) {

    }

    @Override
    public void setShowing(boolean showing, boolean notify) {
        boolean beforeShowing = isShowing();
        // Super gets notify false so this method decides on notification itself. The adapter
        // refreshes only when notify is true and the state flips: true to false notifies once,
        // while false to false does not.
        super.setShowing(showing, false);
        if (notify && engine != null && engine.getAdapter() != null && beforeShowing != showing) {
            engine.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // With the model cleared, getItemCount reports 0 after destruction.
        mDataModel = null;
        super.onDestroy();
    }

    @Override
    public void configContainer() {
        if (engine != null) {
            EventService eventCenter = engine.getEventCenter();
            if (eventCenter != null) {
                eventCenter.register(EventCodes.EVENT_ON_QUERYCART_REQUEST_FINISH_SUCCESS,
                        new QueryBagRequestSuccessSubscriber());
                eventCenter.register(EventCodes.EVENT_ON_QUERYCART_REQUEST_FINISH_ERROR,
                        new QueryBagRequestErrorSubscriber());
            }
        }
    }

    @Override
    public Object getInnerAdapter() {
        return null;
    }

    @Override
    public void registerComponentToVHIndexer() {
        vhIndexer.add(LoadingDataModel.class, JuPullUpLoadingViewHolder.FACTORY);
    }

    @Override
    public Object getItem(int containerPosition, int position) {
        return mDataModel;
    }

    @Override
    public long getItemId(int containerPosition, int position) {
        // The container position serves as the item ID.
        return containerPosition;
    }

    @Override
    public int getItemCount() {
        return mDataModel != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int containerPosition, int position) {
        return vhIndexer.type(mDataModel.getClass());
    }

    @Override
    public View getView(int containerPosition, View convertView, ViewGroup parent, int position) {
        return null;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null when the indexer yields no holder for viewType.
        CartViewHolder vh = vhIndexer.create(viewType, engine, parent);
        if (vh != null) {
            return new RecyclerViewHolder(vh.createView(parent), vh);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int containerPosition, int position) {
        CartViewHolder viewHolder = holder.getInnerHolder();
        if (viewHolder != null) {
            viewHolder.bind(mDataModel);
        }
    }
}
