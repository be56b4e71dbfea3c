/*
 * A cart container that loads and shows the "guess you like" recommendation list below the cart.
 * requestData marks the container as showing once the cart reports its end page, then
 * loadRecommend decides, based on a remote switch, whether to query now. queryRecommend sends the
 * request through a lazily created RecommendEngine, which calls back onSuccess or onError. Those
 * callbacks keep recommendRequested current, so a query is not repeated until a reset or a
 * failure. configContainer must run first: it creates the adapter that every recycler method here
 * delegates to, and it registers the cart events that drive requests and resets.
 */
package com.taobao.ju.android.cart.recommend;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.core.container.BaseContainer;
import com.alibaba.android.cart.kit.core.recycler.RecyclerViewHolder;
import com.taobao.ju.android.cart.recommend.event.RequestRecommendEvent;
import com.taobao.ju.android.cart.recommend.event.ResetRecommendEvent;
import com.taobao.ju.android.cart.recommend.controller.CustomBtnConfig;
import com.taobao.ju.android.cart.recommend.listener.EventListener;
import com.taobao.ju.android.cart.recommend.listener.RecommendResponseListener;
import com.taobao.ju.android.common.usertrack.UserTrack;
import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;
import com.taobao.ju.track.param.JParamBuilder;
import com.taobao.orange.OrangeConfig;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopResponse;

public class RecommendContainer extends BaseContainer implements RecommendResponseListener {

    public static final String CONTAINER_KEY = "recommend_container";
    private RecommendRecyclerAdapter adapter;

    /**
     * Created on the first query and reused for every later one.
     */
    RecommendEngine recommendEngine;

    private RecommendContent content;

    private EventListener listener;

    private CustomBtnConfig customBtnConfig;

    //是否已发起过推荐请求
    private boolean recommendRequested = false;

    public RecommendContainer() {
        // The container starts hidden and stays hidden until requestData sees the cart's end page.
        setShowing(false,false);
    }

    @Override
    public void requestData(HashMap<String, Object> params) {
        // 添加埋点逻辑
        if (CartManager.getInstance(engine.getCartFrom()).isEndPage() && !isShowing()) {
            // Showing is switched on only on a move from hidden to showing, so the load click is
            // tracked once per reset, not on every request.
            setShowing(true, false);
            if (engine != null) {
                UserTrack.click(engine.getContext(), JParamBuilder.make(UTCtrlParam.CART_RECOMMEND_LIST_LOAD), true);
            }
        }

        // Runs on every requestData call, whether or not the container is showing; loadRecommend's
        // own flag stops duplicate queries.
        loadRecommend();
    }

    public String getGuessYouLikeTip() {
        return "点此看 购物车猜你喜欢";
    }

    /**
     * Clears the requested flag and hides the container, so the next requestData can query again
     * and log the load event again.
     */
    public void resetIsGetRecommendSuccess() {
        //状态重置为，未请求过
        recommendRequested = false;
        setShowing(false,false);
    }

    private void loadRecommend() {
        // 开关打开时，只在购物车已到最后一页时请求推荐
        if (!recommendRequested) {

            String appfrom = "cart_switch";
            String key = "cart_query_recomm_endpage";
            String defautlt = "false";
            // Only the exact string "true" turns the switch on. The default "false", or a value
            // such as "TRUE", takes the else branch and queries without checking the page.
            boolean open = "true".equals(OrangeConfig.getInstance().getConfig(appfrom, key, defautlt));
            if (open) {
                if (CartManager.getInstance(engine.getCartFrom()).isEndPage()) {
                    queryRecommend();
                }
            } else {
                queryRecommend();
            }
        }
    }

    /**
     * 发起网络请求
     */
    public void queryRecommend() {
        // The flag is set before sending, so requestData calls made while a request is in flight
        // do not start a second one.
        recommendRequested = true;
        if (recommendEngine == null) {
            recommendEngine = new RecommendEngine(engine.getContext());
        }
        recommendEngine.requestRecommend(this);
    }

    @Override
    public void onError(MtopResponse response) {
        // Clearing the flag lets the next requestData retry after a failed request.
        recommendRequested = false;
    }

    @Override
    public void onSuccess(RecommendContent content) {
        recommendRequested = true;
        this.content = content;
        // If configContainer has not created the adapter yet, the content is kept only in this
        // field and is not pushed to any adapter here.
        if (adapter != null) {
            adapter.setData(this.content, listener, customBtnConfig);
        }
    }

    @Override
    public void onDestroy() {
        content = null;
        customBtnConfig = null;
        listener = null;
        if (adapter != null) {
            // The adapter keeps its content in a static field that outlives this instance, so it
            // is cleared here explicitly.
            RecommendRecyclerAdapter.recommendContent = null;
            adapter = null;
        }
        super.onDestroy();
    }


    @Override
    public void configContainer() {
        if (adapter == null) {
            // Creating the adapter also replaces the adapter's static view-type map.
            adapter = new RecommendRecyclerAdapter(vhIndexer, engine);
        }
        com.taobao.android.trade.event.EventService eventCenter = engine.getEventCenter();
        if (eventCenter != null) {
            // A successful cart query and a pull-down refresh are each routed to their own event
            // handler.
            eventCenter.register(com.alibaba.android.cart.kit.event.EventCodes.EVENT_ON_QUERYCART_REQUEST_FINISH_SUCCESS, new RequestRecommendEvent());
            eventCenter.register(com.alibaba.android.cart.kit.event.EventCodes.EVENT_ON_PULL_DOWN_REFRESH, new ResetRecommendEvent());
        }
    }

    @Override
    public Object getInnerAdapter() {
        return adapter;
    }

    @Override
    public void registerComponentToVHIndexer() {
        if (adapter != null) {
            // Does nothing unless configContainer has already created the adapter.
            adapter.registComponentToVHIndexer();
        }
    }

    @Override
    public Object getItem(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getItemId(int groupPosition, int childPosition) {
        // The group position is used directly as the id; childPosition is ignored.
        return groupPosition;
    }

    @Override
    public int getItemCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    @Override
    public int getItemViewType(int groupPosition, int childPosition) {
        // Only groupPosition reaches the adapter, because each recommend row is one flat recycler
        // item.
        return adapter != null ? adapter.getItemViewType(groupPosition) : 0;
    }

    @Override
    public View getView(int groupPosition, View convertView, ViewGroup parent, int isExpand) {
        // RecyclerView版本，不要实现该方法
        return null;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null when configContainer has not run yet.
        return adapter != null ? adapter.onCreateViewHolder(parent, viewType) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int groupPosition, int childPosition) {
        if (adapter != null) {
            adapter.onBindViewHolder(holder, groupPosition);
        }
    }


}
