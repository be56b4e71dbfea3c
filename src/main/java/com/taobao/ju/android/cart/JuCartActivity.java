/*
 * Runs the shopping cart screen by building a cart engine, wiring it to a header, a RecyclerView
 * and a footer, and forwarding lifecycle, key and activity-result calls to it. initAliCartEngine
 * sets the engine up through a CartBuilder: custom view holders and interceptors, one header
 * container and two footer containers, page tracking, and replaced subscribers for two events.
 * Full reloads go through queryCart(true), and start on create, on pull-down, on a local
 * broadcast, on retry from the error view or limit dialog, and on return from order-related
 * screens. CartScrollListener asks for the next page with queryCart(false). The flags
 * mIsRefreshing and mNeedResetScrollData link a pull-down refresh to the loading callback and to
 * the scroll listener's paging counters.
 */
package com.taobao.ju.android.cart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartBuilder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.ICartView;
import com.alibaba.android.cart.kit.core.IViewHolderInterceptor;
import com.alibaba.android.cart.kit.core.LoadStyle;
import com.alibaba.android.cart.kit.core.RequestCodes;
import com.alibaba.android.cart.kit.core.CartEditor;
import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.alibaba.android.cart.kit.core.container.ContainerRecyclerAdapterWrapper;
import com.alibaba.android.cart.kit.core.container.ContainerCartEngine;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.event.result.ActivityResult;
import com.alibaba.android.cart.kit.event.subscriber.OpenShopSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.OpenUrlSubscriber;
import com.alibaba.android.cart.kit.holder.ClearInvalidHolder;
import com.alibaba.android.cart.kit.holder.InvalidItemViewHolder;
import com.alibaba.android.cart.kit.model.ActionBarComponent;
import com.alibaba.android.cart.kit.model.BottomChargeComponent;
import com.alibaba.android.cart.kit.model.BundleHolderData;
import com.alibaba.android.cart.kit.model.CartPlaceholderData;
import com.alibaba.android.cart.kit.model.ComponentModel;
import com.alibaba.android.cart.kit.model.InvalidItemData;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.android.cart.kit.protocol.navi.IACKNavigator;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.TrackListeners;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.taobao.android.trade.event.EventResult;
import com.taobao.ju.android.cart.dialog.LimitDialog;
import com.taobao.ju.android.cart.holder.JuActionBarViewHolder;
import com.taobao.ju.android.cart.holder.JuBottomChargeViewHolder;
import com.taobao.ju.android.cart.holder.JuEmptyViewHolder;
import com.taobao.ju.android.cart.loading.LoadingContainer;
import com.taobao.ju.android.cart.operate.OperateContainer;
import com.taobao.ju.android.cart.preparator.CartExtractorPreparator;
import com.taobao.ju.android.cart.provider.NavigatorProvider;
import com.taobao.ju.android.cart.recommend.RecommendContainer;
import com.taobao.ju.android.cart.recommend.extend.GuessTipsManager;
import com.taobao.ju.android.cart.sku.CartSkuDisplay;
import com.taobao.ju.android.cart.track.JuPageTrackListener;
import com.taobao.ju.android.common.Ju;
import com.taobao.ju.android.common.nav.JuNav;
import com.taobao.ju.android.common.nav.annotation.UIUrl;
import com.taobao.ju.android.common.widget.pulltorefresh.PullRefreshLayout;
import com.taobao.ju.android.sdk.utils.HardwareUtil;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GoodsComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import mtopsdk.mtop.domain.MtopResponse;

@UIUrl(urls = "jhs://go/ju/cart")
public class JuCartActivity extends BaseCartActivity {
    /**
     * Action of the local broadcast that triggers a full reload; mReceiver only hears it between
     * registerReceiver in onCreate and the unregister in onDestroy.
     */
    public static final String ACTION_CART_REFRESH_DATA = "cartRefreshData";

    /**
     * Parent into which the network error layout is inflated the first time an error is shown.
     */
    public ViewGroup mLayoutContent;

    public RecyclerView mRecyclerView;

    public PullRefreshLayout mRefreshLayout;

    /**
     * Built in initAliCartEngine as a ContainerCartEngine; it stays null when onCreate degrades to
     * the web cart and never reaches that call.
     */
    public BaseCartCore<ContainerRecyclerAdapterWrapper, ICartAdapterView<ContainerRecyclerAdapterWrapper>> mAliCartEngine;

    public CartScrollListener mScrollListener;

    /**
     * Inflated once, on the first showErrorView call, and only toggled between VISIBLE and GONE
     * after that.
     */
    public View mNetErrorView;

    /**
     * Created on the first API-lock response and reused for later ones.
     */
    public LimitDialog mLimitDialog;

    /**
     * Set only by pull-down refresh; dismissLoading checks it so that only a pull-started load
     * stops the pull spinner.
     */
    public boolean mIsRefreshing;

    /**
     * Set by pull-down refresh; while it is true CartScrollListener ignores scrolls, and only
     * doResetPullUpStatus clears it.
     */
    public boolean mNeedResetScrollData;

    /**
     * Created as the last step of onCreate and nulled in onDestroy; showGuessYouLike does nothing
     * while it is null.
     */
    public GuessTipsManager mGuessManager;

    /**
     * Created on the first showItemSku call and reused; onKeyDown also offers it each key first.
     */
    private CartSkuDisplay mSkuDisplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 关闭沉浸式状态
        super.disableTranslucent(true);
        super.onCreate(savedInstanceState);
        // When the web cart opens, the activity finishes before any view or engine exists; Android
        // then skips the start/resume/pause/stop callbacks and calls onDestroy, whose null checks
        // cover the unbuilt state.
        if (hasDegradeToH5()) {
            finish();
        } else {
            // Paints the window with the global background color so any area not covered by views
            // matches the page.
            getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ack_global_background)));
            setContentView(R.layout.jhs_cart_activity);
            // initView must run first: mAdapterView hands the engine mRecyclerView, and the engine
            // is then created, given the saved state, and bound to views in that order.
            initView();
            initAliCartEngine();
            mAliCartEngine.onCreate(savedInstanceState);
            ViewGroup header = (ViewGroup) findViewById(R.id.fl_action_bar);
            ViewGroup footer = (ViewGroup) findViewById(R.id.layout_cart_bottom_view);
            // The engine is bound only when the layout has both the action bar and the bottom
            // container.
            if (header != null && footer != null) {
                mAliCartEngine.bindView(header, mAdapterView, footer);
            }

            //处理tab页购物车
            Intent intent = getIntent();
            if(intent!=null) {
                // The "is_tab" extra marks the cart as shown inside a tab; from KitKat the
                // header's top margin is set to the status bar height so the header sits below the
                // status bar.
                boolean is_tab = intent.getBooleanExtra("is_tab",false);
                if(is_tab){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        try{
                            // The cast needs the header to sit in a RelativeLayout; any exception
                            // is printed and the header keeps its layout params.
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) header.getLayoutParams();
                            lp.topMargin = HardwareUtil.getStatusBarHeight(getResources());
                            header.setLayoutParams(lp);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }


            // First load of the cart. In this class, true is passed on every full reload and false
            // only when CartScrollListener asks for the next page.
            mAliCartEngine.queryCart(true);
            registerEventListener();
            registerNavPageProcessor();
            registerReceiver();
            // Created last, so scroll events that arrive before this line skip the guess tip.
            mGuessManager = new GuessTipsManager(this, mAliCartEngine);
        }
    }

    /**
     * Finds the views, installs a crash-tolerant linear layout manager, wires pull-to-refresh and
     * attaches the paging scroll listener.
     */
    private void initView() {
        hideActionBar();
        mLayoutContent = (ViewGroup) findViewById(R.id.jhs_cart_layout_content);
        mRecyclerView = (RecyclerView) findViewById(R.id.jhs_cart_recycleview);
        RecyclerView.LayoutManager cartLayoutManager = new LinearLayoutManager(this) {
            // Returning false turns off predictive item animations, which the existing comment
            // ties to the flash after a delete.
            public boolean supportsPredictiveItemAnimations() {
                //禁止删除以后的闪现动画
                return false;
            }

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Any exception from the layout pass is printed and dropped, so that pass may lay
                // out nothing, but the activity does not crash.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Stays 0 when the scroll throws, which tells RecyclerView that no distance was
                // consumed.
                int scrolled = 0;
                try {
                    scrolled = super.scrollVerticallyBy(dy, recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return scrolled;
            }
        };

        mRecyclerView.setLayoutManager(cartLayoutManager);
        mRefreshLayout = (PullRefreshLayout) findViewById(R.id.jhs_cart_pulltorefresh);
        mRefreshLayout.setHeaderSource(1);
        // A pull-down posts the refresh event to the engine's event center, blocks paging through
        // mNeedResetScrollData, starts a full reload, marks the refresh so dismissLoading can stop
        // the spinner, and logs the gesture.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                if (mAliCartEngine != null) {
                    if (mAliCartEngine.getEventCenter() != null) {
                        mAliCartEngine.getEventCenter().postEvent(
                                CartEvent.Builder.of(EventCodes.EVENT_ON_PULL_DOWN_REFRESH, mAliCartEngine).build());
                    }
                }
                mNeedResetScrollData = true;
                mAliCartEngine.queryCart(true);
                //没有做请求结果的判断，需要等待完成以后调用mRefreshLayoutRefreshing(false)，否则是一直刷新状态；
                mIsRefreshing = true;
                UserTrackManager.postEvent(TrackEvent.Builder.page(mAliCartEngine, UserTrackKey.UT_PULL_DOWN_TO_REFRESH).build());
            }
        });

        // Created only if absent, and the same instance is the one removed in onDestroy.
        if (mScrollListener == null) {
            mScrollListener = new CartScrollListener();
        }
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * The clear-invalid placeholder row gets its view from this interceptor: onCreateView inflates
     * the layout with parent only for layout params (attachToRoot false); the other callbacks
     * return false.
     */
    private IViewHolderInterceptor<View, CartPlaceholderData> mClearInvalidInterceptor = new IViewHolderInterceptor<View, CartPlaceholderData>() {
        @Override
        public boolean onBind(final CartViewHolder<View, CartPlaceholderData> holder, CartPlaceholderData data) {
            return false;
        }

        @Override
        public boolean onUnbind(CartViewHolder<View, CartPlaceholderData> holder) {
            return false;
        }

        @Override
        public View onCreateView(@Nullable ViewGroup parent) {
            return LayoutInflater.from(JuCartActivity.this).inflate(R.layout.jhs_listview_item_clearinvalid, parent, false);
        }

        @Override
        public boolean onViewCreated(@NonNull View view) {
            return false;
        }
    };

    /**
     * Same shape as the clear-invalid interceptor, supplying the layout for invalid item rows.
     */
    private IViewHolderInterceptor<View, InvalidItemData> mInvalidGoodsInterceptor = new IViewHolderInterceptor<View, InvalidItemData>() {
        @Override
        public boolean onBind(CartViewHolder<View, InvalidItemData> holder, InvalidItemData data) {
            return false;
        }

        @Override
        public boolean onUnbind(CartViewHolder<View, InvalidItemData> holder) {
            return false;
        }


        @Override
        public View onCreateView(@Nullable ViewGroup parent) {
            return LayoutInflater.from(JuCartActivity.this).inflate(R.layout.jhs_listview_item_invalid, parent, false);
        }

        @Override
        public boolean onViewCreated(@NonNull View view) {
            return false;
        }
    };

    /**
     * The engine reaches the list only through this object: get() returns the recycler view set in
     * initView, and setAdapter installs the engine's container adapter wrapper on it.
     */
    private ICartAdapterView<ContainerRecyclerAdapterWrapper> mAdapterView = new ICartAdapterView<ContainerRecyclerAdapterWrapper>() {
        @Override
        public View get() {
            return mRecyclerView;
        }

        @Override
        public void setAdapter(ContainerRecyclerAdapterWrapper recyclerCartAdapter) {
            mRecyclerView.setAdapter(recyclerCartAdapter);
        }
    };

    /**
     * Puts together the CartBuilder and builds the engine from it; every customization has to be
     * applied before the final constructor call.
     */
    private void initAliCartEngine() {
        CartBuilder configuration = new CartBuilder(this, mCartView);

        // Two global switches drop view holder mappings: promotion bundles when the first is off,
        // and goods component rows when the group switch is off.
        if (!Ju.getInstance().enableCartPromiton) {
            configuration.removeViewHolderIndex(BundleHolderData.class);
        }


        if (!Ju.getInstance().enableCartGroupPromiton) {
            configuration.removeViewHolderIndex(GoodsComponent.class);
        }
        // Maps the action bar, bottom charge bar and generic component models to this app's holder
        // factories.
        configuration.addViewHolderIndex(ActionBarComponent.class, JuActionBarViewHolder.FACTORY);
        configuration.addViewHolderIndex(BottomChargeComponent.class, JuBottomChargeViewHolder.FACTORY);
        configuration.addViewHolderIndex(ComponentModel.class, JuEmptyViewHolder.FACTORY);

        // Interceptors are keyed by the holder class whose view they provide.
        configuration.addViewHolderInterceptor(ClearInvalidHolder.class, mClearInvalidInterceptor);
        configuration.addViewHolderInterceptor(InvalidItemViewHolder.class, mInvalidGoodsInterceptor);

        configuration.setCartExtractor(new CartExtractorPreparator());

        // Registers one header container and two footer containers under string keys;
        // "recommend_container" and "Loading_Container" must match the keys used by
        // CartScrollListener.
        configuration.setContainerConfig(new ContainerManager.IContainerConfig() {
            @Override
            public void configContainer(ContainerManager containerManager) {
                if (containerManager != null) {
                    containerManager.addContainerToHeader("Operate_Container", new OperateContainer());
                    containerManager.addContainerToFooter("recommend_container", new RecommendContainer());
                    containerManager.addContainerToFooter("Loading_Container", new LoadingContainer());
                }
            }
        });

        // Page-level tracking goes to JuPageTrackListener.
        TrackListeners userTrackListener = new TrackListeners().setPageTrackListener(new JuPageTrackListener());
        configuration.setUserTrackListener(userTrackListener);

        // Change Subscriber
        configuration.removeSubscriber(EventCodes.EVENT_BIZ_GOTO_SHOP, OpenShopSubscriber.class);
        configuration.addSubscriber(EventCodes.EVENT_BIZ_GOTO_SHOP, new com.taobao.ju.android.cart.subscriber.GotoShopPageSubscriber());

        configuration.removeSubscriber(EventCodes.EVENT_BIZ_SHOW_SIMILAR, OpenUrlSubscriber.class);
        configuration.addSubscriber(EventCodes.EVENT_BIZ_SHOW_SIMILAR, new com.taobao.ju.android.cart.subscriber.ShowSimilarSubscriber());
        mAliCartEngine = new ContainerCartEngine(configuration);

    }

    /**
     * Returns "JuCartActivity", the simple class name.
     */
    public String getPageName() {
        return JuCartActivity.class.getSimpleName();
    }

    /**
     * Callbacks through which the engine drives loading, error and limit UI on this screen.
     */
    private ICartView mCartView = new ICartView() {
        @Override
        public void showLoading(LoadStyle loadStyle) {
        }

        @Override
        public void dismissLoading(LoadStyle loadStyle, boolean success) {
            // Runs for every finished load, success or failure, but stops the spinner only when a
            // pull-down started the load, then clears the mark.
            if (mIsRefreshing) {
                mRefreshLayout.setRefreshing(false);
                mIsRefreshing = false;
            }
        }

        @Override
        public void showErrorView(MtopResponse mtopResponse) {
            // A null response shows nothing; an API-lock result opens the limit dialog; any other
            // failure shows the error view with the response message.
            if (mtopResponse != null) {
                if (mtopResponse.isApiLockedResult()) {
                    showApiLimitView();
                } else {
                    showErrorView(mtopResponse.retCode, mtopResponse.getRetMsg());
                }
            }
        }

        // The first call inflates the error layout into mLayoutContent. Because View.inflate with
        // a root returns that root, the error panel is looked up inside it. Later calls only
        // replace the tip text, and only when msg is non-empty. Each call then makes the panel
        // visible and disables pull-to-refresh.
        public void showErrorView(@Nullable String code, @Nullable String msg) {

            if (mNetErrorView == null && mLayoutContent != null) {
                View view = View.inflate(JuCartActivity.this, R.layout.jhs_cart_net_error_view, mLayoutContent);

                if (view != null) {
                    mNetErrorView = view.findViewById(R.id.layout_interface_error);
                    // The empty click listener makes the panel consume taps so they do not reach
                    // the list underneath.
                    mNetErrorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    View btnRetry = view.findViewById(R.id.button_retry);
                    TextView tips = (TextView) JuCartActivity.this.findViewById(R.id.textview_error_tips);
                    if (!TextUtils.isEmpty(msg)) {
                        tips.setText(msg);
                    }
                    if (btnRetry != null) {
                        // Retry starts a full reload and resets the paging counters; the panel
                        // stays visible until the engine calls dismissErrorView.
                        btnRetry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mAliCartEngine != null) {
                                    mAliCartEngine.queryCart(true);
                                }
                                if (mScrollListener != null) {
                                    mScrollListener.resetStatus();
                                }
                            }
                        });
                    }
                }
            } else if (mNetErrorView != null && !TextUtils.isEmpty(msg)) {
                ((TextView) JuCartActivity.this.findViewById(R.id.textview_error_tips)).setText(msg);
            }
            if (mNetErrorView != null && mNetErrorView.getVisibility() != View.VISIBLE) {
                mNetErrorView.setVisibility(View.VISIBLE);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.disablePull(true);
            }

        }

        @Override
        public void dismissErrorView() {
            // Undoes both error presentations, the panel and the limit dialog, and re-enables
            // pull-to-refresh that showErrorView turned off.
            if (mNetErrorView != null && mNetErrorView.getVisibility() != View.GONE) {
                mNetErrorView.setVisibility(View.GONE);
            }
            if (mLimitDialog != null && mLimitDialog.isShowing()) {
                mLimitDialog.dismiss();
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.disablePull(false);
            }
        }

        // The limit dialog's refresh action does what the error view's retry does: a full reload
        // plus a paging reset.
        public void showApiLimitView() {
            if (mLimitDialog == null) {
                mLimitDialog = new LimitDialog(JuCartActivity.this);
                mLimitDialog.setOnRefreshListener(new LimitDialog. OnLimitRefreshListener () {
                    @Override
                    public void onLimitRefresh() {
                        if (mAliCartEngine != null) {
                            mAliCartEngine.queryCart(true);
                        }
                        if (mScrollListener != null) {
                            mScrollListener.resetStatus();
                        }
                    }
                });
            }
            mLimitDialog.show(1);
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // The filter registered in registerReceiver carries only this action; any match
                // reloads the whole cart.
                if (action.equals(ACTION_CART_REFRESH_DATA)) {
                    mAliCartEngine.queryCart(true);
                }
            }
        }
    };

    /**
     * Endless paging: a new page is requested when the last item comes into view, and no further
     * page until the item count grows. Example: with 20 items, 8 visible and the first visible at
     * 12, 20 - 8 = 12 <= 13, so page 2 is requested and loading becomes true. Later scrolls with
     * 20 items request nothing until the count passes previousTotal.
     */
    public class CartScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Snapshot of the latest scroll: attached child count, adapter item count and first
         * visible position.
         */
        int visibleItemCount, totalItemCount, firstVisibleItem;

        /**
         * previousTotal is the item count when the last page arrived; loading is true while a page
         * is awaited; currentPage counts requests made since the last reset.
         */
        private int previousTotal = 0;
        private boolean loading = true;
        private int currentPage = 1; //current page start from 1


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // During a pull-down refresh, scrolls are ignored so counts from the old list are not
            // recorded.
            if (mNeedResetScrollData) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The layout manager installed in initView is a LinearLayoutManager subclass, so this
            // check passes for it.
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                if (!loading && ((totalItemCount - visibleItemCount) <= (firstVisibleItem + 1))) {
                    // here goes the loading code
                    currentPage++;
                    onLoadMore(currentPage);
                    loading = true;
                }
                // The guess tip is checked on every handled scroll, whether or not a page was
                // requested.
                showGuessYouLike(firstVisibleItem);
            }
        }

        /**
         * Asks for the next page only while the shared CartManager for this cart source has not
         * reached the end page; at the end nothing is requested, and since the item count no
         * longer grows, no more requests follow.
         */
        public void onLoadMore(int currentPage) {
            if (mAliCartEngine != null) {
                CartManager engine = CartManager.getInstance(mAliCartEngine.getCartFrom());
                if (!engine.isEndPage()) {
                    this.showLoading();
                    mAliCartEngine.queryCart(false);
                }
            }
        }

        /**
         * Shows the tip at most until the manager reports it has been shown, and only when there
         * are more than 40 goods and the first visible row lies from row 30 up to the first
         * recommend row. Example: 50 goods and recommend starting at 60 give a tip at row 35, none
         * at 25. Exceptions are printed and the tip is skipped.
         */
        public void showGuessYouLike(int firstVisibleItem) {
            try {
                if (mGuessManager != null && !mGuessManager.hasShowYouLike()) {
                    CartEditor sessionState = mAliCartEngine.getService(CartEditor.class);
                    int guessPosition = mAliCartEngine.getContainerManager().getRealListPosition("recommend_container", 0);
                    //商品数超过40，且滑动到第30项之后、猜你喜欢之前
                    if (sessionState.goodsCount() > 40 && firstVisibleItem >= 30 && firstVisibleItem < guessPosition) {
                        mGuessManager.showGuessYouLikeToast();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Makes the loading footer container visible before the next-page query.
         */
        public void showLoading() {
            if (mAliCartEngine != null) {
                mAliCartEngine.getContainerManager().setContainerShowing("Loading_Container", true, true);
            }
        }

        /**
         * Puts the counters back to their initial values, so the next scroll records a fresh
         * previousTotal.
         */
        public void resetStatus() {
            previousTotal = 0;
            loading = true;
            currentPage = 1; //current page start from 1
        }
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this app's process.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CART_REFRESH_DATA);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    /**
     * Each lifecycle override below calls the base class first and then the engine.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mAliCartEngine.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAliCartEngine.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAliCartEngine.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAliCartEngine.onStop();
    }

    /**
     * Tears down in a fixed order: the scroll listener and list first so no scroll reaches a dying
     * engine, then the receiver, the guess manager, the engine, and the base class last.
     */
    @Override
    protected void onDestroy() {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mScrollListener = null;
            mRecyclerView = null;
        }
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        if (mGuessManager != null) {
            mGuessManager.onDestroy();
            mGuessManager = null;
        }
        // the containers let go of their data (the recommendations are held statically)
        if (mAliCartEngine != null) {
            mAliCartEngine.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * After a return from the order, web order or COUDAN screens, the cart is reloaded in full;
     * other results are ignored, and the subscriber returns SUCCESS either way.
     */
    private void registerEventListener() {
        mAliCartEngine.getEventCenter().register(EventCodes.EVENT_ON_ACTIVITY_RESULT, new CartEventSubscriber() {
            @Override
            protected EventResult handleValidEvent(CartEvent cartEvent) {
                if (cartEvent != null) {
                    Object obj = cartEvent.getParam();
                    if (obj != null && obj instanceof ActivityResult) {
                        ActivityResult bean = (ActivityResult) obj;
                        if (RequestCodes.REQUEST_CODE_TO_ORDER == bean.mRequestCode
                                || RequestCodes.REQUEST_CODE_TO_ORDER_H5 == bean.mRequestCode
                                || RequestCodes.REQUEST_CODE_TO_COUDAN == bean.mRequestCode) {
                            mAliCartEngine.queryCart(true);
                        }
                    }
                }
                return EventResult.SUCCESS;
            }
        });
    }

    /**
     * When the global navigator is a NavigatorProvider, SKU page requests open the in-page SKU
     * panel with the ItemId, SkuId and AreaId values from params instead of going to another
     * screen.
     */
    private void registerNavPageProcessor() {
        IACKNavigator navigator = NavigationFacade.sNavigator;
        if (navigator instanceof NavigatorProvider) {
            ((NavigatorProvider) navigator).registerNavigatorProcessor(IACKNavigator.Page.SKU, new NavigatorProvider.NavigatorProcessor() {
                @Override
                public void onProcess(Context context, int page, @Nullable Bundle params) {
                    String itemid, skuid, areaid;
                    itemid = params.getString("ItemId");
                    skuid = params.getString("SkuId");
                    areaid = params.getString("AreaId");

                    showItemSku(itemid, skuid, areaid);
                }
            });
        }
    }

    /**
     * Reuses one displayer and sets all three ids before each show, so earlier values do not carry
     * over.
     */
    public void showItemSku(String itemid, String skuid, String areaid) {
        if (mSkuDisplayer == null) {
            mSkuDisplayer = new CartSkuDisplay(this, mAliCartEngine, mAliCartEngine.getCartFrom());
        }
        mSkuDisplayer.setItemId(itemid);
        mSkuDisplayer.setSkuId(skuid);
        mSkuDisplayer.setAreaId(areaid);
        mSkuDisplayer.show();
    }

    /**
     * When the degrade switch is on, tries to navigate to the web cart and returns whether that
     * worked; any exception, or the switch being off, gives false and the native cart runs.
     */
    private boolean hasDegradeToH5() {
        // H5降级
        if (Ju.getInstance().cartPageDegrade) {
            try {
                String h5CartUrl;
                h5CartUrl = "http://h5.m.taobao.com/awp/base/cart.htm";
                return JuNav.from(this).toUri(h5CartUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Keys go first to the SKU panel, then to the engine, then to the default handling; the
        // first that returns true stops the chain.
        return ((mSkuDisplayer != null && mSkuDisplayer.onKeyDown(keycode, event)) || (mAliCartEngine != null && mAliCartEngine.onKeyDown(keycode, event))) || super.onKeyDown(keycode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The engine gets every result after the base class has handled it.
        mAliCartEngine.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing unless a pull-down refresh is pending; otherwise it scrolls back to the top,
     * allows scroll handling again, and resets the paging counters for the refreshed list.
     */
    public void doResetPullUpStatus() {
        if (mNeedResetScrollData) {
            try {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mNeedResetScrollData = false;
            if (mScrollListener != null) {
                mScrollListener.resetStatus();
            }
        }
    }

}
