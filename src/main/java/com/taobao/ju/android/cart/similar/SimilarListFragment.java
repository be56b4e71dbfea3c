/*
 * Fragment that loads one page of items similar to a given id and shows them in a pull-to-refresh
 * recycler list. onViewCreated sets up the views and calls loadList, which is gated by
 * isDestroyed, isLoading and isFinished. The request callbacks onSuccess_, onError_, onException_
 * and onUITaskEnd_ then fill the list, show error pages or clear the loading state. A successful
 * page sets isFinished, so only a pull to refresh, which clears it, can trigger another request.
 * Items are merged through SimilarItemList and stored under KEY_DATA_ITEM in the data map set on
 * the adapter.
 */
package com.taobao.ju.android.cart.similar;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.similar.business.SimilarBusiness;
import com.taobao.ju.android.cart.similar.business.SimilarData;
import com.taobao.ju.android.common.JuFragment;
import com.taobao.ju.android.common.actionbar.JuActionBar;
import com.taobao.ju.android.common.global.ParamType;
import com.taobao.ju.android.common.model.JuItemSummary;
import com.taobao.ju.android.common.model.MixType;
import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;
import com.taobao.ju.android.common.widget.pulltorefresh.PullRefreshLayout;
import com.taobao.ju.android.common.widget.recycler.BaseRecycler;
import com.taobao.ju.android.common.widget.recycler.RecyclerDataMap;
import com.taobao.ju.android.sdk.exception.GenericException;
import com.taobao.ju.track.server.JTrackParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class SimilarListFragment extends JuFragment{

    private BaseRecycler mList;
    private RecyclerDataMap mDataMap;
    private SimilarListAdaper mAdapter;

    /**
     * Key under which the current SimilarItemList is stored in mDataMap.
     */
    public static final int KEY_DATA_ITEM = 1;
    /**
     * isFinished blocks further loads once a page has arrived, isLoading blocks overlapping
     * requests, and isDestroyed blocks loads and callbacks after the view is gone.
     */
    boolean isFinished = false;
    public boolean isDestroyed = false;
    boolean isLoading = false;
    private String mSimilarId;
    private PullRefreshLayout mRefreshLayout;
    private SimilarBusiness mSimilarBusiness;

    int mListScrollPosition;

    /**
     * The id is read when loadList sends its request, so it must be set before the view is created
     * for the first load to use it.
     */
    public void setSimilarId(String similarId) {
        mSimilarId = similarId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void onJuActionBarUpdate(JuActionBar juActionBar) {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jhs_cart_similar_fragment_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initData so an early failure already has a container for its error page.
        setErrorPageContainerId(R.id.jhs_cart_similar_list_no_network);
        initViews(view);
        initData();
    }

    @Override
    public void onRetry(){
        super.onRetry();
        // Retry goes through loadList, which does nothing while a request is pending or after a
        // page has already loaded.
        loadList();
    }

    private void initViews(View view) {
        FragmentActivity context = getActivity();
        mList = (BaseRecycler) view.findViewById(R.id.jhs_cart_similar_listview);
        mList.setHasFixedSize(true);
        mDataMap = new RecyclerDataMap();
        mAdapter = new SimilarListAdaper(context);
        // The adapter and this fragment share mDataMap; addItemList writes into it and then
        // notifies the adapter.
        mAdapter.setDataMap(mDataMap);
        mList.setAdapter(mAdapter);
        mRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.jhs_cart_similar_pulltorefresh_lv);
        mRefreshLayout.setHeaderSource(1);
        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        mList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs the recycler's layout manager to be a LinearLayoutManager or a
                // subclass of it.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int count = layoutManager.getItemCount();
                mListScrollPosition = firstPosition;
                if (isLoading || isFinished) {
                    return;
                }

            }
        });
    }

    private void initData() {
        // The flags are reset because a re-created view reuses this fragment instance, whose
        // onDestroyView left isDestroyed set to true.
        isDestroyed = false;
        isLoading = false;
        isFinished = false;
        loadList();
        mAdapter.notifyDataSetChanged();
    }

    final boolean loadList() {
        // Returns false without sending anything when the view is destroyed, a request is pending
        // or a page has already loaded; true means a request was sent.
        if (isDestroyed || isLoading || isFinished) {
            return false;
        }
        // isLoading is cleared again in onUITaskEnd_ and in onDestroyView.
        isLoading = true;
        if (mSimilarBusiness == null) {
            mSimilarBusiness = new SimilarBusiness(getContext(), this);
        }
        mSimilarBusiness.requestSimilar(mSimilarId, this, 3400);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the fragment as destroyed so pending callbacks return early and loadList refuses
        // new requests until initData resets the flags.
        isDestroyed = true;
        isLoading = false;
        isFinished = false;
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        mList.setOnScrollListener(null);
    }

    protected void onSuccess_(int jfid, MtopResponse mtopResponse, BaseOutDo mtopBaseOutDo, Object o) throws GenericException {
        Activity activity = getActivity();
        // Responses that arrive after the activity finishes or the view is destroyed are dropped;
        // each callback below repeats this guard.
        if (activity == null || activity.isFinishing() || isDestroyed) {
            return;
        }
        ArrayList<JuItemSummary> modelList = null;
        JTrackParams itemsTrackParams = null;
        SimilarData mtopData = (SimilarData) mtopBaseOutDo.getData();
        if (mtopData != null) {
            if (mtopData.model == null) {
                modelList = new ArrayList<JuItemSummary>();
            } else {
                modelList = mtopData.model;
            }
            itemsTrackParams = mtopData.trackParams;
        }
        // Null data, or an empty model list, ends here without touching the list, and isFinished
        // stays false, so a refresh or retry can still load.
        if (modelList == null || modelList.isEmpty()) {
            return;
        }

        // One copy of the list-level track params is shared by every item as transientTrackParams,
        // while each item's own trackParams is replaced by the combination of the list params and
        // its own.
        JTrackParams transientTrackParams = new JTrackParams();
        transientTrackParams.putAll(itemsTrackParams);

        //把列表的埋点参数合并到每个条目
        for (MixType mixType : modelList) {
            if (mixType != null) {
                mixType.trackParams = JTrackParams.addAll(itemsTrackParams, mixType.trackParams);
            }
            if (mixType instanceof JuItemSummary) {
                ((JuItemSummary)mixType).transientTrackParams = transientTrackParams;
            }
        }

        // One response is treated as the whole list. isFinished stops further loads, and
        // addItemList is told this is both the first and the last page, so any existing items are
        // replaced and no trailing item is held back.
        isFinished = true;
        addItemList(modelList, true, true);
    }

    protected void onError_(int jfid, MtopResponse mtopResponse, Object o) throws GenericException {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || isDestroyed) {
            return;
        }
        // A locked API result shows the traffic limit page. Otherwise an error page appears only
        // when the list is empty: the no-network page for a network error and the timeout page for
        // anything else.
        if (mtopResponse != null && mtopResponse.isApiLockedResult()) {
            showTrafficLimit();
        } else {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
            } else {
                if (mtopResponse != null && mtopResponse.isNetworkError()){
                    showNoNetwork();
                }else{
                    showLoadingTimeout();
                }
            }
        }
    }

    protected void onException_(int jfid, Object o, GenericException e){
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || isDestroyed) {
            return;
        }

        // An exception shows the no-network page only when nothing is listed yet; items already
        // shown stay visible.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
        } else {
            showNoNetwork();
        }
    }
    
    protected void onUIBefore_(int jfid, Object o) throws GenericException{
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || isDestroyed) {
            return;
        }
        if (mAdapter == null || mAdapter.getItemCount() > 0) {
        } else {
        }
    }

    public void onUITaskEnd_(int jfid, Object o) throws GenericException {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || isDestroyed) {
            return;
        }
        // Runs after each request to clear isLoading and stop the refresh spinner, which allows
        // the next load.
        isLoading = false;
        mRefreshLayout.setRefreshing(false);
        if (mAdapter != null && mAdapter.getItemCount() <= 0) {
            dismissNoDataTip();
        }
    }
    
    /**
     * Builds a fresh SimilarItemList. For a first page only newList is used; otherwise the stored
     * list's items and held-back item are copied in before appending. The result replaces the
     * stored entry.
     */
    void addItemList(List<JuItemSummary> newList, boolean isFirst, boolean isLast) {
        SimilarItemList list = new SimilarItemList();
        if(isFirst) {
            list.append(newList, mAdapter.getViewTypeSelector(), isLast);
        } else {
            SimilarItemList mItemList = (SimilarItemList)mDataMap.get(KEY_DATA_ITEM);
            if (mItemList != null) {
                list.update(mItemList);
            }
            list.append(newList, mAdapter.getViewTypeSelector(), isLast);
        }
        
        //配置点击埋点
        if(list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                JuItemSummary item = list.get(i);
                if(item != null){
                    HashMap<String, Object> userParamSnapshot = new HashMap<String, Object>();
                    userParamSnapshot.put(ParamType.PARAM_URL.getName() , item.extend != null ? item.extend.juItemUrl : "");
                    userParamSnapshot.put(ParamType.PARAM_ITEM_TYPE.getName(), item.general != null ? item.general.mixType : 1);
                    userParamSnapshot.put(ParamType.PARAM_ITEM_ID.getName(), item.baseinfo != null ? item.baseinfo.itemId : "");
                    userParamSnapshot.put(ParamType.PARAM_JU_ID.getName(), item.baseinfo != null ? item.baseinfo.juId : "");
                    userParamSnapshot.put(ParamType.PARAM_POS.getName(), (i + 1) + "");
                    userParamSnapshot.put(ParamType.PARAM_TAG.getName(), item.extend != null ? item.extend.fwType : null);
                    item.configClickBuilder(UTCtrlParam.CART_SIMILAR_LIST, userParamSnapshot, true);
                }
            }
        }
        // Stored under KEY_DATA_ITEM so that a later non-first call can read it back; the whole
        // list is then redrawn.
        mDataMap.addData(KEY_DATA_ITEM, list, true);
        mAdapter.notifyDataSetChanged();
    }
}
