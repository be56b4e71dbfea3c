/*
 * Drives a shopping-cart screen: it loads cart pages through a host action listener, parses each
 * response into the shared CartEngine singleton, and redraws the list, tab header, bottom bar and
 * closing-cost footer from the engine's header, body and footer. A load starts in queryData, goes
 * through request(701) to QueryCallback, and ends in setData followed by updateUI; delayToShowList
 * and doQueryNotFullOfScreen fetch further pages until the screen is filled or the last page is
 * reached. User taps arrive through the click listeners and through messages on mHandler, which
 * handleMessage maps onto delete, favourite, quantity, SKU and checkout flows that reuse the same
 * request and redraw path. Boolean fields for preload, first query, first entry, forced query and
 * edit mode are shared by all these paths and decide which branch each callback takes. init must
 * run before any query and initView before any redraw, because they create the handler, request
 * options and views those steps use.
 */
package com.taobao.android.trade.cart;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.recommend.model.RecommendItem;
import com.taobao.android.trade.recommend.component.RecommendComponent;
import com.taobao.android.trade.cart.action.CartOperations;
import com.taobao.android.trade.cart.adpater.CartListAdapter;
import com.taobao.android.trade.cart.groupcharge.GroupChargeController;
import com.taobao.android.trade.cart.groupcharge.CartGroupChargeAdapter;
import com.taobao.android.trade.cart.listener.CartRequestCallback;
import com.taobao.android.trade.cart.listener.CartQueryRequest;
import com.taobao.android.trade.cart.statistics.CartEventStatistics;
import com.taobao.android.trade.cart.ui.GoodsCellComponent;
import com.taobao.android.trade.cart.ui.InvalidGroupComponent;
import com.taobao.android.trade.cart.ui.CartLoadMoreComponent;
import com.taobao.android.trade.cart.ui.CartSplitJoinRegister;
import com.taobao.android.trade.cart.ui.CartTabComponent;
import com.taobao.android.trade.cart.ui.CartViewBuilder;
import com.taobao.android.trade.cart.ui.GroupChargeType;
import com.taobao.android.trade.cart.ui.ChargeGroup;
import com.taobao.android.trade.cart.ui.CartGroup;
import com.taobao.android.trade.cart.ui.view.CartBaseViewController;
import com.taobao.android.trade.cart.ui.view.CartBottomView;
import com.taobao.android.trade.cart.ui.view.CartClosingCostView;
import com.taobao.android.trade.cart.ui.view.CartTabView;
import com.taobao.android.trade.cart.ui.view.CartTitleView;
import com.taobao.android.trade.cart.uikit.extend.feature.features.SmoothScrollFeature;
import com.taobao.android.trade.cart.uikit.feature.features.PullToRefreshFeature;
import com.taobao.android.trade.cart.uikit.feature.view.TListView;
import com.taobao.ju.android.cart.CartHelper;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.android.trade.cart.utils.CartPerformanceTrace;
import com.taobao.android.trade.cart.utils.CartPreferences;
import com.taobao.android.trade.cart.utils.CartRequestBuilder;
import com.taobao.android.trade.cart.utils.ProxyHelper;
import com.taobao.android.trade.cart.utils.view.CartAlertDialog;
import com.taobao.android.trade.cart.utils.view.LimitDialog;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.model.RecommendResult;
import com.taobao.wireless.trade.mcart.sdk.co.request.RequestOptions;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartComponentUtils;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FindEntrenceRules;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GoodsComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddFavorRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.RecommendRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagSecondaryRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagTertiaryRequest;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngineContext;
import com.taobao.wireless.trade.mcart.sdk.utils.NotificationCenter;
import com.taobao.wireless.trade.mcart.sdk.utils.ReadOnlyNotificationCenter;
import com.taobao.wireless.trade.mcart.sdk.utils.CheckResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Implementing Handler.Callback lets mHandler, built in init over the main looper with this
 * fragment as callback, deliver its messages to handleMessage. CartGroupChargeAdapter.Callback
 * supplies call(), through which a group picked in the group-charge dialog is sent to checkout.
 */
public class CartFragment extends BaseFragment implements
        Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CartGroupChargeAdapter.Callback {

    /**
     * Log tag used when doLoadNextPage requests the next page.
     */
    public static final String TAG = CartFragment.class.getSimpleName();

    /**
     * List view found in initView; it carries the tab header and is hidden when there is no header
     * data.
     */
    private TListView mCartListView;
    /**
     * Header data wrapped from the engine by setData; null switches updateUI to the full-page
     * empty or error layout. setData never sets it back to null, so once filled it keeps its last
     * value.
     */
    private CartTabComponent mHeadData;
    /**
     * Rows handed to the list adapter, built by CartViewBuilder from the engine body; null when
     * the engine holds no data.
     */
    private List<CartComponent> mBodyData;
    /**
     * Footer components passed to the closing-cost view together with the edit flag.
     */
    private List<CartComponent> mFooterData;
    /**
     * Tab used whenever mTabView does not exist yet; onPause stores the current tab here so the
     * next first query reopens it.
     */
    public CartQueryType mDefaultTabType = CartQueryType.QUERYTYPE_ALL;
    public CartTabView mTabView;
    /**
     * Created once in init on the main looper and destroyed in onDestroy.
     */
    public CartMessageHandler mHandler;
    public CartOperations mCartUIBusiness;
    /**
     * Toggled by the edit button; updateUI forces it back to false when a successful load returns
     * no goods.
     */
    public boolean mIsEditStatus = false;
    public CartViewBuilder mCartViewBuilder;
    /**
     * Scroll snapshot taken by setListViewStatus: the adapter position of the first visible row,
     * or -1 before any snapshot. It is restored together with mFirstItemTop after the adapter is
     * refilled.
     */
    public int mFirstItemPosition = -1;
    /**
     * Pixel offset of the first visible row's top edge at snapshot time; it stays -1 until a child
     * exists, and while it is -1 no scroll restoring happens.
     */
    private int mFirstItemTop = -1;
    private CartClosingCostView mClosingCostView;
    protected CartTitleView mTitleView;
    private CartBottomView mBottomView;
    private Button mEditBtn;
    private CartListAdapter mCartListAdapter;
    private LinearLayout mCartDelelteLayout, mCartFavLayout;
    /**
     * Rebuilt each time charge() finds that the checked goods cannot be submitted together.
     */
    protected GroupChargeController mCartGroupcharge;
    private CheckSuccessObserver mObserverSuccess;
    private CheckErrorObserver mObserverError;
    /**
     * When true, queryData treats the next call as forced and clears the flag.
     */
    private boolean mIsModified = false;
    /**
     * SKU cell last sent for re-selection; request 706 reads its item, and UpdateSkuCallback uses
     * its item id to roll back on failure.
     */
    public GoodsCellComponent mCurrentSkuComponent = null;
    /**
     * Item whose quantity was last edited; request 704 sends only this item and
     * UpdateQuantityCallback resets it on failure.
     */
    public ItemComponent mCurrentItemComponent = null;
    /**
     * One-shot switch for request 702: when set, all invalid goods on the ALL tab are deleted
     * instead of the checked or queued ones, and the flag is cleared once that request is sent.
     */
    public boolean mIsCleanInvalidGoods = false;
    /**
     * Set by init. The first updateUI that runs while it is true closes the load timer and clears
     * it, and while it is true QueryCallback.onSuccess frees the engine before parsing.
     */
    public boolean mIsFristEnter = true;
    /**
     * Set when checkout is opened so onResume forces a fresh query on return.
     */
    private boolean mDidCharge = false;
    /**
     * Refreshes the current tab, or the default tab before the tab view exists, with a forced
     * query whenever a local broadcast with action cartRefreshData arrives. Registered in
     * onViewCreated and unregistered and nulled in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cartRefreshData")) {
                if (mTabView != null) {
                    queryData(mTabView.getTabType(), true);
                } else {
                    queryData(mDefaultTabType, true);
                }
            }
        }
    };
    /**
     * True only on the entry that consumed the stored first-enter preference; it selects the
     * first-load timer pair over the normal one and is cleared once that timer is closed.
     */
    private boolean mIsFirstRun = false;
    /**
     * True from the moment a next-page query is sent until its callback arrives; addQueryParams
     * copies it onto each request, and queryData sends nothing while it is set.
     */
    private boolean mPreLoad = false;
    /**
     * True between doFirstQuery and the first redraw or failure; it is copied onto requests and
     * passed to each trace call so first-load timings are kept apart.
     */
    public boolean mDoFirstQuery = false;
    /**
     * Set when the first query is answered from cache, and passed to cartLoadEnd.
     */
    public boolean mIsBackFromCache = false;
    /**
     * Lets the first non-preload success take the first-query path, which ends the first-query
     * timer and starts page filling; cleared there.
     */
    public boolean mIsFirstCallonSuccess = true;
    public boolean mPreLoadSuccess = false;
    /**
     * Set by request 701 for forced queries; QueryCallback.onSuccess then frees the engine before
     * parsing, so the new response replaces old pages, and clears it. doQueryError also clears it.
     */
    public boolean mIsForceQuery = false;
    /**
     * Paired with mFillLoad: when this is false, the next successful query sets it true and ends
     * the fill load. While mFillLoad is true the edit button is ignored.
     */
    public boolean mHasBeenFilled = true;
    private boolean mFillLoad = false;
    /**
     * One-shot request for setData to have the view builder append its end-of-body component; set
     * when paging stops before the last page because the retry limit was reached or a page failed,
     * and consumed by the next setData.
     */
    private boolean mAddComponentAtEndOfBody = false;
    /**
     * When set, onCached skips redrawing, and the next updateUI restores the saved scroll position
     * and clears it; query errors also clear it.
     */
    public boolean mIsAddCartFromExternal = false;
    /**
     * Together with mUpdateUISuccessLastTime, lets onResume retry with a normal query when the
     * last redraw reported failure.
     */
    private boolean mHasUpdateUI = false;
    private boolean mUpdateUISuccessLastTime = false;
    /**
     * True while the latest query was forced or triggered by mIsModified; updateUI resets it.
     */
    private boolean mDoingForceQueryForMonitor = false;
    /**
     * Whether recommendations are fetched and appended after the last page. Read from preferences
     * on creation, set by each successful query from the entrance rules, and saved back in
     * onDestroy.
     */
    public boolean mRecommendOpen = false;
    /**
     * Filled by setRecommendGoodsInfo from each recommend response; setData copies it into
     * mCurrentRecommendComponent when the last page is shown.
     */
    private RecommendComponent mLastQueryRecommendComponent = null;
    private RecommendComponent mCurrentRecommendComponent = null;
    private boolean mIsRecommendSku = false;
    private RecommendItem mRecommendGoodsInfo = null;
    /**
     * Entrance rules taken from the engine after each successful query; null turns recommendations
     * off, and message 333 builds its H5 link from them.
     */
    public FindEntrenceRules mFindEntrenceRules = null;
    /**
     * Shop currently in per-shop edit mode, or null; setData reapplies its edit state after every
     * rebuild, so reloading keeps that shop in edit mode.
     */
    private com.taobao.android.trade.cart.ui.ShopComponent mCurrentShopComponent = null;
    /**
     * A single item queued for deletion; when non-null, request 702 deletes it together with its
     * related items instead of the checked goods.
     */
    public ItemComponent mToDeleteItemComponent = null;
    public CartAlertDialog mTipDialog, mCleanTipDialog;
    private CartAlertDialog mMergeChargeDialog;
    public LimitDialog mLimitDialog;
    /**
     * Checked valid items captured by charge(); message 108 sends this list to checkout.
     */
    private List<ItemComponent> mToChargeList;
    public PullToRefreshFeature mPullToRefresh;
    private View mRootView;
    /**
     * Receives the cartchecksuccess and cartcheckerror notifications for the two observers;
     * removed and nulled in onDestroy.
     */
    private NotificationCenter mNotificationCenterProxy;
    public CartEventStatistics mEvent;
    private TextView mTv_CartTitle;
    private RecommendItemsCallback mRecommendGetGoodsListener;
    /**
     * Set from the fragment arguments when they carry cartfrom equal to detail; the item id is
     * then stored in mItemIdOfDetail.
     */
    private boolean mIsFromDetail = false;
    private String mItemIdOfDetail;
    /**
     * Marks that queryData started the forced-query timer, so queryTimeCostStat ends the matching
     * timer.
     */
    private boolean mIsDoingForceQuery;
    /**
     * Lap clock for outputTimeCost: each call logs the span since the previous lap.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Set by quantity edits, SKU changes and deletions; onDestroy then broadcasts a cart data
     * update.
     */
    private boolean mSendMsgToUpdateOtherCart = false;
    /**
     * One options object reused for every cart query; request and doLoadNextPage overwrite
     * refreshCache, isPage and NetType before each send.
     */
    private RequestOptions mParam;
    /**
     * Set true by init and cleared by the first queryData that sends a request.
     */
    private Boolean mIsFirstQueryWithSameUser;

    public Activity mActivity;

    /**
     * Message code for the delayed redraw scheduled by delayToShowList and handled in
     * handleMessage.
     */
    private static final int DELAY_TO_SHOW_LIST = 1;

    /**
     * Stores the activity and event statistics before calling super, then inflates the cart layout
     * between the set-content-view trace marks. The layout is inflated without a parent, so the
     * inflater does not apply layout params to the root from XML.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        mEvent = CartRegistry.getEventStatistics();

        super.onCreateView(inflater, container, savedInstanceState);
        CartPerformanceTrace.cartsetContentViewStart();
        View view = inflater.inflate(R.LayoutRes.cart3, (ViewGroup) null);
        CartPerformanceTrace.cartsetContentViewEnd();
        return view;
    }

    /**
     * Sets up in a fixed order: free the engine, start timers, init, first query, optional
     * recommendation query, read arguments, initView, then register the refresh receiver and the
     * split-join rule. Because initView runs after doFirstQuery, mTabView is still null on a fresh
     * view, so the first query goes straight through queryData with mDoFirstQuery set.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstance) {
        mRootView = v;
        // Engine data left by an earlier cart screen is dropped, so only this screen's queries
        // populate it.
        CartEngine.getInstance().free();
        super.onViewCreated(v, savedInstance);
        CartPerformanceTrace.cartonCreatStart();
        CartPerformanceTrace.cartNativeTimeStart();

        // isFirstEnter also clears the stored flag, so only one entry ever takes the first-load
        // timer branch.
        mIsFirstRun = isFirstEnter();
        if (mIsFirstRun) {
            CartPerformanceTrace.cartLoadFirstStart();
        } else {
            CartPerformanceTrace.cartLoadStart();
        }

        mStartTime = System.currentTimeMillis();

        // Without network, the load timers are closed at once, and mIsFristEnter is cleared after
        // init (which sets it) so updateUI will not close them again.
        boolean networkAvailable = ProxyHelper.isNetworkAvailable(mActivity.getApplication());
        if (!networkAvailable) {
            if (mIsFirstRun) {
                CartPerformanceTrace.cartLoadFirstEnd();
                mIsFirstRun = false;
            } else {
                CartPerformanceTrace.cartLoadEnd(mIsBackFromCache);
            }
            CartPerformanceTrace.cartNativeTimeEnd();
        }
        CartPerformanceTrace.cartInitStart();
        // Must precede doFirstQuery: queryData needs mParam, mCartUIBusiness and mHandler, which
        // are created here.
        init();
        if (!networkAvailable) {
            mIsFristEnter = false;
        }
        CartPerformanceTrace.cartInitEnd();

        CartPerformanceTrace.cartShowProgressStart();
        doFirstQuery();
        // The recommendation flag comes from preferences and defaults to true when preferences are
        // missing; the query only runs when the UI config also enables recommendations.
        mRecommendOpen = getRecommendOpen();
        if (mRecommendOpen
                && CartRegistry.getUIConfig().isShowRecommend) {
            queryRecommend();
        }
        CartPerformanceTrace.cartShowProgressEnd();
        outputTimeCost("setContentView()");

        // Only a cartfrom argument equal to detail marks the entry as coming from a detail page;
        // any other value clears the flag, and missing arguments leave it unchanged.
        Bundle data = getArguments();
        if (data != null) {
            String from = data.getString("cartfrom");
            if (from != null
                    && from.equals("detail")) {
                mIsFromDetail = true;
                mItemIdOfDetail = data.getString("itemId");
            } else {
                mIsFromDetail = false;
            }
        }

        CartPerformanceTrace.cartInitViewStart();
        // Requires mHandler from init, because the tab view is built with it.
        initView();
        CartPerformanceTrace.cartInitViewEnd();
        CartPerformanceTrace.cartInitActionBarItemStart();
        initActionBarItem();
        CartPerformanceTrace.cartInitActionBarItemEnd();
        outputTimeCost("initActionBarItem()");

        CartPerformanceTrace.cartTailStart();
        // Registered only after the views exist; the receiver falls back to the default tab
        // whenever mTabView is null.
        registerReceiver();
        CartSplitJoinRegister.registerSplitJoinRule();
        CartPerformanceTrace.cartTailEnd();
        CartPerformanceTrace.cartonCreatEnd();
        outputTimeCost("tail in onCreat():");
    }

    /**
     * Logs the milliseconds since the previous lap and starts a new lap; e.g. mStartTime 1000 and
     * now 1045 logs 45 ms, and the next lap counts from 1045.
     */
    public void outputTimeCost(String str) {
        mEndTime = System.currentTimeMillis();
        long time = mEndTime - mStartTime;

        CartLogger.Logi("CartTimeCost: " + str + " : ", time + " ms.");

        mStartTime = mEndTime;
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app process with action
     * cartRefreshData reach mReceiver.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cartRefreshData");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, intentFilter);
    }

    private void initActionBarItem() {
        // do nothing
    }

    /**
     * With a tab view, the default tab is handed to setTabType with true; otherwise the
     * first-query timer starts, mDoFirstQuery is set and a non-forced query is sent directly.
     */
    private void doFirstQuery() {
        if (mTabView != null) {
            mTabView.setTabType(mDefaultTabType, true);
        } else {
            CartLogger.Logi("cart2", "doFirstQuery_try .queryData(DEFAULT_QUERY_TYPE,false)");
            outputTimeCost("before queryData()");
            CartPerformanceTrace.cartFirstQueryStart();
            mDoFirstQuery = true;
            queryData(mDefaultTabType, false);
        }
        outputTimeCost("in doFirstQuery()");
    }

    /**
     * Each helper is created only when missing, so a repeated call keeps existing instances and
     * observer registrations, while the first-enter and same-user flags are reset on every call.
     */
    private void init() {
        if (mRecommendGetGoodsListener == null) {
            mRecommendGetGoodsListener = new RecommendItemsCallback(this);
        }
        if (mObserverSuccess == null) {
            mObserverSuccess = new CheckSuccessObserver();
        }

        if (mObserverError == null) {
            mObserverError = new CheckErrorObserver();
        }

        if (mNotificationCenterProxy == null) {
            // Both observers are registered once on the proxy and removed in onDestroy.
            mNotificationCenterProxy = new ReadOnlyNotificationCenter();
            mNotificationCenterProxy.addObserver("cartchecksuccess", mObserverSuccess);
            mNotificationCenterProxy.addObserver("cartcheckerror", mObserverError);
        }

        if (mCartUIBusiness == null) {
            mCartUIBusiness = new CartOperations(mActivity.getApplication(), CartRegistry.getCartActionListener());
        }

        if (mParam == null) {
            // Defaults for the first query: paged, with cache allowed, on the current network
            // type.
            mParam = new RequestOptions();
            mParam.isPage = true;
            mParam.NetType = mCartUIBusiness.getNetWorkType(mActivity);
            mParam.refreshCache = false;
        }

        if (mHandler == null) {
            // The handler uses the main looper with this fragment as callback, so handleMessage
            // runs on the main thread.
            mHandler = new CartMessageHandler(Looper.getMainLooper(), this);
        }
        mIsFristEnter = true;
        mIsFirstQueryWithSameUser = true;
        outputTimeCost("in init(), new");
    }

    /**
     * Created lazily by the query callbacks, each of which calls onPullRefreshComplete on
     * mPullToRefresh right after this; it needs mCartListView, so initView must already have run.
     */
    public void initPullToRefreshFeature() {
        if (mPullToRefresh == null) {
            mPullToRefresh = new PullToRefreshFeature(mActivity);
            mPullToRefresh.enablePullDownToRefresh(true);
            mPullToRefresh.enablePullUpToRefresh(true);
            mCartListView.addFeature(mPullToRefresh);
            mPullToRefresh.setPullUpRefreshTips(new String[]{"上拉查看下一页",
                    "松手加载下一页", "正在加载中...", "到底了"});
            // Pull-down and pull-up events go to PullRefreshListener, which is given this
            // fragment.
            mPullToRefresh.setOnPullToRefreshListener(new PullRefreshListener(CartFragment.this));
        }
    }

    /**
     * Each view is looked up or built only once; the tab layout is added as a list header so it
     * scrolls with the goods, and receives mHandler and the default tab.
     */
    private void initView() {
        if (mTitleView == null) {
            mTitleView = (CartTitleView) mRootView.findViewById(R.IdRes.ff);
        }

        if (mBottomView == null) {
            mBottomView = (CartBottomView) mRootView.findViewById(R.IdRes.cart_bottom_view);
        }

        if (mCartListView == null) {
            mCartListView = (TListView) mRootView.findViewById(R.IdRes.cart_listview);
            // The list gets smooth scrolling and both item listeners, which route taps to
            // onItemClick and onItemLongClick.
            mCartListView.addFeature(new SmoothScrollFeature());
            mCartListView.setOnItemClickListener(this);
            mCartListView.setOnItemLongClickListener(this);

        }
        if (mTabView == null) {
            View tab = LayoutInflater.from(mActivity).inflate(R.LayoutRes.cart_tab, null);
            mTabView = new CartTabView(tab, mHandler, mActivity, mDefaultTabType, false);
            mCartListView.addHeaderView(tab);
        }

        if (mCartViewBuilder == null) {
            mCartViewBuilder = new CartViewBuilder();
        }
        if (mTv_CartTitle == null) {
            mTv_CartTitle = mTitleView.getCartTitle();
        }

        if (mEditBtn == null) {
            mEditBtn = mTitleView.getEditBtn();
        }
        outputTimeCost("initView():");
        // Closes the native-time trace started in onViewCreated.
        CartPerformanceTrace.cartNativeTimeEnd();
    }

    /**
     * Chooses between two layouts. With no header data the list is hidden and a full-page view is
     * shown: empty cart when success is true, error with a retry button otherwise. With header
     * data the list, tab, adapter, edit button, bottom bar and footer are refreshed from
     * mHeadData, mBodyData and mFooterData, so setData must have run first.
     */
    @SuppressWarnings("ResourceType")
    public void updateUI(boolean success) {
        CartPerformanceTrace.cartupdateUIStart(mDoFirstQuery);
        mHasUpdateUI = true;
        mCartListView.setVisibility(View.VISIBLE);
        View noDataView = mRootView.findViewById(R.IdRes.cart_no_data_layout);
        View errorView = mRootView.findViewById(R.IdRes.cart_interface_error_layout);
        if (mHeadData == null) {
            mCartListView.setVisibility(View.GONE);
            setBottomViewVisibility(View.INVISIBLE);
            mEditBtn.setVisibility(View.GONE);
            mEditBtn.setOnClickListener(null);
            mTv_CartTitle.setText("购物车");

            // The go-home and retry buttons get this fragment as listener, so taps land in
            // onClick.
            if (success) {
                noDataView.setVisibility(View.VISIBLE);
                noDataView.findViewById(R.IdRes.goto_homepage_btn).setOnClickListener(this);
                errorView.setVisibility(View.GONE);
                mIsEditStatus = false;
            } else {
                errorView.setVisibility(View.VISIBLE);
                errorView.findViewById(R.IdRes.retry_btn).setOnClickListener(this);
                noDataView.setVisibility(View.GONE);
            }
            mDoFirstQuery = false;

            // Closes the load timer at most once per init, choosing the first-run variant when
            // this entry consumed the first-enter flag.
            if (mIsFristEnter) {
                mIsFristEnter = false;
                if (mIsFirstRun) {
                    CartPerformanceTrace.cartLoadFirstEnd();
                    mIsFirstRun = false;
                } else {
                    CartPerformanceTrace.cartLoadEnd(mIsBackFromCache);
                }
            }
        } else {
            mCartListView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            // The title shows the total goods count only when the header carries it and the UI
            // config asks for it; e.g. a value of 12 gives the title with (12) appended.
            if (mHeadData != null && mHeadData.getAllItemComponent() != null && mHeadData.getAllItemComponent().getValue() != null) {
                int goodsCount = mHeadData.getAllItemComponent().getValue();
                if(CartRegistry.getUIConfig().showTotalGoodsCount){
                    mTv_CartTitle.setText("购物车(" + goodsCount + ")");
                }else{
                    mTv_CartTitle.setText("购物车");
                }
            } else {
                mTv_CartTitle.setText("购物车");
            }
            mTabView.setData(mHeadData);
            outputTimeCost("mTabView.setData()");

            // The adapter is created on the first redraw with header data and reused afterwards,
            // receiving new rows through setData.
            if (mCartListAdapter == null) {
                mCartListAdapter = new CartListAdapter(mBodyData, mActivity,
                        mIsEditStatus, mHandler);
                mCartListView.setAdapter(mCartListAdapter);
            }
            mCartListAdapter.setIsEdit(mIsEditStatus);
            mCartListAdapter.setData(mBodyData);
            outputTimeCost("mCartListAdapter.setData()");

            // With rows, the edit button label follows mIsEditStatus and the button is wired to
            // onClick. Without rows the tab header shows its own empty or error panel instead of
            // the full-page views, and the edit button and bottom bar are hidden.
            if (mBodyData != null && mBodyData.size() > 0) {
                mTabView.hiddenSpecialUi();

                if (mIsEditStatus) {
                    mEditBtn.setText("完成");
                } else {
                    mEditBtn.setText("编辑全部");
                }
                mEditBtn.setVisibility(View.VISIBLE);
                mEditBtn.setOnClickListener(this);
                setBottomViewVisibility(View.VISIBLE);
            } else {
                setBottomViewVisibility(View.INVISIBLE);
                mRootView.findViewById(R.IdRes.cart_no_data_layout).setVisibility(View.GONE);
                if (success) {
                    mTabView.showSpecialUi(CartTabView.TabSpecialUi.NO_DATA_LAYOUT);
                    mIsEditStatus = false;
                } else {
                    mTabView.showSpecialUi(CartTabView.TabSpecialUi.INTERFACE_ERROR_LAYOUT);
                }

                mEditBtn.setVisibility(View.GONE);
                mEditBtn.setOnClickListener(null);
                setBottomViewVisibility(View.GONE);
            }
            outputTimeCost("before updateBottomViewByEditStatus()");
            updateBottomViewByEditStatus();
            outputTimeCost("updateBottomViewByEditStatus()");

            // The closing-cost view is created once and then gets the footer together with the
            // edit flag.
            if (mClosingCostView == null) {
                mClosingCostView = new CartClosingCostView(mActivity, mHandler);
            }
            mClosingCostView.setData(mFooterData, mIsEditStatus);
            outputTimeCost("mClosingCostView.setData()");

            outputTimeCost("性能埋点");
            CartPerformanceTrace.cartupdateUIEnd(mDoFirstQuery);
            // Cleared after the end trace, so later redraws and requests are no longer treated as
            // the first query.
            mDoFirstQuery = false;

            if (mIsFristEnter) {
                mIsFristEnter = false;
                if (mIsFirstRun) {
                    CartPerformanceTrace.cartLoadFirstEnd();
                    mIsFirstRun = false;
                } else {
                    CartPerformanceTrace.cartLoadEnd(mIsBackFromCache);
                }
            } else {
                if (mDoingForceQueryForMonitor) {
                    if (!success) {
                        if (mHasUpdateUI) {
                            if (!mUpdateUISuccessLastTime) {
                                mUpdateUISuccessLastTime = false;
                            }
                        }
                    }
                }
            }

            // After an external add to cart the saved scroll position is restored once, and only
            // when a snapshot exists.
            if (mIsAddCartFromExternal == true) {
                if (mCartListView != null
                        && mFirstItemPosition != -1
                        && mFirstItemTop != -1) {
                    mCartListView.setSelectionFromTop(mFirstItemPosition,
                            mFirstItemTop);
                }
                mIsAddCartFromExternal = false;
            }

            // Records whether this redraw succeeded; onResume re-queries when it did not.
            mDoingForceQueryForMonitor = false;
            mUpdateUISuccessLastTime = success;
        }

    }

    /**
     * Reloads the rows from the engine and redraws as a success; the delete, favourite, quantity
     * and SKU callbacks and both check observers redraw through this.
     */
    public void updateUI() {
        setData();
        updateUI(true);
    }

    /**
     * 获取购物车的数据
     */
    public void setData() {
        // Rebuilds the screen data from the engine. The header is wrapped in a new
        // CartTabComponent, the body list is extended with recommendations on the last page and
        // with the end-of-body component when requested, and getBodyDatas then turns it into rows.
        // With no engine data only body and footer become null.
        CartStructureData mData = CartEngine.getInstance().getCartStructureData();
        if (mData != null) {
            CartTabComponent tab = new CartTabComponent();

            tab.setAll(mData.header);
            mHeadData = tab;

            List<CartComponent> bodyData = CartEngine.getInstance().getCartStructureData().body;
            boolean isEndPage = CartEngine.getInstance().isEndPage();
            // Recommendations are added only on the last page, and only when the copied component
            // holds items.
            if (isEndPage && mRecommendOpen) {
                copyRecommendGoodsInfo();
                if (mCurrentRecommendComponent != null
                        && mCurrentRecommendComponent.getData() != null
                        && mCurrentRecommendComponent.getData().size() > 0) {
                    mCartViewBuilder.addRecommendComponent(bodyData, mCurrentRecommendComponent);
                }
            }

            // The flag is cleared before use, so the end-of-body component is added once per
            // request.
            if (mAddComponentAtEndOfBody) {
                mAddComponentAtEndOfBody = false;
                mCartViewBuilder.addComponentAtEndOfBody(bodyData);
            }
            mBodyData = mCartViewBuilder.getBodyDatas(bodyData, isEndPage);
            mFooterData = mData.footer;
        } else {
            mBodyData = null;
            mFooterData = null;
        }
        // Runs even when data is missing, reapplying the edit state of mCurrentShopComponent to
        // the new rows.
        if (mCartViewBuilder != null) {
            mCartViewBuilder.switchItemEditStatus(mBodyData, mCurrentShopComponent);
        }
    }

    /**
     * 判断是否首次进入购物车，是则清除首次进入标记
     */
    private boolean isFirstEnter() {
        boolean result = false;
        // Returns true only when preferences exist and hold the first-enter flag, which is cleared
        // at once, so the next call returns false.
        if (CartPreferences.getPreferences(mActivity) != null && CartPreferences.getPreferences(mActivity).getIsFirstEnter()) {
            CartPreferences.getPreferences(mActivity).setIsFirstEnter(false);
            result = true;
        }
        return result;
    }

    /**
     * Dispatches UI and callback messages by code; each case casts msg.obj to the type its sender
     * put there. Returning false lets the handler's own handleMessage run after this one, per the
     * Handler.Callback contract.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case DELAY_TO_SHOW_LIST:
                // Pending copies are removed so a queued delay cannot redraw a second time.
                mHandler.removeMessages(DELAY_TO_SHOW_LIST);
                setData();
                updateUI(true);
                break;
            // Quantity change: the item becomes the current item and is sent alone as request 704,
            // and a cart update broadcast is scheduled for onDestroy.
            case 611:
                ItemComponent item = (ItemComponent) msg.obj;
                mCurrentItemComponent = item;
                editCountData(item);
                mSendMsgToUpdateOtherCart = true;
                break;
            // Opens the SKU selector with the cell's item, SKU and area ids; the cell is kept so
            // request 706 and its rollback know which item changed.
            case 612:
                GoodsCellComponent sku = (GoodsCellComponent) msg.obj;
                mCurrentSkuComponent = sku;
                if (mCurrentSkuComponent != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "cart");
                    bundle.putString("item_id", mCurrentSkuComponent.itemComponent.getItemId());
                    bundle.putString("sku_id", mCurrentSkuComponent.itemComponent.getSkuId());
                    bundle.putString("area_id", mCurrentSkuComponent.skuComponent.getAreaId());
                    CartRegistry.getCartActionListener().goToSku(mActivity, bundle);
                }
                mSendMsgToUpdateOtherCart = true;
                break;
            // Opens shop promotions with the listener's getSid value and the seller id turned into
            // a string.
            case 613:
                com.taobao.android.trade.cart.ui.ShopComponent shopComponent = (com.taobao.android.trade.cart.ui.ShopComponent) msg.obj;
                if (shopComponent != null) {
                    Bundle params = new Bundle();
                    params.putString("sid", CartRegistry.getCartActionListener().getSid());
                    params.putString("sellerId", "" + shopComponent.getShopComponent().getSellerId());
                    CartRegistry.getCartActionListener().goToShopPromotion(mActivity, params);
                }
                break;
            // Re-queries the current tab with the pull-down spinner; msg.obj carries the force
            // flag as a Boolean.
            case 614:
                if (mTabView != null) {
                    queryDataWithProgress(mTabView.getTabType(), (Boolean) msg.obj);
                } else {
                    queryDataWithProgress(mDefaultTabType, (Boolean) msg.obj);
                }
                break;

            case CartMessageHandler.HANDLER_ID_SEND_CHARGE_REQUEST:
                charge();
                break;

            // Opens, as an H5 page, the URL that mCartUIBusiness builds for the invalid goods
            // cell.
            case 615:
                GoodsCellComponent invalidComp = (GoodsCellComponent) msg.obj;
                String url = mCartUIBusiness.getInvalidRecommendUrl(mCartViewBuilder, invalidComp);
                Bundle params = new Bundle();
                params.putString("h5_url", url);
                CartRegistry.getCartActionListener().goToH5(mActivity, params);
                break;

            // Toggles per-shop edit mode for the shop row in msg.obj.
            case 616:
                com.taobao.android.trade.cart.ui.ShopComponent shopComp = (com.taobao.android.trade.cart.ui.ShopComponent) msg.obj;
                switchItemEdit(shopComp);
                break;

            // Deletes one item, with its related items, after confirmation.
            case 617:
                ItemComponent itemComponent = (ItemComponent) msg.obj;
                deleteItem(itemComponent);
                mSendMsgToUpdateOtherCart = true;
                break;

            // Sent by onItemClick for a goods cell; msg.obj is the GoodsCellComponent with its
            // real picture URL attached.
            case 609:
                gotoDetail(msg.obj);
                break;

            // Sent by onItemClick for a shop row; msg.obj is the SDK ShopComponent, not the UI
            // wrapper.
            case 610:
                gotoShop(msg.obj);
                break;

            // 根据消息设置上拉加载是否结束
            case 901:
                // msg.obj is true while loading, which leaves pull-up refresh open; false marks it
                // finished.
                boolean mHeaderLoading = (Boolean) msg.obj;
                if (mPullToRefresh != null) {
                    mPullToRefresh.setUpRefreshFinish(!mHeaderLoading);
                }
                break;

            // Opens the find-recommendation page only when rules and their URL exist; the user id
            // and then the item number are appended to that URL.
            case 333:
                Bundle h5Params = new Bundle();
                h5Params.putString("h5_from", "buycart");
                if (mFindEntrenceRules != null
                        && mFindEntrenceRules.findRecommendUrl != null) {
                    h5Params.putString("h5_url", mFindEntrenceRules.findRecommendUrl
                            + CartRegistry.getCartActionListener().getUserId()
                            + "&itemNum=" + mFindEntrenceRules.findRecommendItemNum);
                    CartRegistry.getCartActionListener().goToH5(mActivity, h5Params);
                }
                break;

            case 332:
                gotoDetailFromRecommend(msg.obj);
                break;

            // Flags that the SKU selector was opened from a recommendation before handing the item
            // over.
            case 331:
                mIsRecommendSku = true;
                gotoSkuFromRecommend(msg.obj);
                break;

            // Charges the list captured by the last charge() call.
            case 108:
                doCharge(mToChargeList);
                break;

        }
        return false;
    }

    /**
     * The item is remembered first, because request 702 rebuilds its delete list from
     * mToDeleteItemComponent when the dialog is confirmed.
     */
    private void deleteItem(ItemComponent itemComponent) {
        mToDeleteItemComponent = itemComponent;
        List<ItemComponent> toDeleteItemComponents = getItemDeleteList(itemComponent);
        deleteData(toDeleteItemComponents);
    }

    /**
     * An item whose parent is a GoodsComponent marked as a relation item is deleted together with
     * every item component the engine lists for that parent's component id; any other item yields
     * a one-element list.
     */
    private List<ItemComponent> getItemDeleteList(ItemComponent itemComponent) {
        List<ItemComponent> toDeleteItemComponents = new ArrayList();
        CartComponent parentComp = itemComponent.parent;
        if (parentComp != null && parentComp instanceof GoodsComponent) {
            GoodsComponent relationComp = (GoodsComponent) parentComp;
            if (relationComp.getIsRelationItem()) {
                toDeleteItemComponents = CartEngine.getInstance().getItemComponentIdsByOrderId(relationComp.getComponentId());
            } else {
                toDeleteItemComponents.add(itemComponent);
            }
        } else {
            toDeleteItemComponents.add(itemComponent);
        }
        return toDeleteItemComponents;
    }

    /**
     * Toggles a shop's edit state: entering edit makes it the tracked shop and leaving clears it,
     * so only one shop is tracked at a time. The scroll position is captured before the adapter is
     * refilled and restored afterwards so the list does not jump. Nothing happens for a null shop.
     */
    private void switchItemEdit(com.taobao.android.trade.cart.ui.ShopComponent shopComp) {
        if (shopComp != null) {
            boolean itemStatus = shopComp.getEditStatus();
            if (!itemStatus) {
                mCurrentShopComponent = shopComp;
            } else {
                mCurrentShopComponent = null;
            }
            shopComp.setEditStatus(!itemStatus);
            if (mCartViewBuilder == null) {
                return;
            }
            mCartViewBuilder.switchItemEditStatus(mBodyData, shopComp);
            setListViewStatus();
            mCartListAdapter.setData(mBodyData);
            if (mFirstItemPosition != -1
                    && mFirstItemTop != -1) {
                mCartListView.setSelectionFromTop(mFirstItemPosition,
                        mFirstItemTop);
            }
        }
    }

    /**
     * Builds the detail-page bundle; the picture prefers the URL captured from the row view over
     * the item info picture, and the price is empty without a pay component. Nothing is opened
     * when the cell has no item info component.
     */
    private void gotoDetail(Object o) {
        GoodsCellComponent comp = (GoodsCellComponent) o;
        ItemComponent itemComponent = comp.itemComponent;
        Bundle bundle = new Bundle();
        bundle.putString("from", "buycart");
        if (comp.itemInfoComponent != null) {
            if(comp.realPicUrl != null){
                bundle.putString("picurl", comp.realPicUrl);
            }else {
                bundle.putString("picurl", comp.itemInfoComponent.getPic());
            }
            bundle.putString("title", comp.itemInfoComponent.getTitle());
            if (comp.getItemPayComponent() != null) {
                bundle.putString("price", comp.getItemPayComponent().getFavorablePriceTitle());
            } else {
                bundle.putString("price", "");
            }
            if (itemComponent != null) {
                bundle.putString("goods_id", itemComponent.getItemId());
            }
            bundle.putString("item_url", comp.itemInfoComponent.getItemURL());
            bundle.putString("ju_id", itemComponent.getJuId());
            bundle.putString("ju_lg", itemComponent.getExclude());
            bundle.putString("code", itemComponent.getCode());
            CartRegistry.getCartActionListener().goToDetail(mActivity, bundle);
        }
    }

    /**
     * A shop with a positive seller id always opens; one without opens only when it has a
     * non-empty URL, so seller id 0 with an empty URL does nothing.
     */
    private void gotoShop(Object o) {
        ShopComponent shopComponent = (ShopComponent) o;
        if (shopComponent != null) {
            if (shopComponent.getSellerId() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("sellerId", String.valueOf(shopComponent.getSellerId()));
                bundle.putString("shop_uid", String.valueOf(shopComponent.getShopId()));
                bundle.putString("shop_name", shopComponent.getShopName());
                bundle.putString("shop_url", shopComponent.getUrl());
                bundle.putString("ju_lg", shopComponent.getShopHost());
                CartRegistry.getCartActionListener().goToShop(mActivity, bundle);
            }else {
                if(!TextUtils.isEmpty(shopComponent.getUrl())){
                    Bundle bundle = new Bundle();
                    bundle.putString("sellerId", String.valueOf(shopComponent.getSellerId()));
                    bundle.putString("shop_uid", String.valueOf(shopComponent.getShopId()));
                    bundle.putString("shop_url", shopComponent.getUrl());
                    bundle.putString("shop_name", shopComponent.getShopName());
                    bundle.putString("ju_lg", shopComponent.getShopHost());
                    CartRegistry.getCartActionListener().goToShop(mActivity, bundle);
                }
            }
        }
    }

    /**
     * Puts the pull feature into its pull-down refreshing state before the query, when the feature
     * exists.
     */
    public void queryDataWithProgress(CartQueryType queryType, boolean isForceRefresh) {
        if (mPullToRefresh != null) {
            mPullToRefresh.setIsDownRefreshing();
        }
        queryData(queryType, isForceRefresh);
    }

    /**
     * Sends one request chosen by code, always for the current tab or the default tab before the
     * tab view exists: 701 queries, 702 deletes, 703 adds to favourites, 704 updates quantity, 706
     * changes SKU. Codes 702 to 706 send nothing while the engine holds no data.
     */
    public void request(int type, Map<String, Object> paramsMap) {
        CartQueryType cartQueryType = mDefaultTabType;
        if (mTabView != null) {
            cartQueryType = mTabView.getTabType();
        }
        outputTimeCost("before do queryCartswWithParam()");
        CartStructureData mData = CartEngine.getInstance().getCartStructureData();
        if (type == 701) {

            // The params map carries the force flag as the string true or false, as queryData puts
            // it; a forced query refreshes the cache and sets mIsForceQuery for the callback.
            if (paramsMap.get("isForceRefresh").equals("true")) {
                mIsForceQuery = true;
                mParam.refreshCache = true;
            } else {
                mParam.refreshCache = false;
            }

            // Only the ALL tab is paged; other tabs ask for an unpaged result.
            if (paramsMap.get("type").equals(CartQueryType.QUERYTYPE_ALL)) {
                mParam.isPage = true;
            } else {
                mParam.isPage = false;
            }
            mParam.NetType = mCartUIBusiness.getNetWorkType(mActivity);
            CartQueryRequest queryRequest =
                    CartRequestBuilder.buildQueryRequest(cartQueryType, mParam);
            addQueryParams(queryRequest);
            if (CartRegistry.getCartActionListener() != null) {
                CartRegistry.getCartActionListener().queryBag(mActivity, queryRequest,
                        new QueryCallback(this), mRootView);
                // Cache refresh is turned off again right after sending, so a later page request
                // does not refresh the cache.
                mParam.refreshCache = false;
                outputTimeCost("to call queryCartswWithParam()");
            }
        } else if (type == 702) {
            if (mData != null) {
                UpdateBagRequest deleteRequest = null;
                // Invalid-goods cleanup targets the ALL tab and every invalid goods component the
                // business helper finds in the view builder, whatever tab is shown.
                if (mIsCleanInvalidGoods) {
                    List<CartComponent> mInvalidList = mCartUIBusiness.getAllInvalidGoods(mCartViewBuilder);
                    deleteRequest = CartRequestBuilder.buildDeleteRequest(
                            CartQueryType.QUERYTYPE_ALL, mInvalidList, true);
                    CartRegistry.getCartActionListener().deleteBag(mActivity, deleteRequest,
                            new DeleteBagCallback(CartFragment.this), mRootView);
                    mIsCleanInvalidGoods = false;
                } else {
                    List<CartComponent> mBodys = mData.body;
                    List<ItemComponent> checkedGoodsComponents = null;
                    // A queued single item wins over the checked goods; the resulting item list is
                    // then copied into a CartComponent list for the request builder.
                    if (mToDeleteItemComponent != null) {
                        checkedGoodsComponents = getItemDeleteList(mToDeleteItemComponent);
                    } else {
                        checkedGoodsComponents = mCartUIBusiness.getCheckedGoodsComponent(mBodys);
                    }
                    List<CartComponent> ds = new ArrayList();
                    for (CartComponent e : checkedGoodsComponents) {
                        ds.add(e);
                    }
                    deleteRequest = CartRequestBuilder.buildDeleteRequest(
                            cartQueryType, ds, false);
                    CartRegistry.getCartActionListener().deleteBag(mActivity, deleteRequest,
                            new DeleteBagCallback(CartFragment.this), mRootView);
                }
            }
        } else if (type == 703) {
            if (mData != null) {
                List<CartComponent> mBodys = mData.body;
                List<ItemComponent> checkedGoodsComponents = mCartUIBusiness.getCheckedGoodsComponent(mBodys);
                List<CartComponent> ds = new ArrayList();
                for (CartComponent e : checkedGoodsComponents) {
                    ds.add(e);
                }
                AddFavorRequest addFavorRequest =
                        CartRequestBuilder.buildAddFavorRequest(
                                cartQueryType, ds);

                CartRegistry.getCartActionListener().addFavor(mActivity, addFavorRequest,
                        new AddFavorCallback(CartFragment.this),
                        mRootView);
            }
        } else if (type == 704) {
            // Needs both engine data and a current item; only that item is sent.
            if (mData != null && mCurrentItemComponent != null) {
                List<CartComponent> mBodys = new ArrayList<CartComponent>();
                mBodys.add(mCurrentItemComponent);
                UpdateBagSecondaryRequest updateQuantity =
                        CartRequestBuilder.buildUpdateQuantityRequest(
                                cartQueryType, mBodys);

                CartRegistry.getCartActionListener().updateCartQuantities(mActivity, updateQuantity,
                        new UpdateQuantityCallback(CartFragment.this),
                        mRootView);
            }
        } else if (type == 706) {
            // Sends only the item of the SKU cell chosen through message 612.
            if (mData != null) {
                List<CartComponent> bodyList = new ArrayList();
                bodyList.add(mCurrentSkuComponent.itemComponent);
                UpdateBagTertiaryRequest skuRequest = CartRequestBuilder.buildUpdateSKUsRequest(cartQueryType, bodyList);
                CartRegistry.getCartActionListener().updateCartSku(mActivity, skuRequest, new UpdateSkuCallback(CartFragment.this), mRootView);
            }
        }
    }

    /**
     * Forces when asked or when mIsModified is set, marking the query for monitoring in both
     * cases. While a preload is outstanding the call sends nothing. A forced query frees the
     * engine first so stale pages are dropped, starts the forced-query timer, and refetches
     * recommendations when they are on.
     */
    public void queryData(CartQueryType queryType, boolean isForceRefresh) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("type", queryType);
        if (isForceRefresh || mIsModified) {
            mDoingForceQueryForMonitor = true;
        } else {
            mDoingForceQueryForMonitor = false;
        }
        if (!getPreLoad()) {
            if (isForceRefresh || mIsModified) {
                paramsMap.put("isForceRefresh", "true");
                CartLogger.Logi("cart2", "query - force.");
                CartEngine.getInstance().free();
            } else {
                paramsMap.put("isForceRefresh", "false");
                CartLogger.Logi("cart2", "query - not force.");
            }
            // mIsModified is consumed by this query, forced or not.
            mIsModified = false;
            if (mIsFirstQueryWithSameUser) {
                request(701, paramsMap);
                mIsFirstQueryWithSameUser = false;
            } else {
                request(701, paramsMap);
            }

            outputTimeCost("queryData()");
            if (isForceRefresh) {
                CartPerformanceTrace.cartdoForceQueryStart(mDoFirstQuery);
                mIsDoingForceQuery = true;
                if (mRecommendOpen) {
                    queryRecommend();
                }
            } else {
                CartPerformanceTrace.cartdoNotForceQueryStart(mDoFirstQuery);
            }

        }
    }

    /**
     * A null item is only logged; otherwise request 704 sends mCurrentItemComponent, which message
     * 611 sets before calling here.
     */
    private void editCountData(ItemComponent item) {
        if (item == null) {
            CartLogger.Loge("editCountData", "mCurrentItemComponent == null");
        } else {
            request(704, new HashMap<String, Object>());
        }
    }

    /**
     * With no checked goods a hint toast is shown and nothing is sent; a null checked list,
     * missing engine data or a missing business helper also send nothing.
     */
    private void addFavData() {
        CartStructureData mData = CartEngine.getInstance().getCartStructureData();
        if (mData != null) {
            List<CartComponent> mBodys = mData.body;
            if (mCartUIBusiness != null) {
                List<ItemComponent> checkedGoodsComponents = mCartUIBusiness.getCheckedGoodsComponent(mBodys);
                if (checkedGoodsComponents != null) {
                    if (checkedGoodsComponents.size() == 0) {
                        Toast.makeText(mActivity,
                                getString(R.StringRes.cart_tip_choose_goods),
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        request(703, new HashMap<String, Object>());
                    }
                }
            }
        }
    }

    private void refreshSku() {
        request(706, new HashMap<String, Object>());
    }

    /**
     * Clears any queued single item so request 702 falls back to checked goods; an empty body
     * gives a null list, which deleteData ignores.
     */
    private void deleteCheckedData() {
        mToDeleteItemComponent = null;
        CartStructureData mData = CartEngine.getInstance().getCartStructureData();
        List<ItemComponent> checkedGoodsComponents = null;
        if (mData != null) {
            List<CartComponent> mBodys = mData.body;
            if (mBodys != null && mBodys.size() > 0) {
                checkedGoodsComponents = mCartUIBusiness.getCheckedGoodsComponent(mBodys);
            }
            deleteData(checkedGoodsComponents);
        }
    }

    /**
     * Asks for confirmation before request 702; a null or empty list does nothing. The dialog is
     * built once and reused, and its message uses the count format above one, e.g. three checked
     * goods give the plural message with 3. On confirm request 702 runs and mToDeleteItemComponent
     * is then set back to the item captured when the dialog was built; cancel does nothing.
     */
    private void deleteData(List<ItemComponent> checkedGoodsComponents) {
        if (checkedGoodsComponents == null || checkedGoodsComponents.size() <= 0) {

        } else {
            int count = checkedGoodsComponents.size();
            final ItemComponent mData = mToDeleteItemComponent;
            if (count == 0) {
                Toast.makeText(mActivity,
                        getString(R.StringRes.cart_tip_choose_goods),
                        Toast.LENGTH_SHORT).show();
            } else {

                if (mTipDialog == null) {
                    mTipDialog = new CartAlertDialog(mActivity);
                    mTipDialog.setTitle(getResources().getString(R.StringRes.cart_tip_title));
                }
                if (mTipDialog != null) {
                    if (count > 1) {
                        mTipDialog.setMessage(String.format(
                                getString(R.StringRes.cart_delete_n_confirm), count));
                    } else {
                        mTipDialog.setMessage(getString(R.StringRes.cart_delete_confirm));
                    }
                    final int count1 = count;
                    mTipDialog.setPositiveButton(new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Map<String, Object> paramsMap;
                            paramsMap = new HashMap<String, Object>();
                            if (count1 == 0) {
                                Toast.makeText(mActivity,
                                        getString(R.StringRes.cart_tip_choose_goods),
                                        Toast.LENGTH_SHORT).show();
                            }
                            request(702, paramsMap);
                            mToDeleteItemComponent = mData;
                        }
                    });
                    mTipDialog.setNegativeButton(new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    mTipDialog.show();
                }
            }
        }
    }

    /**
     * Confirming sets mIsCleanInvalidGoods before request 702, which makes that request delete all
     * invalid goods; the dialog is built once while its texts and buttons are set on every call.
     */
    private void cleanInvalidGoods() {
        if (mCleanTipDialog == null) {
            mCleanTipDialog = new CartAlertDialog(mActivity);
        }
        if (mCleanTipDialog != null) {
            mCleanTipDialog.setTitle("确认清空失效宝贝？");
            mCleanTipDialog.setMessage("确认清空失效宝贝？");
            mCleanTipDialog.setPositiveButton(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mIsCleanInvalidGoods = true;
                    Map<String, Object> paramsMap = new HashMap<String, Object>();
                    request(702, paramsMap);
                }
            });
            mCleanTipDialog.setNegativeButton(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            mCleanTipDialog.show();
        }
    }

    /**
     * The edit button is ignored while a preload or fill load runs; otherwise the scroll snapshot
     * is taken before edit mode flips, so onClickEditBtn can restore it. Delete and favourite act
     * on the checked goods, and retry forces a query on the current tab.
     */
    public void onClick(final View v) {
        int id = v.getId();
        if (R.IdRes.btn_edit == id) {
            if (getPreLoad() || getFillLoad()) {
                return;
            }

            mIsEditStatus = !mIsEditStatus;
            setListViewStatus();
            onClickEditBtn();
        } else if (id == R.IdRes.cart_delelte_layout) {//删除按钮
            if (mEvent != null) {
                mEvent.clickDeleteAllChecked(v);
            }
            deleteCheckedData();
        } else if (id == R.IdRes.cart_fav_layout) {//加入收藏按钮
            if (mEvent != null) {
                mEvent.clickToFavorAllChecked(v);
            }
            addFavData();
        } else if (id == R.IdRes.goto_homepage_btn) {
            CartRegistry.getCartActionListener().goToHome(mActivity);
            if (mEvent != null) {
                mEvent.clickGoToHome(v);
            }

        } else if (id == R.IdRes.ll_cart_back_to_detail) {
        } else if (id == R.IdRes.retry_btn) {
            if (mTabView != null) {
                queryData(mTabView.getTabType(), true);
            } else {
                queryData(mDefaultTabType, true);
            }
        }
    }

    /**
     * A result with request code 902 and result code 10001 forces a fresh query of the current
     * tab; other results go to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 902 && resultCode == 10001) {
            if (mTabView != null) {
                queryData(mTabView.getTabType(), true);
            } else {
                queryData(mDefaultTabType, true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Records the first visible position and its top offset; e.g. position 5 with top -40 lets
     * setSelectionFromTop(5, -40) put a partly scrolled row back exactly. The offset keeps its old
     * value when no child is laid out.
     */
    public void setListViewStatus() {
        if (mCartListView != null) {
            mFirstItemPosition = mCartListView.getFirstVisiblePosition();
            if (mCartListView.getChildAt(0) != null) {
                mFirstItemTop = mCartListView.getChildAt(0).getTop();
            }
        }
    }

    /**
     * Entering edit mode wires the delete and favourite layouts once; leaving resets each row's
     * edit state. The adapter and closing-cost view are used unchecked; mEditBtn gets this
     * fragment as listener only in updateUI's branch with header data, which also creates them.
     */
    private void onClickEditBtn() {
        if (mIsEditStatus) {
            mEditBtn.setText("完成");
            if (mCartDelelteLayout == null) {
                mCartDelelteLayout = mBottomView.getDelLayout();
                mCartDelelteLayout.setOnClickListener(this);
            }
            if (mCartFavLayout == null) {
                mCartFavLayout = mBottomView.getFavLayout();
                mCartFavLayout.setOnClickListener(this);
            }
            if (mEvent != null) {
                mEvent.clickEditAllGoods(mEditBtn);
            }
        } else {
            mEditBtn.setText("编辑全部");
            if (mCartViewBuilder != null) {
                mCartViewBuilder.resetItemEditStatus(mBodyData);
            }
        }

        mCartListAdapter.setIsEdit(mIsEditStatus);
        mCartListAdapter.setData(mBodyData);
        if (mFirstItemPosition != -1
                && mFirstItemTop != -1) {
            mCartListView.setSelectionFromTop(mFirstItemPosition,
                    mFirstItemTop);
        }
        updateBottomViewByEditStatus();
        mClosingCostView.setData(mFooterData, mIsEditStatus);
    }

    /**
     * Shows exactly one of the two bottom layouts: the edit layout in edit mode, the normal one
     * otherwise.
     */
    private void updateBottomViewByEditStatus() {
        if (mIsEditStatus) {
            mBottomView.getNormalLayout().setVisibility(View.GONE);
            mBottomView.getEditStatusLayout().setVisibility(View.VISIBLE);
        } else {
            mBottomView.getNormalLayout().setVisibility(View.VISIBLE);
            mBottomView.getEditStatusLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Releases the shared engine, handler, receiver, view builder and observers, saves the
     * recommendation flag, broadcasts a cart update when items were changed here, and cancels the
     * error toast before the base class and the action listener are told.
     */
    @Override
    public void onDestroy() {
        CartLogger.Logi("cart2", "onDestroy().");
        CartEngine.getInstance().free();
        CartPerformanceTrace.dump();

        mRecommendGetGoodsListener = null;
        if (null != mHandler) {
            mHandler.destroy();
        }

        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        CartPerformanceTrace.dump();

        if (mCartViewBuilder != null) {
            mCartViewBuilder.free();
        }

        if (mNotificationCenterProxy != null) {
            mNotificationCenterProxy.removeObserver("cartchecksuccess", mObserverSuccess);
            mNotificationCenterProxy.removeObserver("cartcheckerror", mObserverError);
            mNotificationCenterProxy = null;
        }
        mObserverSuccess = null;
        mObserverError = null;

        // Saves the current flag so the next screen's getRecommendOpen starts from it.
        setRecommendOpen(mRecommendOpen);

        if (mSendMsgToUpdateOtherCart) {
            CartHelper.broadcastCartDataUpdate(mActivity);
        }

        if (limitToast != null) {
            limitToast.cancel();
            limitToast = null;
        }

        super.onDestroy();
        CartRegistry.getCartActionListener().onDestroy(mActivity);
    }

    /**
     * Ends whichever query timer queryData started, using mIsDoingForceQuery to pick the forced or
     * normal one.
     */
    public void queryTimeCostStat() {
        if (mIsDoingForceQuery) {
            CartPerformanceTrace.cartdoForceQueryEnd(mDoFirstQuery);
            mIsDoingForceQuery = false;
        } else {
            CartPerformanceTrace.cartdoNotForceQueryEnd(mDoFirstQuery);
        }
    }

    /**
     * Handles a failed query. A failed preload clears the preload state and, before the last page,
     * either tries more pages while the screen is not full or marks the end of the body and
     * redraws as failed. Otherwise the first-query timer ends, the same paging choice is made and
     * the rows are rebuilt; the full-page error appears only when no tip is shown and the engine
     * holds no goods, so rows already on screen stay.
     */
    public void doQueryError(boolean isShowTips) {
        if (mIsForceQuery) {
            mIsForceQuery = false;
        }
        if (isShowTips) {
            if (getActivity() != null) {
                showLimitToast("哎呀,被挤爆了,请稍后再试……");
            }
        }
        mIsAddCartFromExternal = false;
        // The pull feature must exist before onPullRefreshComplete below.
        initPullToRefreshFeature();
        queryTimeCostStat();
        CartLogger.Logi("cart2", "queryback - onError.");
        outputTimeCost("query back! onError().");
        mPullToRefresh.onPullRefreshComplete();
        if (getPreLoad()) {
            setPreLoad(false);
            mPreLoadSuccess = false;
            CartLogger.Logi("cart2", "error! PreLoad, onError.");
            if (!isFullOfScreen()) {
                if (!CartEngine.getInstance().isEndPage()) {
                    doQueryNotFullOfScreen();
                }
            } else {
                if (!CartEngine.getInstance().isEndPage()) {
                    mAddComponentAtEndOfBody = true;
                    setData();
                    updateUI(false);
                }
            }
        } else {
            if (mDoFirstQuery) {
                mDoFirstQuery = false;
                CartPerformanceTrace.cartFirstQueryEnd();
            }
            if (!isFullOfScreen()) {
                if (!CartEngine.getInstance().isEndPage()) {
                    doQueryNotFullOfScreen();
                }
            } else {
                if (!CartEngine.getInstance().isEndPage()) {
                    mAddComponentAtEndOfBody = true;
                }
            }
            setData();
            boolean hasData = false;
            List<CartComponent> bodyData = null;
            if (CartEngine.getInstance().getCartStructureData() != null) {
                bodyData = CartEngine.getInstance().getCartStructureData().body;
            }
            if (bodyData != null && bodyData.size() > 0) {
                hasData = true;
            }
            if (!isShowTips && !hasData) {
                updateUI(false);
            }
        }
    }

    private boolean isFullOfScreen() {
        return mCartUIBusiness.isFullOfScreen(mCartViewBuilder);
    }

    /**
     * Loads another page while the screen is not full and more pages exist, counting attempts in
     * mRetryNum; e.g. with mMaxRetryNum 3, three pages are tried, then the counter resets and the
     * end-of-body component is requested instead. A full screen resets the counter.
     */
    public void doQueryNotFullOfScreen() {
        if (!isFullOfScreen()) {
            if (!CartEngine.getInstance().isEndPage()) {
                if (mCartUIBusiness.mRetryNum
                        < mCartUIBusiness.mMaxRetryNum) {
                    // mPreLoad is set before doLoadNextPage so the request built there is marked
                    // as a preload.
                    setPreLoad(true);
                    doLoadNextPage();
                    mCartUIBusiness.mRetryNum++;
                } else {
                    mAddComponentAtEndOfBody = true;
                    mCartUIBusiness.mRetryNum = 0;
                }
            }
        } else {
            mCartUIBusiness.mRetryNum = 0;
        }
    }

    /**
     * Builds the limit dialog once; its refresh action forces a query on the current tab.
     */
    private void newLimitDialog() {
        if (mLimitDialog == null) {
            mLimitDialog = new LimitDialog(mActivity);
            mLimitDialog.setDialogType(2);
            mLimitDialog.setOnRefreshListener(new LimitDialog.OnLimitRefreshListener() {

                public void onLimitRefresh() {
                    if (mTabView != null) {
                        queryData(mTabView.getTabType(), true);
                    } else {
                        queryData(mDefaultTabType, true);
                    }
                }
            });
        }
    }

    /**
     * Calls setVisibility only when the state actually changes.
     */
    private void setBottomViewVisibility(int visibility) {
        if (mBottomView.getVisibility() != visibility) {
            mBottomView.setVisibility(visibility);
        }
    }

    /**
     * Groups the given goods by the key from getKeyByExcludeAndMutex. If the engine has no
     * context, it returns an empty ChargeGroup with no title and no groups.
     */
    public ChargeGroup getGroupCommitData(List<GoodsCellComponent> goodsComponentList) {
        // The group title comes from excludes.excludeTip.DEFAULT when present.
        ChargeGroup groupCommitData = new ChargeGroup();

        CartEngineContext engineContext = CartEngine.getInstance().context;
        if (null != engineContext) {
            JSONObject excludes = engineContext.excludes;
            if (null != excludes && null != excludes.getJSONObject("excludeTip")) {
                groupCommitData.title = excludes.getJSONObject("excludeTip").getString("DEFAULT");
            }
            Map<String, List<GoodsCellComponent>> cartGoodsComponentMap = new HashMap<>();
            // condition.add returns false for a key already seen, so the first cell of a key
            // starts its list and later cells append; e.g. keys BC, X, BC give BC to [g1, g3] and
            // X to [g2].
            HashSet<String> condition = new HashSet<>(); // 判断条件集合
            for (GoodsCellComponent goodsComponent : goodsComponentList) {
                ItemComponent itemComponent = goodsComponent.itemComponent;
                String key = getKeyByExcludeAndMutex(excludes, itemComponent.getExclude(), itemComponent.getMutex());
                if (condition.add(key)) {
                    List<GoodsCellComponent> cartGoodsComponentList = new ArrayList<>();
                    cartGoodsComponentList.add(goodsComponent);
                    cartGoodsComponentMap.put(key, cartGoodsComponentList);
                } else {
                    cartGoodsComponentMap.get(key).add(goodsComponent);
                }
            }

            groupCommitData.setGroupChargeDatas(getGroupChargeDataByGroupData(condition, cartGoodsComponentMap));
        }

        return groupCommitData;
    }

    /**
     * Starts from the BC code and only changes it when the excludes object has at least one of
     * global, inner or innerGlobal. The key becomes exclude plus mutex when inner maps the exclude
     * to a list holding the mutex, or innerGlobal holds the exclude with a non-null mutex;
     * otherwise it becomes the exclude alone when global holds it. E.g. exclude a, mutex b and
     * global [a] give a; adding innerGlobal [a] gives ab.
     */
    private String getKeyByExcludeAndMutex(JSONObject excludes, String exclude, String mutex) {
        String key = GroupChargeType.BC.code;
        if (null != excludes) {
            boolean globalIsOpen = false;
            boolean innerIsOpen = false;
            boolean innerGlobalIsOpen = false;

            JSONArray global = excludes.getJSONArray("global");
            JSONObject inner = excludes.getJSONObject("inner");
            JSONArray innerGlobal = excludes.getJSONArray("innerGlobal");
            if (null != global || null != inner || null != innerGlobal) {
                if(null != global){
                    if(null != exclude && global.contains(exclude)){
                        globalIsOpen = true;
                    }
                }
                if (null != inner) {
                    if (null != exclude && null != mutex) {
                        if (inner.containsKey(exclude)) {
                            JSONArray innerJSONArray = inner.getJSONArray(exclude);
                            if (null != innerJSONArray) {
                                if (innerJSONArray.contains(mutex)) {
                                    innerIsOpen = true;
                                }
                            }
                        }
                    }
                }
                if (null != innerGlobal) {
                    if(null != exclude && null != mutex){
                        if(innerGlobal.contains(exclude)){
                            innerGlobalIsOpen = true;
                        }
                    }
                }

                if (innerIsOpen || innerGlobalIsOpen) {
                    key = exclude + mutex;
                } else if (globalIsOpen) {
                    key = exclude;
                }
            }
        }

        return key;
    }

    /**
     * 只有一个 SM 类型的 key 时返回该 key，否则返回 null
     */
    private String findOneSmShopKey(HashSet<String> condition){
        // Counts keys starting with the SM code; e.g. one SM key returns that key, while two or
        // none return null.
        String key = null;
        int count = 0;

        if (null != condition && !condition.isEmpty()) {
            for (String k : condition) {
                if (k.startsWith(GroupChargeType.SM.code)) {
                    count++;
                    key = k;
                }
            }
        }
        if(count > 1){
            key = null;
        }
        return key;
    }

    /**
     * Turns the key set into CartGroup entries. Both condition and the BC list in the map are
     * modified in place, so the caller's set must not be reused afterwards.
     */
    private List<CartGroup> getGroupChargeDataByGroupData(HashSet<String> condition, Map<String, List<GoodsCellComponent>> cartGoodsComponentMap) {
        List<CartGroup> groupDatas = new ArrayList<>();

        String oneSmKey = findOneSmShopKey(condition);
        // HashSet.contains(null) is false, so the merge runs only when exactly one SM group exists
        // together with a BC group; its cells are then appended to the BC list and its key is
        // dropped.
        if(condition.contains(oneSmKey) && condition.contains(GroupChargeType.BC.code)){
            List<GoodsCellComponent> cartGoodsComponentList = cartGoodsComponentMap.get(oneSmKey);
            List<GoodsCellComponent> preCartGoodsComponentList = cartGoodsComponentMap.get(GroupChargeType.BC.code);
            preCartGoodsComponentList.addAll(cartGoodsComponentList);

            condition.remove(oneSmKey);
        }

        if(null != condition && null != cartGoodsComponentMap && !cartGoodsComponentMap.isEmpty()){
            for(String key : condition){
                CartGroup groupData = new CartGroup();
                List<GoodsCellComponent> cartGoodsComponentList = cartGoodsComponentMap.get(key);
                if(null != cartGoodsComponentList && !cartGoodsComponentList.isEmpty()){
                    // Each group sums the cells' total favourable prices and collects their shops;
                    // quantity counts goods cells, not units.
                    long totalPrice = 0;
                    for(GoodsCellComponent cartGoodsComponent : cartGoodsComponentList){
                        totalPrice += cartGoodsComponent.getItemPayComponent().getTotalFavorablePrice();
                        groupData.addShopComponent(CartComponentUtils.getShopComponentByItemComponent(cartGoodsComponent.itemComponent));
                    }
                    groupData.quantity = cartGoodsComponentList.size();
                    groupData.totalPrice = totalPrice;
                    groupData.setItemComponents(cartGoodsComponentList);

                    // The first enum constant whose code prefixes the key sets the type, so enum
                    // order decides when one code is a prefix of another.
                    GroupChargeType[] groupChargeTypeArray = GroupChargeType.values();
                    for(GroupChargeType groupChargeType : groupChargeTypeArray){
                        if(key.startsWith(groupChargeType.code)){
                            groupData.groupChargeType = groupChargeType;
                            break;
                        }
                    }
                }

                groupDatas.add(groupData);
            }
        }

        // 按首个商品 lastDate 的末四位排序
        Collections.sort(groupDatas, new Comparator<CartGroup>() {
            @Override
            public int compare(CartGroup lhs, CartGroup rhs) {
                ItemComponent lItem = lhs.getItemComponents().get(0).itemComponent;
                ItemComponent rItem = rhs.getItemComponents().get(0).itemComponent;

                String lDay = lItem.getLastDate();
                String rDay = rItem.getLastDate();

                // Only the last four characters are compared as strings, e.g. a suffix 0099 sorts
                // before 0100. If either date is null or shorter than four characters the pair
                // counts as equal, and Collections.sort, being stable, keeps their order.
                if(null != lDay && null != rDay && lDay.length() > 3 && rDay.length() > 3){
                    return lDay.substring(lDay.length() - 4, lDay.length()).compareTo(rDay.substring(rDay.length() - 4, rDay.length()));
                }

                return 0;
            }
        });

        return groupDatas;
    }

    private void charge() {
        // needGroup takes the checked valid goods cells among the adapter rows, while the list to
        // charge comes from the engine.
        List<GoodsCellComponent> needGroup = new ArrayList<>();
        for (CartComponent c : mCartListAdapter.getCompLists()) {
            if (c instanceof GoodsCellComponent) {
                GoodsCellComponent g = (GoodsCellComponent) c;
                if (g.itemComponent.isChecked() && g.itemComponent.isValid()) {
                    needGroup.add(g);
                }
            }
        }

        mToChargeList = CartEngine.getInstance().getAllCheckedValidItemComponents();

        int chosenCount = 0;
        if (mToChargeList != null) {
            chosenCount = mToChargeList.size();
        }
        // No selection shows a hint; more than the engine's maximum shows a toast with that
        // maximum; otherwise checkout proceeds.
        if (chosenCount > 0) {
            int maxCount = CartEngine.getInstance().getCheckMax();
            if (chosenCount > maxCount) {
                Toast.makeText(mActivity,
                        String.format(getString(R.StringRes.cart_charge_max_tips), maxCount),
                        Toast.LENGTH_SHORT).show();
            } else {
                // When the engine's submit check fails outside edit mode, the checked goods are
                // grouped and a group-charge dialog is shown instead of checkout; the chosen group
                // returns through call(). Otherwise all checked items are charged at once.
                CheckResult operationResult = CartEngine.getInstance().checkSubmitItems();
                if (operationResult != null
                        && !operationResult.success
                        && !mIsEditStatus) {

                    ChargeGroup groupCommitData = getGroupCommitData(needGroup);

                    mCartGroupcharge = new GroupChargeController(this);
                    mCartGroupcharge.showGroupCharge(groupCommitData);

                    if (CartRegistry.getEventStatistics() != null) {
                        CartRegistry.getEventStatistics().showGroupCharge();
                    }
                } else {
                    doCharge(mToChargeList);
                }
            }
        } else {
            Toast.makeText(mActivity,
                    "您还没有选择宝贝哦", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Charges the group picked in the group-charge dialog.
     */
    @Override
    public void call(List<ItemComponent> list) {
        doCharge(list);
    }

    private void doCharge(List<ItemComponent> list) {
        // Joins settlement values and cart ids with commas and cuts the trailing comma; e.g. cart
        // ids 11 and 22 give 11,22. charge() only calls this with at least one item.
        String cartIds = "";
        String settlementStr = "";
        for (ItemComponent item : list) {
            settlementStr += (item.getSettlement() + ",");
            cartIds += (item.getCartId() + ",");
        }
        settlementStr = settlementStr.substring(0, settlementStr.length() - 1);
        cartIds = cartIds.substring(0, cartIds.length() - 1);

        // A failed H5 check opens native checkout with either buyParam (settlement alone) or
        // cartIds; a passing check with a non-empty URL posts the cart ids and a JSON items array
        // to that URL. A null check result opens nothing.
        CheckResult submit = CartEngine.getInstance().orderByH5Check();
        if (submit != null) {
            if (!submit.success) {
                Bundle params = new Bundle();
                params.putString("from", "cart");
                if (CartEngine.getInstance().isSettlementAlone()) {
                    params.putString("buyParam", settlementStr);
                    params.putString("is_settlement_alone", "true");
                } else {
                    params.putString("cartIds", cartIds);
                }
                mDidCharge = true;
                params.putBoolean("is_h5", false);
                CartRegistry.getCartActionListener().goToCharge(mActivity, params);
            } else {
                String orderH5Url = submit.orderH5Url;
                if (orderH5Url != null &&
                        orderH5Url.length() > 0) {
                    Bundle params = new Bundle();
                    params.putBoolean("is_post_url", true);

                    // For items 11 and 22 the body reads
                    // cartId=11,22&cart_param={"items":[p11,p22]}, where each p is that item's H5
                    // cart parameter.
                    String postBody = "";
                    postBody += "cartId=" + cartIds;
                    postBody += "&cart_param=";
                    postBody += "{\"items\":[";
                    for (ItemComponent item : list) {
                        postBody += item.getH5CartParam();
                        postBody += ",";
                    }
                    postBody = postBody.substring(0, postBody.length() - 1);
                    postBody += "]}";

                    params.putString("post_data", postBody);
                    mDidCharge = true;

                    params.putBoolean("is_h5", true);
                    params.putString("h5_url", orderH5Url);
                    CartRegistry.getCartActionListener().goToCharge(mActivity, params);
                }
            }
        }
    }

    /**
     * Returning from checkout forces a fresh query; otherwise a normal query is retried only when
     * an earlier redraw reported failure.
     */
    public void onResume() {
        CartLogger.Logi("cart2", "onResume().");
        CartPerformanceTrace.cartonResumeStart();
        super.onResume();
        if (mDidCharge) {
            mDidCharge = false;
            if (mTabView != null) {
                queryData(mTabView.getTabType(), true);
            } else {
                queryData(mDefaultTabType, true);
            }
        } else {
            if (mHasUpdateUI) {
                if (!mUpdateUISuccessLastTime) {
                    if (mTabView != null) {
                        queryData(mTabView.getTabType(), false);
                    } else {
                        queryData(mDefaultTabType, false);
                    }
                }
            }
        }

        if (mEvent != null) {
            mEvent.enterCartPage();
        }
        CartPerformanceTrace.cartonResumeEnd();
    }

    /**
     * Clears the check marks and redraws rows and footer, then remembers the current tab so a
     * later first query reopens it.
     */
    public void onPause() {
        CartLogger.Logi("cart2", "onPause().");
        if (mCartUIBusiness != null && mCartListAdapter != null && mBodyData != null) {
            mCartUIBusiness.resetDataCheckStatus();
            mCartListAdapter.setData(mBodyData);
        }

        if (mClosingCostView != null && mFooterData != null) {
            mClosingCostView.setData(mFooterData, mIsEditStatus);
        }

        super.onPause();
        if (mEvent != null) {
            mEvent.leaveCartPage();
        }
        if (mTabView != null) {
            mDefaultTabType = mTabView.getTabType();
        }
    }

    /**
     * Handles long presses on goods rows of this list outside edit mode; positions below 2, rows
     * without a controller tag or data, and other row types are ignored. The press is reported to
     * event statistics when available, and for a valid item the delete confirmation starts and
     * true consumes the event; invalid items fall through and return false.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        if (parent != null
                && mCartListView != null) {
            if (parent != mCartListView) {
                return false;
            }

            if (position < 2) {
                return false;
            }

            final CartBaseViewController viewItem = (CartBaseViewController) view.getTag();
            if (viewItem == null) {
                return false;
            }

            CartComponent data = viewItem.getData();
            if (data == null) {
                return false;
            }

            if(data instanceof GoodsCellComponent && !mIsEditStatus){
                GoodsCellComponent cartGoodsComponent = (GoodsCellComponent)data;
                if(cartGoodsComponent != null){
                    if(cartGoodsComponent.itemComponent != null) {
                        if (mEvent != null) {
                            mEvent.showConfirmDeleteDialog(view, cartGoodsComponent.itemComponent.getItemId());
                        }
                        if(cartGoodsComponent.itemComponent.isValid()){
                            deleteItem(cartGoodsComponent.itemComponent);
                            mSendMsgToUpdateOtherCart = true;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Routes taps on this list from position 2 on by row type: load-more queries the current tab
     * without forcing and with the spinner, the invalid-goods group asks to clear them, and goods
     * cells and shop rows post messages 609 and 610 to the handler. In edit mode goods and shop
     * taps only show a hint toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent != null
                && mCartListView != null) {
            if (parent != mCartListView) {
                return;
            }

            if (position < 2) {
                return;
            }

            CartBaseViewController viewItem = (CartBaseViewController) view.getTag();
            if (viewItem == null) {
                return;
            }

            CartComponent data = viewItem.getData();
            if (data == null) {
                return;
            }

            if (data instanceof CartLoadMoreComponent) {
                if (mTabView != null) {
                    queryDataWithProgress(mTabView.getTabType(), false);
                } else {
                    queryDataWithProgress(mDefaultTabType, false);
                }
            } else if (data instanceof InvalidGroupComponent) {
                cleanInvalidGoods();
                if (CartRegistry.getEventStatistics() != null) {
                    CartRegistry.getEventStatistics().clickClearInvalidGoods(view);
                }
            } else if (data instanceof GoodsCellComponent) {
                if (!mIsEditStatus) {
                    // The row view's real picture URL is stored on the cell so gotoDetail can pass
                    // the picture actually shown.
                    Message msg = new Message();
                    GoodsCellComponent g = (GoodsCellComponent) data;
                    if (g != null) {
                        if (g.itemComponent != null) {
                            g.realPicUrl = viewItem.getRealPicUrl();
                            msg.obj = g;
                        }
                    }
                    msg.what = 609;
                    mHandler.sendMessage(msg);
                    if (CartRegistry.getEventStatistics() != null && g != null) {
                        if (g.itemComponent != null && g.itemComponent.getItemId() != null) {
                            CartRegistry.getEventStatistics().clickGoToDetail(view, g.itemComponent.getItemId());
                        }
                    }
                } else {
                    Toast.makeText(mActivity, "请点击右上角完成哦", Toast.LENGTH_SHORT).show();
                }
            } else if (data instanceof com.taobao.android.trade.cart.ui.ShopComponent) {
                if (!mIsEditStatus) {
                    com.taobao.android.trade.cart.ui.ShopComponent shopComp = (com.taobao.android.trade.cart.ui.ShopComponent) data;
                    if (shopComp != null) {
                        if (shopComp.getShopComponent() != null) {
                            Message msg = new Message();
                            msg.obj = shopComp.getShopComponent();
                            msg.what = 610;
                            mHandler.sendMessage(msg);
                            if (CartRegistry.getEventStatistics() != null && shopComp.getShopComponent() != null) {
                                CartRegistry.getEventStatistics().clickGoToShop(view, shopComp.getShopComponent().getSellerId());
                            }
                        }
                    }
                } else {
                    Toast.makeText(mActivity, "请点击右上角完成哦", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 开始预加载后续页
     */
    public void doLoadNextPage() {
        // 加载下一页时不强制刷新缓存
        mParam.refreshCache = false;
        // Queries the next page of the current tab using the cache, paged only on the ALL tab. The
        // request is marked as a preload from mPreLoad, so callers set it first; the answer
        // arrives in QueryCallback.
        mParam.NetType =
                mCartUIBusiness.getNetWorkType(mActivity);
        CartQueryType queryType = mDefaultTabType;
        if (mTabView != null) {
            queryType = mTabView.getTabType();
        }

        if (queryType == CartQueryType.QUERYTYPE_ALL) {
            mParam.isPage = true;
        } else {
            mParam.isPage = false;
        }

        if (CartEngine.getInstance() != null) {
            CartLogger.Logi(TAG, "doPreLoad!");
            CartQueryRequest queryRequest =
                    CartRequestBuilder.buildQueryRequest(queryType, mParam);
            addQueryParams(queryRequest);
            CartRegistry.getCartActionListener().queryBag(mActivity, queryRequest,
                    new QueryCallback(CartFragment.this), mRootView);
        }
    }

    /**
     * Set before each next-page query and cleared by the query callbacks when its result arrives.
     */
    public void setPreLoad(boolean b) {
        mPreLoad = b;
    }

    public boolean getPreLoad() {
        return mPreLoad;
    }

    /**
     * Cleared by QueryCallback.onSuccess when mHasBeenFilled was false.
     */
    public void setFillLoad(boolean b) {
        mFillLoad = b;
    }

    private boolean getFillLoad() {
        return mFillLoad;
    }

    /**
     * One toast is reused so repeated errors replace its text instead of queueing new toasts;
     * onDestroy cancels it.
     */
    private Toast limitToast;

    private void showLimitToast(String msg) {
        if (this.getActivity() != null) {
            if (limitToast == null) {
                limitToast = Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT);
            } else {
                limitToast.setText(msg);
            }
            limitToast.show();
        }

    }

    /**
     * Called after each successful query; it has no body.
     */
    public void setAladdinGuide() {
    }

    /**
     * Requests recommended items with fixed parameters; the response is handled by a new
     * RecommendItemsCallback.
     */
    private void queryRecommend() {
        HashMap<String, String> extParams = new HashMap<String, String>();
        extParams.put("typeInt", "4");
        extParams.put("count", "6");

        RecommendRequest recommendItemsRequest =
                CartRequestBuilder.buildGetRecommendItemsRequest(620L, extParams);
        CartRegistry.getCartActionListener().getRecommendItems(mActivity, recommendItemsRequest,
                new RecommendItemsCallback(CartFragment.this),
                mRootView);
    }

    /**
     * Keeps at most the first three items, e.g. six results give three rows; the component is
     * reused and emptied first. RecommendItemsCallback only calls this with three or more items.
     */
    public void setRecommendGoodsInfo(RecommendResult recommendResult) {

        List<com.taobao.wireless.trade.mcart.sdk.co.model.RecommendItem> datas = recommendResult.cartRecommendItemDetails;

        if (mLastQueryRecommendComponent == null) {
            mLastQueryRecommendComponent = new RecommendComponent();
        } else {
            mLastQueryRecommendComponent.removeData();
        }
        int count = datas.size();
        if (count > 3) {
            count = 3;
        }

        ArrayList<RecommendItem> list = new ArrayList<RecommendItem>(count);
        for (int i = 0; i < count; ++i) {
            RecommendItem rowData = new RecommendItem();
            rowData.setData(datas.get(i));
            list.add(rowData);
        }
        mLastQueryRecommendComponent.setData(list);
    }

    /**
     * Rebuilds mCurrentRecommendComponent with new RecommendItem wrappers for every item of the
     * last query, which setData then adds to the body; nothing changes when the last query holds
     * no items.
     */
    private void copyRecommendGoodsInfo() {
        if (mLastQueryRecommendComponent != null
                && mLastQueryRecommendComponent.getData() != null) {
            List<RecommendItem> datas = mLastQueryRecommendComponent.getData();
            if (datas != null && !datas.isEmpty()) {
                if (mCurrentRecommendComponent == null) {
                    mCurrentRecommendComponent = new RecommendComponent();
                } else {
                    mCurrentRecommendComponent.removeData();
                }

                int count = mLastQueryRecommendComponent.getData().size();
                ArrayList<RecommendItem> list = new ArrayList<RecommendItem>(count);
                for (int i = 0; i < count; ++i) {
                    RecommendItem rowData = new RecommendItem();
                    rowData.setData(datas.get(i));
                    list.add(rowData);
                }
                mCurrentRecommendComponent.setData(list);
            }
        }
    }

    /**
     * Opens detail for a recommended item; a missing picture, title or price becomes an empty
     * string.
     */
    private void gotoDetailFromRecommend(Object o) {
        RecommendItem comp = (RecommendItem) o;
        if (comp != null) {
            mRecommendGoodsInfo = comp;
            Bundle params = new Bundle();
            params.putString("from", "cartrecommend");
            params.putString("scm", "2003.3.1.0");
            if(comp.picUrl != null){
                params.putString("picurl", comp.picUrl);
            }else {
                params.putString("picurl", "");
            }

            if(comp.title != null){
                params.putString("title", comp.title);
            }else {
                params.putString("title", "");
            }

            if(comp.price != null){
                params.putString("price", comp.price);
            }else {
                params.putString("price", "");
            }
            CartRegistry.getCartActionListener().goToDetail(mActivity, params);
        }
    }

    /**
     * Without network only a toast is shown. An item with editable SKU opens the SKU selector;
     * otherwise one unit is added to the cart directly.
     */
    private void gotoSkuFromRecommend(Object o) {
        if (!ProxyHelper.isNetworkAvailable(mActivity.getApplication())) {
            Toast.makeText(mActivity,
                    "亲，您的网络状况不太好哦", Toast.LENGTH_SHORT).show();

        } else {
            RecommendItem comp = (RecommendItem) o;
            if (comp != null) {
                mRecommendGoodsInfo = comp;
                if (mRecommendGoodsInfo.skuEditAble) {
                    Bundle params = new Bundle();
                    params.putString("click_from_addcart", "click_from_addcart");
                    params.putString("item_id", comp.itemId);

                    CartRegistry.getCartActionListener().goToSku(mActivity, params);
                } else {
                    mRecommendGoodsInfo.num = 1;
                    addCartFromRecommend(mRecommendGoodsInfo);
                }
            }
        }
    }

    /**
     * An empty SKU id is sent as null; AddBagCallback reports the result with a toast and a
     * handler message.
     */
    private void addCartFromRecommend(RecommendItem info) {
        String skuId = null;
        if (!info.skuId.isEmpty()) {
            skuId = info.skuId;
        }


        Map<String, String> innerParamsMap = new HashMap<String, String>();
        innerParamsMap.put("serviceId", "");
        innerParamsMap.put("divisionId", "");
        String div = JSON.toJSONString(innerParamsMap);

        // 这里的 div 没有填充数据
        AddBagRequest addBagRequest = CartRequestBuilder.buildAddBagRequest(info.itemId, skuId, info.num, div);
        CartRegistry.getCartActionListener().addBag(mActivity, addBagRequest, new AddBagCallback(CartFragment.this), mRootView);
        innerParamsMap.clear();
    }

    /**
     * Missing preferences count as open.
     */
    private boolean getRecommendOpen() {
        return CartPreferences.getPreferences(mActivity) == null
                || CartPreferences.getPreferences(mActivity).getRecommendOpen();
    }

    public void setRecommendOpen(boolean isOpen) {
        if (CartPreferences.getPreferences(mActivity) != null) {
            CartPreferences.getPreferences(mActivity).setRecommendOpen(isOpen);
        }
    }

    /**
     * Shows a 180 by 100 pixel delete popup whose top-left sits at the anchor's right edge and
     * vertical middle; e.g. an anchor at (100, 400), 300 wide and 80 high, puts it at (400, 440).
     * It is focusable and outside-touchable with a background set, so touching outside dismisses
     * it. Tapping delete dismisses it and starts deletion of the item.
     */
    private void showPopUp(View anchor, final ItemComponent comp) {
        final LinearLayout layout = new LinearLayout(mActivity);
        layout.setBackgroundColor(0xffd5d5d5);
        TextView deleteView = new TextView(mActivity);
        deleteView.setLayoutParams(new ViewGroup.LayoutParams(180, 100));
        deleteView.setText("删除");
        deleteView.setTextColor(0xff000000);
        deleteView.setGravity(Gravity.CENTER);

        deleteView.setBackgroundDrawable(getResources().getDrawable(R.DrawableRes.cart_textview_invalid_border3));
        layout.addView(deleteView);

        final PopupWindow popupWindow = new PopupWindow(layout, 180, 100);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mToDeleteItemComponent = comp;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                deleteItem(mToDeleteItemComponent);
                mSendMsgToUpdateOtherCart = true;
            }
        });

        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        popupWindow.showAtLocation(anchor,
                Gravity.NO_GRAVITY,
                location[0] + anchor.getWidth(),
                location[1] + anchor.getHeight() / 2);
    }

    /**
     * Draws at once when all pages are in or the screen is full; otherwise replaces any pending
     * redraw with one 500 ms later so preloaded pages can arrive first. Clearing mIsFristEnter
     * here also keeps the next QueryCallback.onSuccess from freeing the engine before it parses
     * the next page.
     */
    public void delayToShowList() {
        if (CartEngine.getInstance().isEndPage() || isFullOfScreen()) {
            mHandler.removeMessages(DELAY_TO_SHOW_LIST);
            setData();
            updateUI(true);
        } else {
            mHandler.removeMessages(DELAY_TO_SHOW_LIST);
            mHandler.sendEmptyMessageDelayed(DELAY_TO_SHOW_LIST, 500);
            mIsFristEnter = false;
        }
    }

    /**
     * Marks each cart query as preload or first query from the current flags.
     */
    private void addQueryParams(CartQueryRequest queryRequest) {
        queryRequest.isPreLoad = getPreLoad();
        queryRequest.isDoFirstQuery = mDoFirstQuery;
    }

    public class DeleteBagCallback extends CartRequestCallback.NoCacheRequestCallback {
        public DeleteBagCallback(BaseFragment fragment) {
            super(fragment);
        }

        /**
         * Parses the delete answer into the engine; if the screen is still full or all pages are
         * in it just redraws, otherwise on the ALL tab it forces a fresh query to refill the list.
         * The query cache is removed when the engine allows it, and the queued item is cleared.
         */
        @Override
        public void onSuccess(String data) {
            JSONObject dataJson = JSONObject.parseObject(data);
            CartEngine.getInstance().parseModule.parse(dataJson);
            if (mCartUIBusiness.isFullOfScreen(mCartViewBuilder)
                    || CartEngine.getInstance().isEndPage()) {
                updateUI();
            } else {
                if (mTabView != null) {
                    if (mTabView.getTabType() == CartQueryType.QUERYTYPE_ALL) {
                        queryDataWithProgress(mTabView.getTabType(), true);
                    }
                }
            }
            if (CartEngine.getInstance().allowClearCache()) {
                CartRegistry.getCartActionListener().removeAllCartQueryCache(
                        CartRequestBuilder.API_NAME, CartRequestBuilder.API_VERSION);
            }

            mToDeleteItemComponent = null;
        }

        /**
         * On failure the reason is shown when present, the queued item cleared and the rows
         * redrawn from the unchanged engine.
         */
        @Override
        public void onError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {
            if (reason != null && reason.length() > 0) {
                Toast.makeText(mActivity, reason, Toast.LENGTH_SHORT).show();
            }
            mToDeleteItemComponent = null;
            updateUI();
        }

        @Override
        public void onSystemError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {
            if (reason != null && reason.length() > 0) {
                Toast.makeText(mActivity, reason, Toast.LENGTH_SHORT).show();
            }

            mToDeleteItemComponent = null;
            updateUI();
        }
    }

    public class AddFavorCallback extends CartRequestCallback.NoCacheRequestCallback {
        public AddFavorCallback(BaseFragment fragment) {
            super(fragment);
        }

        /**
         * On success the answer is parsed and the rows redrawn, the cache removed when allowed,
         * and a forced query then reloads the current tab.
         */
        @Override
        public void onSuccess(String data) {
            JSONObject dataJson = JSONObject.parseObject(data);
            CartEngine.getInstance().parseModule.parse(dataJson);
            Toast.makeText(mActivity,
                    "成功加入收藏夹，可以在我的淘宝-宝贝收藏中找到",
                    Toast.LENGTH_SHORT).show();
            updateUI();
            if (CartEngine.getInstance().allowClearCache()) {
                CartRegistry.getCartActionListener().removeAllCartQueryCache(CartRequestBuilder.API_NAME,
                        CartRequestBuilder.API_VERSION);
            }
            if (mTabView != null) {
                queryData(mTabView.getTabType(), true);
            } else {
                queryData(mDefaultTabType, true);
            }
        }

        @Override
        public void onError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {
            if (reason != null && reason.length() > 0) {
                Toast.makeText(mActivity, reason, Toast.LENGTH_SHORT).show();
            }
            updateUI();
        }

        @Override
        public void onSystemError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {
            if (reason != null && reason.length() > 0) {
                Toast.makeText(mActivity, reason, Toast.LENGTH_SHORT).show();
            }
            updateUI();
        }
    }

    public class AddBagCallback extends CartRequestCallback.NoCacheRequestCallback {
        public AddBagCallback(BaseFragment fragment) {
            super(fragment);
        }

        /**
         * Reports the add with a toast and posts 303 to the handler; both error paths post 302
         * instead.
         */
        @Override
        public void onSuccess(String data) {

            Toast.makeText(mActivity,
                    "恭喜，添加到购物车成功！", Toast.LENGTH_SHORT).show();
            Message msg = Message.obtain();
            msg.what = 303;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {
            Message msg = Message.obtain();
            Toast.makeText(mActivity,
                    "加入购物车出错", Toast.LENGTH_SHORT).show();
            msg.what = 302;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSystemError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {
            Message msg = Message.obtain();
            Toast.makeText(mActivity,
                    "加入购物车出错", Toast.LENGTH_SHORT).show();
            msg.what = 302;
            mHandler.sendMessage(msg);
        }
    }

    public class UpdateQuantityCallback extends CartRequestCallback.NoCacheRequestCallback {
        public UpdateQuantityCallback(BaseFragment fragment) {
            super(fragment);
        }

        /**
         * The answer is parsed into the engine and the rows redrawn.
         */
        @Override
        public void onSuccess(String data) {
            JSONObject dataJson = JSONObject.parseObject(data);
            CartEngine.getInstance().parseModule.parse(dataJson);
            updateUI();
        }

        /**
         * resetOriginData on the current item rolls back the edited quantity before the redraw.
         */
        @Override
        public void onError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {
            if (reason != null && reason.length() > 0) {
                Toast.makeText(mActivity, reason, Toast.LENGTH_SHORT).show();
            }
            if (mCurrentItemComponent != null) {
                mCurrentItemComponent.resetOriginData();
            }
            updateUI();
        }

        @Override
        public void onSystemError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {
            if (reason != null && reason.length() > 0) {
                Toast.makeText(mActivity, reason, Toast.LENGTH_SHORT).show();
            }
            if (mCurrentItemComponent != null) {
                mCurrentItemComponent.resetOriginData();
            }
            updateUI();
        }
    }

    public class UpdateSkuCallback extends CartRequestCallback.NoCacheRequestCallback {
        public UpdateSkuCallback(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onSuccess(String data) {
            JSONObject dataJson = JSONObject.parseObject(data);
            CartEngine.getInstance().parseModule.parse(dataJson);
            updateUI();
        }

        /**
         * The changed item is found again by item id in the engine body and reset to its original
         * data; the redraw happens only when a current SKU cell and engine data exist.
         */
        @Override
        public void onError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {
            if (reason != null && reason.length() > 0) {
                Toast.makeText(mActivity, reason, Toast.LENGTH_SHORT).show();
            }

            if (mCurrentSkuComponent != null && mCurrentSkuComponent.itemComponent != null) {
                CartStructureData mData = CartEngine.getInstance().getCartStructureData();
                if (mData != null) {
                    List<CartComponent> ds = mData.body;
                    ItemComponent itemComponent = mCartUIBusiness.getItemComponentByItemId(ds, mCurrentSkuComponent.itemComponent.getItemId());
                    itemComponent.resetOriginData();
                    updateUI();
                }
            }
        }

        @Override
        public void onSystemError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {
            if (reason != null && reason.length() > 0) {
                Toast.makeText(mActivity, reason, Toast.LENGTH_SHORT).show();
            }

            if (mCurrentSkuComponent != null && mCurrentSkuComponent.itemComponent != null) {
                CartStructureData mData = CartEngine.getInstance().getCartStructureData();
                if (mData != null) {
                    List<CartComponent> ds = mData.body;
                    ItemComponent itemComponent = mCartUIBusiness.getItemComponentByItemId(ds, mCurrentSkuComponent.itemComponent.getItemId());
                    itemComponent.resetOriginData();
                    updateUI();
                }
            }
        }
    }

    /**
     * Redraws when the engine reports a check result, but only while the engine holds data.
     */
    public class CheckSuccessObserver implements Observer {
        public void update(Observable observable, Object data) {
            if (CartEngine.getInstance().getCartStructureData() != null) {
                updateUI();
            }
        }
    }

    public class CheckErrorObserver implements Observer {
        public void update(Observable observable, Object data) {
            if (CartEngine.getInstance().getCartStructureData() != null) {
                updateUI();
            }
        }
    }

    public class RecommendItemsCallback extends CartRequestCallback.NoCacheRequestCallback {
        public RecommendItemsCallback(BaseFragment fragment) {
            super(fragment);
        }

        /**
         * Parses cartRecommendItemDetails by hand into SDK items, copying five extMap keys when
         * extMap exists and skipping null entries. Only three or more items replace the last
         * recommendation set, and the empty error handlers leave it unchanged.
         */
        @Override
        public void onSuccess(String data) {
            RecommendResult res = new RecommendResult();
            if (data != null) {
                JSONObject object = JSONObject.parseObject(data);
                List<com.taobao.wireless.trade.mcart.sdk.co.model.RecommendItem> cartRecommendItemDetails = new ArrayList<com.taobao.wireless.trade.mcart.sdk.co.model.RecommendItem>();
                JSONArray array = object.getJSONArray("cartRecommendItemDetails");
                if (null != array) {
                    for (Object objItem : array) {
                        if (objItem != null) {
                            com.taobao.wireless.trade.mcart.sdk.co.model.RecommendItem detail = new com.taobao.wireless.trade.mcart.sdk.co.model.RecommendItem();
                            JSONObject jsonObj = (JSONObject) objItem;
                            detail.itemId = jsonObj.getString("itemId");
                            detail.itemName = jsonObj.getString("itemName");
                            detail.price = jsonObj.getString("price");
                            detail.categoryId = jsonObj.getString("categoryId");
                            detail.url = jsonObj.getString("url");
                            detail.pic = jsonObj.getString("pic");
                            JSONObject extJson = jsonObj.getJSONObject("extMap");
                            HashMap<String, String> extMap = new HashMap<String, String>();
                            if(null != extJson){
                                extMap.put("cartNum", extJson.getString("cartNum"));
                                extMap.put("gender", extJson.getString("gender"));
                                extMap.put("recommendExplain", extJson.getString("recommendExplain"));
                                extMap.put("sku", extJson.getString("sku"));
                                extMap.put("backup", extJson.getString("backup"));
                            }
                            detail.extMap = extMap;

                            cartRecommendItemDetails.add(detail);
                        }
                    }
                }
                res.cartRecommendItemDetails = cartRecommendItemDetails;
            }
            if (res != null) {
                List<com.taobao.wireless.trade.mcart.sdk.co.model.RecommendItem> cartRecommendItemDetails = res.cartRecommendItemDetails;
                if (cartRecommendItemDetails != null
                        && cartRecommendItemDetails.size() >= 3) {
                    setRecommendGoodsInfo(res);
                }
            }
        }

        @Override
        public void onError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {

        }

        @Override
        public void onSystemError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {

        }
    }

    /**
     * Handles every cart query, preloads included. On success the engine is freed first for forced
     * or first-entry queries, the answer parsed, and the recommendation flag set from the entrance
     * rules. Preload results draw at once; the first success and later page-one successes start
     * preloading or screen filling before a delayed draw; other pages only continue filling.
     * Pull-up refresh ends when the last page of the ALL tab is in.
     */
    public class QueryCallback extends CartRequestCallback {

        public QueryCallback(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onSuccess(String data) {
            if (mIsForceQuery || mIsFristEnter) {
                CartEngine.getInstance().free();
                mIsForceQuery = false;
            }
            JSONObject dataJson = JSONObject.parseObject(data);
            CartEngine.getInstance().parseModule.parse(dataJson);
            if (mLimitDialog != null) {
                mLimitDialog.dismiss();
            }
            initPullToRefreshFeature();
            CartLogger.Logi("cart2", "queryback - onSuccessExt.");
            outputTimeCost("query back! onSuccessExt().");
            mFindEntrenceRules = CartEngine.getInstance().getFindEntrenceRules();
            if (mFindEntrenceRules == null) {
                mRecommendOpen = false;
            } else {
                mRecommendOpen = true;
            }
            setRecommendOpen(mRecommendOpen);
            setAladdinGuide();
            mPullToRefresh.onPullRefreshComplete();
            if (getPreLoad()) {
                queryTimeCostStat();
                setPreLoad(false);
                mPreLoadSuccess = true;
                CartLogger.Logi("cart2", "done PreLoad, onSuccessExt.");
                setData();
                updateUI(true);
            } else {
                CartLogger.Logi("cart2", "not PreLoad, onSuccessExt.");
                if (mIsFirstCallonSuccess) {
                    queryTimeCostStat();
                    CartPerformanceTrace.cartFirstQueryEnd();
                    CartLogger.Logi("cart2", "is first query, onSuccessExt.");
                    mIsFirstCallonSuccess = false;
                    if (CartEngine.getInstance().isPreLoadOpen()) {
                        if (!CartEngine.getInstance().isEndPage()) {
                            setPreLoad(true);
                            doLoadNextPage();
                        }
                    } else {
                        doQueryNotFullOfScreen();
                    }
                    setData();
                    delayToShowList();
                } else {
                    CartLogger.Logi("cart2", "isn't first query, onSuccessExt.");
                    if (mCartUIBusiness.getPageNum() == 1) {
                        if (CartEngine.getInstance().isPreLoadOpen()) {
                            if (!CartEngine.getInstance().isEndPage()) {
                                setPreLoad(true);
                                doLoadNextPage();
                            }
                        } else {
                            doQueryNotFullOfScreen();
                        }
                    } else {
                        doQueryNotFullOfScreen();
                    }
                    setData();
                    delayToShowList();
                }
            }
            // A pending fill load ends with the first success after mHasBeenFilled was cleared.
            if (!mHasBeenFilled) {
                mHasBeenFilled = true;
                setFillLoad(false);
            }
            if (mTabView != null) {
                if (mTabView.getTabType() == CartQueryType.QUERYTYPE_ALL) {
                    if (CartEngine.getInstance().isEndPage()) {
                        mPullToRefresh.setUpRefreshFinish(true);
                    } else {
                        mPullToRefresh.setUpRefreshFinish(false);
                    }
                }
            }
        }

        /**
         * Only an illegal session alone shows the busy tip: e.g. isIllegalSession true with the
         * other three false gives a tip, while any timeout gives none. The rows are rebuilt
         * whenever any of the four flags is set, before doQueryError.
         */
        @Override
        public void onError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needRetry, boolean isIllegalSign) {
            if (mLimitDialog != null) {
                mLimitDialog.dismiss();
            }
            boolean isShowTips = false;
            if (isTimeout
                    || isIllegalSession
                    || needRetry
                    || isIllegalSign) {
                setData();
                if (!isTimeout && !needRetry && !isIllegalSign) {
                    isShowTips = true;
                }
            }
            doQueryError(isShowTips);
        }

        /**
         * Same rule with needNetworkTips in place of needRetry: the tip shows only when
         * isIllegalSession is the sole flag set, and the limit dialog is dismissed on every path.
         */
        @Override
        public void onSystemError(String reason, boolean isTimeout, boolean isIllegalSession, boolean needNetworkTips, boolean isIllegalSign) {
            boolean isShowTips = false;
            if (isTimeout
                    || isIllegalSession
                    || needNetworkTips
                    || isIllegalSign) {
                setData();
                if (isTimeout || needNetworkTips || isIllegalSign) {
                    if (mLimitDialog != null) {
                        mLimitDialog.dismiss();
                    }
                } else {
                    if (mLimitDialog != null) {
                        mLimitDialog.dismiss();
                    }
                    isShowTips = true;
                }
            } else {
                if (mLimitDialog != null) {
                    mLimitDialog.dismiss();
                }
            }
            doQueryError(isShowTips);
        }

        /**
         * Cached answers are parsed without freeing the engine; a preload is marked done, and
         * during the first query the cache hit is recorded for the load timer. The list is redrawn
         * through delayToShowList unless an external add to cart is in progress.
         */
        @Override
        public void onCached(String data) {
            JSONObject dataJson = JSONObject.parseObject(data);
            CartEngine.getInstance().parseModule.parse(dataJson);
            if (mLimitDialog != null) {
                mLimitDialog.dismiss();
            }
            initPullToRefreshFeature();
            queryTimeCostStat();
            CartLogger.Logi("cart2", "queryback - onCachedExt.");
            outputTimeCost("query back! onCachedExt().");
            mPullToRefresh.onPullRefreshComplete();
            if (getPreLoad()) {
                setPreLoad(false);
                mPreLoadSuccess = true;
                CartLogger.Logi("cart2", "done PreLoad, onCache.");
            } else if (mDoFirstQuery) {
                CartPerformanceTrace.cartFirstQueryEnd();
                mIsBackFromCache = true;
            }

            if (!mIsAddCartFromExternal) {
                setData();
                delayToShowList();
            }

            if (mTabView != null) {
                if (mTabView.getTabType() == CartQueryType.QUERYTYPE_ALL) {
                    if (CartEngine.getInstance().isEndPage()) {
                        mPullToRefresh.setUpRefreshFinish(true);
                    } else {
                        mPullToRefresh.setUpRefreshFinish(false);
                    }
                }
            }
        }
    }


}
