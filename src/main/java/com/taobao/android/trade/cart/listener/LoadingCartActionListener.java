/*
 * Wraps another CartActionListener and adds loading UI and retry handling around each cart
 * request. Each request method first shows loading, chosen by getLoadingType as a dialog, an
 * in-layout spinner or the delegate's own loading. It then replaces the caller's callback with a
 * RetryingRequestCallback that points back at this object, and forwards the call to the delegate.
 * When the request finishes, the wrapper calls hideLoading here with the same request, so the
 * matching loading is undone. Calls that involve no request go straight to the delegate. The
 * loading dialog lives until onDestroy.
 */
package com.taobao.android.trade.cart.listener;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.CartResources;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddFavorRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.CartBaseRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.RecommendRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagSecondaryRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagTertiaryRequest;

/**
 * 带Loading的Listener Wrapper
 */
public class LoadingCartActionListener implements CartActionListener {

    /**
     * The real implementation; it receives every request, navigation and custom-view call after
     * this wrapper has done its part.
     */
    private final CartActionListener delegate;
    /** 全局 loadingDialog */
    private ProgressDialog loadingDialog;

    public LoadingCartActionListener(CartActionListener delegate) {
        this.delegate = delegate;
    }

    /**
     * The caller's callback is wrapped, so any outcome hides this same loading and may show error
     * views before the caller is told.
     */
    @Override
    public void queryBag(Context context, CartQueryRequest request, CartRequestCallback callback,
                         View rootView) {
        showLoading(context, request, rootView);
        // The wrapper gets this object, not the delegate, as its listener. A retry therefore comes
        // back through this method and shows loading and wraps afresh.
        callback = new RetryingRequestCallback(this, callback, request, rootView);
        delegate.queryBag(context, request, callback, rootView);
    }

    /**
     * Same show, wrap and forward pattern as queryBag; retry maps an UpdateBagRequest back to this
     * method.
     */
    @Override
    public void deleteBag(Context context, UpdateBagRequest request, CartRequestCallback callback,
                          View rootView) {
        showLoading(context, request, rootView);
        callback = new RetryingRequestCallback(this, callback, request, rootView);
        delegate.deleteBag(context, request, callback, rootView);
    }

    @Override
    public void addFavor(Context context, AddFavorRequest request, CartRequestCallback callback,
                         View rootView) {
        showLoading(context, request, rootView);
        callback = new RetryingRequestCallback(this, callback, request, rootView);
        delegate.addFavor(context, request, callback, rootView);
    }

    @Override
    public void addBag(Context context, AddBagRequest request, CartRequestCallback callback,
                       View rootView) {
        showLoading(context, request, rootView);
        callback = new RetryingRequestCallback(this, callback, request, rootView);
        delegate.addBag(context, request, callback, rootView);
    }

    /**
     * Retry maps UpdateBagSecondaryRequest here and UpdateBagTertiaryRequest to updateCartSku.
     */
    @Override
    public void updateCartQuantities(Context context, UpdateBagSecondaryRequest request,
                                     CartRequestCallback callback, View rootView) {
        showLoading(context, request, rootView);
        callback = new RetryingRequestCallback(this, callback, request, rootView);
        delegate.updateCartQuantities(context, request, callback, rootView);
    }

    @Override
    public void updateCartSku(Context context, UpdateBagTertiaryRequest request,
                              CartRequestCallback callback, View rootView) {
        showLoading(context, request, rootView);
        callback = new RetryingRequestCallback(this, callback, request, rootView);
        delegate.updateCartSku(context, request, callback, rootView);
    }

    /**
     * A RecommendRequest is not a CartQueryRequest, so its loading type is always the UI config's
     * innerLoading.
     */
    @Override
    public void getRecommendItems(Context context, RecommendRequest request,
                                  CartRequestCallback callback, View rootView) {
        showLoading(context, request, rootView);
        callback = new RetryingRequestCallback(this, callback, request,rootView );
        delegate.getRecommendItems(context, request, callback, rootView);
    }

    /**
     * From here on, methods that carry no request pass straight to the delegate, without loading
     * or retry wrapping.
     */
    @Override
    public void removeAllCartQueryCache(String modelKey, String cacheKey) {
        delegate.removeAllCartQueryCache(modelKey, cacheKey);
    }

    @Override
    public String getSuitableImageUrl(String url, int width, int height) {
        return delegate.getSuitableImageUrl(url, width, height);
    }

    @Override
    public long getCurrentTimeStamp() {
        return delegate.getCurrentTimeStamp();
    }

    /**
     * The dialog is dismissed if it is showing and then dropped, so a later showLoading builds a
     * fresh one with the then-current context instead of reusing one tied to the old context. The
     * delegate is told last.
     */
    @Override
    public void onDestroy(Context ctx) {
        dismissLoadingDialog();
        this.loadingDialog = null;
        delegate.onDestroy(ctx);
    }

    /**
     * A null request shows nothing. Any type other than 0, 1 or 2, such as the -1 that
     * getLoadingType returns for preloads, matches no branch, so no loading appears.
     */
    @Override
    public void showLoading(Context context, CartBaseRequest request,
                            final View rootView) {
        if (request != null) {
            // 0: 对话框, 1: 布局内loading, 2: 交由delegate处理
            int loadingType = getLoadingType(request);
            if (loadingType == 0) {
                showLoadingDialog(context);
            } else if (loadingType == 1) {
                showLayoutLoading(context, rootView);
            }else if(loadingType == 2){
                delegate.showLoading(context, request, rootView);
            }
        }
    }

    /**
     * The loading type is recomputed from the same request, so this undoes exactly what
     * showLoading did. That holds only if the request's flags and the UI config have not changed
     * between the two calls.
     */
    @Override
    public void hideLoading(Context context, CartBaseRequest request,
                            final View rootView) {
        if (request != null) {
            int loadingType = getLoadingType(request);
            if (loadingType == 0) {
                dismissLoadingDialog();
            } else if (loadingType == 1) {
                hideLayoutLoading(rootView);
            }else if(loadingType == 2){
                delegate.hideLoading(context, request, rootView);
            }
        }
    }

    /**
     * isPreLoad is checked first. A query with both isPreLoad and isDoFirstQuery true gets -1,
     * which means no loading. A query with only isDoFirstQuery true gets enterLoading. Any other
     * query, and every non-query request, gets innerLoading.
     */
    private int getLoadingType(CartBaseRequest request) {
        CartRegistry.getUIConfig();
        int loadingType;
        if (request instanceof CartQueryRequest) {
            CartQueryRequest cartQueryRequest = (CartQueryRequest) request;
            if (cartQueryRequest.isPreLoad) {
                loadingType = -1;
            } else if (cartQueryRequest.isDoFirstQuery) {
                loadingType = CartRegistry.getUIConfig().enterLoading;
            } else {
                loadingType = CartRegistry.getUIConfig().innerLoading;
            }
        } else {
            loadingType = CartRegistry.getUIConfig().innerLoading;
        }
        return loadingType;
    }

    /**
     * 展示API挂掉的view
     */
    @Override
    public void showAPILocked(Context ctx, final OnCustomViewShowListener
            onCustomViewShowedLis, final OnCustomViewRefreshListener onCustomViewRefreshedListener) {
        delegate.showAPILocked(ctx, onCustomViewShowedLis, onCustomViewRefreshedListener);
    }

    /**
     * 展示网络连接失败的view
     */
    @Override
    public void showNetworkUnAvailable(Context ctx, final OnCustomViewShowListener
            onCustomViewShowedLis, final OnCustomViewRefreshListener onCustomViewRefreshedListener) {
        delegate.showNetworkUnAvailable(ctx, onCustomViewShowedLis, onCustomViewRefreshedListener);
    }

    @Override
    public void showSessionInvalid(Context ctx, final OnCustomViewShowListener
            onCustomViewShowedLis, final OnCustomViewRefreshListener onCustomViewRefreshedListener) {
        delegate.showSessionInvalid(ctx, onCustomViewShowedLis, onCustomViewRefreshedListener);
    }

    @Override
    public String getSid() {
        return delegate.getSid();
    }

    @Override
    public String getTTID() {
        return delegate.getTTID();
    }

    @Override
    public String getUserId() {
        return delegate.getUserId();
    }

    @Override
    public void goToDetail(Context context, Bundle ext) {
        delegate.goToDetail(context, ext);
    }

    @Override
    public void goToShop(Context context, Bundle ext) {
        delegate.goToShop(context, ext);
    }

    @Override
    public void goToCharge(Context ctx, Bundle ext) {
        delegate.goToCharge(ctx, ext);
    }

    @Override
    public void goToSku(Context context, Bundle ext) {
        delegate.goToSku(context, ext);
    }

    @Override
    public void goToShopPromotion(Context context, Bundle ext) {
        delegate.goToShopPromotion(context, ext);
    }

    @Override
    public void goToH5(Context context, Bundle ext) {
        delegate.goToH5(context, ext);
    }

    @Override
    public void goToHome(Context context) {
        delegate.goToHome(context);
    }

    /**
     * 显示loading框
     * @param context
     */
    private void showLoadingDialog(Context context) {
        // One dialog per listener, built lazily with the first caller's context and reused until
        // onDestroy clears it.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Fills the shared error layout body with a centered large spinner. Because the body is
     * emptied first, a loading spinner and an error view placed by the view-show listeners replace
     * each other there. With a null rootView, nothing is shown.
     */
    private void showLayoutLoading(Context context, final View rootView) {
        if(rootView != null) {
            View netErrLayout = rootView.findViewById(CartResources.ViewIds.cart_net_err_layout);
            netErrLayout.setVisibility(View.VISIBLE);
            FrameLayout netErrBody = (FrameLayout) netErrLayout
                    .findViewById(CartResources.ViewIds.cart_net_erorr_body);
            netErrBody.removeAllViews();
            RelativeLayout loadingContainer = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            netErrBody.addView(loadingContainer);
            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            centerParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            loadingContainer.addView(progressBar,centerParams);
        }
    }

    /**
     * Only a showing dialog is dismissed; the dialog object is kept for reuse.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hides the layout and empties its body, which removes the spinner and also any error view
     * placed there.
     */
    private void hideLayoutLoading(final View rootView) {
        //remove the loading
        if(rootView != null) {
            View netErrLayout = rootView.findViewById(CartResources.ViewIds.cart_net_err_layout);
            netErrLayout.setVisibility(View.GONE);
            FrameLayout netErrBody = (FrameLayout) netErrLayout
                    .findViewById(CartResources.ViewIds.cart_net_erorr_body);
            netErrBody.removeAllViews();
        }
    }

    /**
     * 创建Loading对话框
     *
     * @param context 上下文
     * @return progressDialog 进度对话框
     */
    private ProgressDialog createLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(CartResources.StringIds.cart_tip_title);
        progressDialog.setMessage(
                context.getString(CartResources.StringIds.cart_tip_info));
        // Not cancelable, so the user cannot close it with back; only dismissLoadingDialog closes
        // it.
        progressDialog.setCancelable(false);
        return progressDialog;

    }
}
