/*
 * Wraps a caller's CartRequestCallback for one request and sits between the listener and the
 * caller. Every outcome first hides loading through the listener, using the same request, and
 * hides the error layout. It then checks whether the caller's fragment is still alive. Only if it
 * is does it show the matching error UI and forward the result. That error UI is a toast, the
 * default connect-error dialog, or a host view delivered through the view-show and refresh
 * listeners, which write netErrView and read rootView here. A refresh, a dialog retry or a
 * successful login calls retry, which reissues the stored request through the listener with the
 * caller's callback.
 */
package com.taobao.android.trade.cart.listener;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.taobao.android.trade.cart.BaseFragment;
import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.CartResources;
import com.taobao.android.trade.cart.utils.view.ConnectErrorDialog;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddFavorRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.CartBaseRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.RecommendRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagSecondaryRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagTertiaryRequest;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import java.util.List;

/**
 * 用于重试的listener Wrapper
 */
public class RetryingRequestCallback extends CartRequestCallback {

    /** 重新请求的View的展示和点击刷新的监听器 */
    private CartActionListener listener;
    /**
     * The caller's callback. Results reach it only while its fragment is alive, and retry reissues
     * the request with it rather than with this wrapper.
     */
    private CartRequestCallback callback;
    /**
     * Kept so hideLoading receives the same request showLoading did, and so retry can choose the
     * action from its type.
     */
    private CartBaseRequest request;
    /** 重新请求的View */
    public View netErrView;
    /** view的rootView用于请求重新加载添加按钮点击监听 */
    public View rootView;
    private Context context;
    /** 自定义弹框 */
    private ConnectErrorDialog connectErrorView;

    public RetryingRequestCallback(CartActionListener listener, CartRequestCallback callback,
                                   CartBaseRequest request, View rootView) {
        // super(null) leaves this wrapper's own fragment null. rootView must be non-null, since
        // its context is read here.
        super(null);
        this.listener = listener;
        this.callback = callback;
        this.request = request;
        this.rootView = rootView;
        this.context = rootView.getContext();
    }

    @Override
    public void onLoginSucc() {
        // After a login succeeds, the original request is reissued.
        retry();
    }

    @Override
    public void onSuccess(String response) {
        // Loading and the error layout are hidden even when the fragment is gone, so no spinner is
        // left behind; only after that is a live callback told.
        listener.hideLoading(context, request, rootView);
        hideNetErrLayout();

        if (!isCallbackGone(callback)) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onCached(String response) {
        listener.hideLoading(context, request, rootView);
        hideNetErrLayout();

        if (!isCallbackGone(callback)) {
            callback.onCached(response);
        }
    }

    @Override
    public void onError(final String response, boolean networkErr, boolean apiLocked,
                        boolean isRetry, boolean invokeLogin) {
        listener.hideLoading(context, request, rootView);
        // The error layout is hidden before any error view is shown, because a view-show listener
        // makes it visible again when it places its view.
        hideNetErrLayout();
        if (!isCallbackGone(callback)) {
            if (!networkErr && !apiLocked && !invokeLogin) {
                showNetworkUnavailable();
            }

            // invokeLogin and apiLocked are checked separately, so both views can be requested for
            // one error. The caller then receives the original flags unchanged.
            if (invokeLogin) {
                showSessionInvalid();
            }

            if (apiLocked) {
                showApiLocked();
            }
            callback.onError(response, networkErr, apiLocked, isRetry, invokeLogin);
        }
    }

    @Override
    public void onSystemError(String params, boolean networkErr, boolean apiLocked, boolean isRetry,
                              boolean invokeLogin) {
        // Same ordering and decisions as onError, applied to errors reported by system modules.
        listener.hideLoading(context, request, rootView);
        hideNetErrLayout();
        if (!isCallbackGone(callback)) {
            if (!networkErr && !apiLocked && !invokeLogin) {
                showNetworkUnavailable();
            }
            if (invokeLogin) {
                showSessionInvalid();
            }
            if (apiLocked) {
                showApiLocked();
            }
            callback.onSystemError(params, networkErr, apiLocked, isRetry, invokeLogin);
        }
    }

    /**
     * session过期
     */
    private void showSessionInvalid() {
        // With the default flag set, a long toast is shown and no retry path is offered. Otherwise
        // the host gets listeners that place its view and retry on refresh.
        if (CartRegistry.getUIConfig().isShowDefaultSessionInvalid) {
            showSessionInvalidToast();
        } else {
            listener.showSessionInvalid(context,
                new NetErrViewShowListener(this),
                new NetErrRetryRefreshListener(this));
        }
    }

    private void showSessionInvalidToast() {
        Toast.makeText(context, "\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", Toast.LENGTH_LONG)
            .show();
    }

    private void showApiLocked() {
        // Returns early when the cart engine already holds components in its body, which leaves
        // loaded cart content on screen instead of an error view. With no engine or no data, it
        // goes on to show one.
        if (CartEngine.getInstance() != null
            && CartEngine.getInstance().getCartStructureData() != null) {
            List<CartComponent> body = CartEngine.getInstance().getCartStructureData().body;
            if (body != null && body.size() > 0) {
                return;
            }
        }

        if (CartRegistry.getUIConfig().isShowDefaultNetUnavailable) {
            showConnectErrorView();
        } else {
            listener.showAPILocked(context,
                new ApiLockedViewShowListener(this),
                new ApiLockedRetryRefreshListener(this));
        }
    }

    private void showNetworkUnavailable() {
        if (CartEngine.getInstance() != null
            && CartEngine.getInstance().getCartStructureData() != null) {
            List<CartComponent> body = CartEngine.getInstance().getCartStructureData().body;
            if (body != null && body.size() > 0) {
                return;
            }
        }

        if (CartRegistry.getUIConfig().isShowDefaultNetUnavailable) {
            showConnectErrorView();
        } else {
            listener.showNetworkUnAvailable(context,
                new NetUnavailableViewShowListener(this),
                new NetUnavailableRetryRefreshListener(this));
        }
    }

    private void hideNetErrLayout() {
        //remove the loading
        if (rootView != null) {
            View netErrLayout = rootView.findViewById(CartResources.ViewIds.cart_net_err_layout);
            if (netErrLayout != null) {
                netErrLayout.setVisibility(View.GONE);
            }

        }
    }


    /**
     * 显示网络错误的框
     */
    private void showConnectErrorView() {
        // One dialog per callback, created lazily; its listener reruns this callback's request.
        if (connectErrorView == null) {
            connectErrorView = new ConnectErrorDialog(context,
                new ConnectErrorRetryListener(this));
        }
        connectErrorView.show();
    }

    /**
     * The action is chosen from the request's runtime type. The first matching instanceof wins,
     * and a type that matches none does nothing. When this wrapper was built by
     * LoadingCartActionListener, the listener is that object, so the retry shows loading and wraps
     * the callback again.
     */
    public void retry() {
        if (request instanceof CartQueryRequest) {
            listener.queryBag(context, ((CartQueryRequest) request), callback, rootView);
        } else if (request instanceof UpdateBagRequest) {
            listener.deleteBag(context, ((UpdateBagRequest) request), callback, rootView);
        } else if (request instanceof AddFavorRequest) {
            listener.addFavor(context, ((AddFavorRequest) request), callback, rootView);
        } else if (request instanceof AddBagRequest) {
            listener.addBag(context, ((AddBagRequest) request), callback, rootView);
        } else if (request instanceof UpdateBagSecondaryRequest) {
            listener.updateCartQuantities(context, ((UpdateBagSecondaryRequest) request), callback,
                rootView);
        } else if (request instanceof UpdateBagTertiaryRequest) {
            listener.updateCartSku(context, ((UpdateBagTertiaryRequest) request), callback,
                rootView);
        } else if (request instanceof RecommendRequest) {
            listener.getRecommendItems(context, ((RecommendRequest) request), callback, rootView);
        }
    }

    /**
     * The callback counts as gone when it or its fragment is null, or when the fragment is
     * destroyed, removing or detached. A callback created with a null fragment therefore never
     * receives results.
     */
    private boolean isCallbackGone(CartRequestCallback cb) {
        boolean gone = true;
        if (cb != null) {
            BaseFragment fragment = cb.fragment;
            if (fragment != null && !fragment.isDestroyed && !fragment.isRemoving() && !fragment
                .isDetached()) {
                gone = false;
            }
        }
        return gone;
    }
}
