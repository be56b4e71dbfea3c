/*
 * Shows one operations banner as a single item in the cart list, fed by a TopOperateEngine. On
 * start, requestData makes the container visible and fetches, unless a fetch was already issued.
 * The engine then reports a model through onSuccess, which stores it and refreshes the adapter.
 * mIsGetOperateSuccess is shared with OperatePullDownSubscriber, which clears it on pull-down
 * refresh so that the next start fetches again. The adapter methods expose zero or one item, which
 * OperateViewHolder renders through the view-holder indexer.
 */
package com.taobao.ju.android.cart.operate;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.container.BaseContainer;
import com.alibaba.android.cart.kit.core.recycler.RecyclerViewHolder;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.taobao.android.trade.event.EventService;

import java.util.HashMap;

public class OperateContainer extends BaseContainer implements OperateResponseListener {
    public static final String CONTAINER_KEY = "Operate_Container";
    private TopOperateEngine mOperateEngine;
    private OperateDataModel mOperateData;
    /**
     * Set as soon as a request is issued, not only on success, so repeated starts do not query
     * again; resetIsGetOperateSuccess and onDestroy clear it.
     */
    private boolean mIsGetOperateSuccess = false;

    public OperateContainer() {
        // Hidden until requestData runs.
        setShowing(false,false);
    }

    /**
     * 此处为事件的入口
     * @param args 相关参数
     */
    @Override
    public void requestData(HashMap<String, Object> args) {
        setShowing(true,false);
        tryToGetOperate();
    }

    /**
     * 重置数据是否成功的状态
     */
    public void resetIsGetOperateSuccess() {
        mIsGetOperateSuccess = false;
    }

    /**
     * 尝试如果上次没有数据，这次获取一下
     */
    private void tryToGetOperate() {
        if (!mIsGetOperateSuccess) {
            queryRecommend();
        }
    }

    /**
     * 请求数据
     */
    public void queryRecommend() {
        mIsGetOperateSuccess = true;

        if (mOperateEngine == null) {
            // Created lazily and reused, so the engine registers its change listener only once.
            mOperateEngine = new TopOperateEngine(engine.getContext());
        }
        mOperateEngine.requestOperate(this);
    }

    @Override
    public void onSuccess(OperateDataModel recommendList) {
        mIsGetOperateSuccess = true;
        mOperateData = recommendList;
        // A full refresh is used because the item count can change from 0 to 1.
        engine.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Clearing the flag and the data means a later start fetches anew; the engine's onDestroy
        // unregisters its change listener.
        mIsGetOperateSuccess = false;
        mOperateData = null;
        if (mOperateEngine != null) {
            mOperateEngine.onDestroy();
            mOperateEngine = null;
        }
        super.onDestroy();
    }

    @Override
    public void configContainer() {

        EventService eventCenter = engine.getEventCenter();
        if (eventCenter != null) {

            eventCenter.register(
                    EventCodes.EVENT_ON_PULL_DOWN_REFRESH, new OperatePullDownSubscriber());
        }
    }

    @Override
    public Object getInnerAdapter() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        requestData(null);
    }

    @Override
    public void registerComponentToVHIndexer() {

        vhIndexer.add(OperateDataModel.class, OperateViewHolder.FACTORY);
    }

    @Override
    public Object getItem(int groupIndex, int allIndex) {
        return mOperateData != null ? mOperateData : null;
    }

    @Override
    public long getItemId(int groupIndex, int allIndex) {
        return groupIndex;
    }

    @Override
    public int getItemCount() {
        // At most one item: the banner model, or nothing until data arrives.
        return mOperateData != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int groupIndex, int allIndex) {
        // Calls getClass on mOperateData, so this must only be reached while getItemCount returns
        // 1.
        return vhIndexer.type(mOperateData.getClass());
    }

    @Override
    public View getView(int groupIndex, View contentView, ViewGroup parent, int allIndex) {
        return null;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The indexer maps viewType back to OperateViewHolder.FACTORY, which
        // registerComponentToVHIndexer adds.
        CartViewHolder<? extends View, ? extends Object> viewHolder = vhIndexer.create(viewType, engine, parent);
        if (viewHolder != null) {
            return new RecyclerViewHolder(viewHolder.createView(parent), viewHolder);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int groupIndex, int allIndex) {

        CartViewHolder<? extends View, ? extends Object> h = viewHolder.getInnerHolder();

        if (h != null) {
            h.bind(mOperateData);
        }
    }

}
