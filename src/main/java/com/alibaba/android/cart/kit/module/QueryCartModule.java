/*
 * Runs paged cart queries through the CartManager for the host's cart source and keeps the shared
 * loading flags, the loading indicator and the error view in step with them. executePrepare posts
 * a start event and calls startQuery, which checks shouldQuery, marks the header or footer side as
 * loading, shows an indicator and calls doQuery. Each request gets its own QueryCartListener,
 * whose callbacks clear that side's flag, rebuild the cart, post finish events and, on success,
 * may chain the next page through startQuery again. When a TSM cart with pages left fails,
 * RetryQueryTask re-issues doQuery up to five times before the error is shown.
 */
package com.alibaba.android.cart.kit.module;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.cart.kit.CartGlobal;
import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEditor;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartStatus;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.ICartView;
import com.alibaba.android.cart.kit.core.LoadStyle;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.protocol.trigger.ACKSwitchHolder;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.track.listener.LifecycleListener;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeQueryBagListListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartQueryParam;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class QueryCartModule extends AbsCartModule<Boolean> {
    /**
     * True until the first doQuery issues its request. It picks the embedded loading style and is
     * copied into each listener as mIsFirstQuery.
     */
    private boolean firstQuery = true;
    /**
     * Reset to false as each request is issued and on every error; set true only by a network
     * success, never by a cache result.
     */
    private boolean querySuccess = false;
    /**
     * Set true only when the first query's result comes from cache while a performance listener
     * exists; nothing here clears it again.
     */
    private boolean backFromCache = false;
    /**
     * Retries left for the current query chain: startQuery resets it to 5 and handleError spends
     * one per retry.
     */
    private int retryCount = 5;
    private Activity activity;
    /**
     * Shared CartStatus service. Its header and footer flags let only one query run at a time,
     * because shouldQuery refuses while either is set.
     */
    private CartStatus loadingState;
    /**
     * Wraps the cart's ICartView so that a null view is tolerated and whether an error view is
     * showing can be asked later.
     */
    private LoadStateViewProxy cartViewProxy;
    private CartEditor goodsCounter;
    private CartManager engine;

    @Override
    public void prepare(Boolean param) {
        super.prepare(param);
    }

    public QueryCartModule(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cart, CartTradeModuleListener listener) {
        super(cart, listener);
        activity = cart.getContext();
        loadingState = cart.getService(CartStatus.class);
        cartViewProxy = new LoadStateViewProxy(cart.getService(ICartView.class));
        goodsCounter = cart.getService(CartEditor.class);
        // cartHost is used here, so it must already be set by the superclass constructor.
        engine = CartManager.getInstance(cartHost.getCartFrom());
    }

    @Override
    protected void executePrepare(Boolean param) {
        // Unboxing makes a null param throw a NullPointerException. True asks for a header refresh
        // from the first page; false asks for a footer load of the next page.
        boolean isHeader = param;
        tradeEventBus.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_QUERYCART_REQUEST_START, cartHost)
                .putParam(isHeader)
                .build());
        startQuery(isHeader);
    }


    private void startQuery(boolean header) {
        if (shouldQuery(header)) {
            if (UserTrackManager.getPerformTrackListener(cartHost) != null) {
                if (firstQuery) {
                    UserTrackManager.getPerformTrackListener(cartHost).cartFirstQueryStart();
                }
                UserTrackManager.getPerformTrackListener(cartHost).cartdoNotForceQueryStart(firstQuery);
            }
            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).queryCartStart();
            }
            // Every query started here, chained page loads included, gets a fresh budget of five
            // retries.
            retryCount = 5;

            // A header refresh drops the engine's data before querying again from page one. The
            // first query uses the embedded style and later refreshes use the list header.
            if (header) {
                loadingState.mIsHeaderLoading = true;
                engine.cleanData();
                cartViewProxy.showLoading(firstQuery ? LoadStyle.EMBEDDED : LoadStyle.LIST_HEADER);
            } else {
                loadingState.mIsFooterLoading = true;
                cartViewProxy.showLoading(LoadStyle.LIST_FOOTER);
            }

            doQuery(header, firstQuery);
        }
    }


    /**
     * If the same side is already loading, nothing is dismissed and false is returned. When idle,
     * header queries always run and footer queries run only while the engine has pages left.
     * Example: a header request while the footer is loading dismisses the header style with
     * success true and returns false.
     */
    private boolean shouldQuery(boolean header) {
        if (loadingState.isLoading()) {
            // 已有请求进行中，收起本次触发的加载动画
            if (header && loadingState.mIsFooterLoading) {
                cartViewProxy.dismissLoading(LoadStyle.LIST_HEADER, true);
            } else if (!header && loadingState.mIsHeaderLoading) {
                cartViewProxy.dismissLoading(LoadStyle.LIST_FOOTER, true);
            }
            return false;
        } else {
            return header || !engine.isEndPage();
        }
    }

    /**
     * Package-private because RetryQueryTask calls it. The listener gets first (firstQuery, or for
     * a retry the flag of the query it repeats), so callbacks know whether they answer the very
     * first query.
     */
    final boolean doQuery(boolean header, boolean first) {
        // Builds the request and hands it to the engine; the results arrive later through the new
        // listener.
        CartQueryParam param = new CartQueryParam();
        param.setPage(true);
        param.setNetType(NetworkUtils.type(activity));
        param.setCartFrom(cartHost.getCartFrom().convert2mtop().getValue());
        param.setCartId(cartHost.getCartID());
        // Only header queries ask for a cache refresh; footer page loads never do.
        if (header) {
            param.setRefreshCache(true);
        }
        param.setEnableVenus(ACKSwitchHolder.enableVenus());
        // Cleared before each request so that isQuerySuccess stays false until this request's
        // network success arrives.
        querySuccess = false;
        // The listener captures header and first, so its callbacks act on this request's side and
        // stage even after firstQuery has changed.
        engine.queryCartsWithParam(CartQueryType.QUERYTYPE_ALL, param, new QueryCartListener(cartHost.getCartFrom(), header, first),
                activity, CartGlobal.INSTANCE.getTtid(), cartHost.getBizCode(), cartHost.getDivisionCode(header));
        // Cleared after the request is issued, so every later query, including chained pages,
        // counts as non-first.
        firstQuery = false;
        return true;
    }

    public boolean isFirstQuery() {
        return firstQuery;
    }

    public boolean isQuerySuccess() {
        return querySuccess;
    }

    public boolean isBackFromCache() {
        return backFromCache;
    }


    /**
     * Callbacks for one request. mIsFirstPage records whether the request was a header query and
     * mIsFirstQuery whether it was the very first query. mCacheHit stays true once a cached result
     * has ended the loading, so a later network result does not end it again.
     */
    class QueryCartListener extends TradeQueryBagListListener {
        /**
         * Exposed so that RetryQueryTask can reach doQuery on the owning module.
         */
        final QueryCartModule queryModule = QueryCartModule.this;
        boolean mIsFirstPage;
        boolean mIsFirstQuery;
        private boolean mCacheHit;

        private QueryCartListener(CartFrom cartFrom, boolean isFirstPage, boolean isFirstQuery) {
            super(cartFrom);
            mIsFirstPage = isFirstPage;
            mIsFirstQuery = isFirstQuery;
        }

        @Override
        public void refreshFooterComponentInfo() {
            if (kitService.support()) {
                CartRefreshHelper.refreshAllComponentChangeToCheckedStatus(cartFrom);
            } else {
                if (cartHost.comesFromTSM()) {
                    CartRefreshHelper.refreshAllComponentChangeToCheckedStatus(cartFrom);
                    CartRefreshHelper.refreshRealQuantityWeightAndSubmitComponentInfo(cartFrom);
                    CartRefreshHelper.refreshRealPayComponentInfo(cartFrom);
                } else {
                    super.refreshFooterComponentInfo();
                }
            }
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object requestContext, BagListResult result) {
            QueryCartModule.this.querySuccess = true;
            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).queryCartSuccess(false);
            }
            LifecycleListener perfListener = UserTrackManager.getPerformTrackListener(cartHost);
            if (mtopResponse != null && perfListener != null) {
                perfListener.watchMtopNetWork(mtopResponse, mIsFirstQuery);
                perfListener.cartdataCB(result,mIsFirstQuery);
            }
            finishQuery(false);
            // startQuery(false) runs shouldQuery again, so the next page loads only if no other
            // query is in flight and the engine is not at its end page.
            if (needLoadNextPage()) {
                QueryCartModule.this.startQuery(false);
            }

            if (kitService.support()) {
                List<ItemComponent> checkedList = engine.getAllCheckedValidItemComponents();
                List<ItemComponent> allList = engine.getAllValidItemComponents();
                int checkedCount = checkedList != null ? checkedList.size() : 0;
                int allCount = allList != null ? allList.size() : 0;
                // Example: 3 checked of 3 valid refreshes the real totals and posts the check
                // event. Neither 2 of 3 nor 0 of 0 does.
                if (checkedCount == allCount && checkedCount != 0) {
                    // 全选状态下，底部区域的总计和数量，使用真实价格和重量
                    CartRefreshHelper.refreshRealQuantityWeightAndSubmitComponentInfo(cartFrom);
                    tradeEventBus.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_CHECK, cartHost)
                            .putParam(checkedList)
                            .build());
                }
            }

            if (perfListener != null) {
                if (mIsFirstQuery) {
                    perfListener.cartFirstQueryEnd();
                }
                perfListener.cartdoNotForceQueryEnd(mIsFirstQuery);
            }
        }

        /**
         * Gives the same style startQuery showed for this request: embedded for the first header
         * query, list header for later header refreshes, and list footer for page loads.
         */
        private LoadStyle style() {
            return mIsFirstPage ? (mIsFirstQuery ? LoadStyle.EMBEDDED : LoadStyle.LIST_HEADER) : LoadStyle.LIST_FOOTER;
        }

        /**
         * Example: with 8 goods, not TSM, and preload open, a header result chains page two, but
         * page two's own result stops there. With 3 goods, every non-final page chains the next.
         */
        private boolean needLoadNextPage() {
            if (engine.isEndPage()) {
                return false;
            } else if (goodsCounter.goodsCount() > 5 && !cartHost.comesFromTSM()) {
                return loadSecondPage();
            }
            return true;
        }

        private boolean loadSecondPage() {
            return engine.isPreLoadOpen() && mIsFirstPage;
        }

        @Override
        public void onSuccessBefore(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object requestContext) {
        }

        @Override
        public void onCachedBefore(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object requestContext) {
        }

        @Override
        public void onCachedExt(MtopCacheEvent mtopCacheEvent, BaseOutDo mtopDO, Object requestContext, BagListResult result) {
            if (ACKSwitchHolder.enableCache()) {
                mCacheHit = true;
                finishQuery(true);

                if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                    UserTrackManager.getNetTrackListener(cartHost).queryCartSuccess(true);
                }
                LifecycleListener perfListener = UserTrackManager.getPerformTrackListener(cartHost);
                if (perfListener != null) {
                    perfListener.cartdataCB(result,mIsFirstQuery);
                    if(mtopCacheEvent != null)perfListener.watchMtopNetWork(mtopCacheEvent.getMtopResponse(),mIsFirstQuery);
                    if (mIsFirstQuery) {
                        perfListener.cartFirstQueryEnd();
                        backFromCache = true;
                    }
                    perfListener.cartdoNotForceQueryEnd(mIsFirstQuery);
                }
            }
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse response, Object requestContext, CartServiceError error) {
            // A cancelled login only ends the loading: there is no tracking, no event and no error
            // UI.
            QueryCartModule.this.querySuccess = false;
            if (response != null) {
                if ("ANDROID_SYS_LOGIN_CANCEL".equals(response.getRetCode())) {
                    endLoading(false);
                    return;
                }
            }
            if (response != null) {
                if (UserTrackManager.getPerformTrackListener(cartHost) != null) {
                    UserTrackManager.getPerformTrackListener(cartHost).watchMtopNetWork(response, mIsFirstQuery);
                }
                if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                    UserTrackManager.getNetTrackListener(cartHost).queryCartError(response.getRetCode(), response.getRetMsg());
                }
            }
            tradeEventBus.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_QUERYCART_REQUEST_FINISH_ERROR, cartHost)
                    .build());
            handleError(response, error);
        }

        @Override
        public void onErrorExt(int requestType, MtopResponse response, Object requestContext, CartServiceError error) {
            // Handles business errors exactly as onSystemErrorExt handles system errors.
            QueryCartModule.this.querySuccess = false;
            if (response != null) {
                if ("ANDROID_SYS_LOGIN_CANCEL".equals(response.getRetCode())) {
                    endLoading(false);
                    return;
                }
            }
            if (response != null) {
                if (UserTrackManager.getPerformTrackListener(cartHost) != null) {
                    UserTrackManager.getPerformTrackListener(cartHost).watchMtopNetWork(response, mIsFirstQuery);
                }
                if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                    UserTrackManager.getNetTrackListener(cartHost).queryCartError(response.getRetCode(), response.getRetMsg());
                }
            }
            tradeEventBus.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_QUERYCART_REQUEST_FINISH_ERROR, cartHost)
                    .build());
            handleError(response, error);
        }

        /**
         * The error view is dismissed and the cart rebuilt even when loading was already ended by
         * a cache hit. rebuild gets true for footer pages and false for header refreshes.
         */
        private void finishQuery(boolean cache) {
            if (cache || !mCacheHit) {
                endLoading(true);
            }
            cartViewProxy.dismissErrorView();
            cartHost.rebuild(!mIsFirstPage);
            tradeEventBus.postEvent(CartEvent.Builder.of(EventCodes.EVENT_ON_QUERYCART_REQUEST_FINISH_SUCCESS, cartHost)
                    .putParam(cache)
                    .build());
        }

        /**
         * Clears the loading flag of the side this query loads and dismisses its indicator.
         */
        private void endLoading(boolean success) {
            if (mIsFirstPage) {
                loadingState.mIsHeaderLoading = false;
            } else {
                loadingState.mIsFooterLoading = false;
            }
            cartViewProxy.dismissLoading(style(), success);
        }

        /**
         * Unlike endLoading, this leaves the indicator in place, so it stays visible while a retry
         * is pending.
         */
        private void handleError(MtopResponse response, CartServiceError error) {
            final LifecycleListener listener = UserTrackManager.getPerformTrackListener(cartHost);
            if (listener != null) {
                if (mIsFirstQuery) {
                    listener.cartFirstQueryEnd();
                }
                listener.cartdoNotForceQueryEnd(mIsFirstQuery);
            }

            if (mIsFirstPage) {
                loadingState.mIsHeaderLoading = false;
            } else {
                loadingState.mIsFooterLoading = false;
            }

            // Example: a TSM cart with pages left retries five times, 100 ms apart, and the sixth
            // failure shows the error. doQuery does not reset retryCount, and a retry skips
            // shouldQuery and sets no loading flag.
            if (!engine.isEndPage() && cartHost.comesFromTSM()) {
                if (retryCount > 0) {
                    retryCount--;
                    // Handler() binds to the looper of the thread running this callback, so that
                    // thread must have one.
                    new Handler().postDelayed(new RetryQueryTask(this), 100);
                } else {
                    showLoadErrorWhenNecessary(response, error);
                }
            } else {
                showLoadErrorWhenNecessary(response, error);
            }
        }


        /**
         * The first query gets a full error view unless cached data is already shown. Later
         * queries get a toast, and an error view already on screen is refreshed.
         */
        private void showLoadErrorWhenNecessary(MtopResponse response, CartServiceError error) {
            cartViewProxy.dismissLoading(style(), false);

            if (mIsFirstQuery) {
                if (!mCacheHit) {
                    cartHost.rebuild(false);
                    cartViewProxy.showErrorView(response);
                }
            } else {
                Context ctx = cartHost.getContext();
                String message = ctx.getString(CartKitResources.StringResources.ack_msg_network_error);
                // The server message replaces the default text only for non-network failures with
                // a non-empty message. Example: a network error always shows the default string
                // resource.
                if ((response == null || !response.isNetworkError()) && error != null && !TextUtils.isEmpty(error.getErrorMessage())) {
                    message = error.getErrorMessage();
                }
                ACKWidgetHolder.showToast(cartHost.getContext(), message, Toast.LENGTH_SHORT);
                if (cartViewProxy.hasErrorView()) {
                    cartViewProxy.showErrorView(response);
                }
            }
        }
    }

    /**
     * Forwards each call to the wrapped view when it is non-null and records the error-view state
     * either way, which hasErrorView reports.
     */
    private static final class LoadStateViewProxy implements ICartView {
        private boolean loadingShown = false;
        private boolean errorShown = false;
        private ICartView delegate;

        public LoadStateViewProxy(ICartView cartView) {
            delegate = cartView;
        }

        @Override
        public void showLoading(LoadStyle style) {
            if (delegate != null) {
                delegate.showLoading(style);
            }
            loadingShown = true;
        }

        @Override
        public void dismissLoading(LoadStyle style, boolean success) {
            if (delegate != null) {
                delegate.dismissLoading(style, success);
            }
            loadingShown = false;
        }

        @Override
        public void showErrorView(MtopResponse response) {
            if (delegate != null) {
                delegate.showErrorView(response);
            }
            errorShown = true;
        }

        @Override
        public void dismissErrorView() {
            if (delegate != null) {
                delegate.dismissErrorView();
            }
            errorShown = false;
        }

        public boolean hasErrorView() {
            return errorShown;
        }
    }
}
