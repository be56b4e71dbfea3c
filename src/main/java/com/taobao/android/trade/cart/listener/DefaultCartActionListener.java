/*
 * Abstract base for CartActionListener that gives empty bodies to the loading, custom-view,
 * navigation and some request methods. The other interface methods are left to subclasses. A host
 * extends this and overrides only what it supports. Because these bodies are empty, anything
 * routed here by LoadingCartActionListener or RetryingRequestCallback has no visible effect until
 * it is overridden.
 */
package com.taobao.android.trade.cart.listener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddFavorRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.CartBaseRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.RecommendRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagTertiaryRequest;

/**
 * CartActionListener通用回调实现，实现部分方法，不关心的方法可不实现
 */
public abstract class DefaultCartActionListener implements CartActionListener {

    public static final String CODE_ITEM_JHS_ACTIVE_NOT_JOIN = "ITEM_JHS_ACTIVE_NOT_JOIN";
    // JHS聚划算相关参数
    public static final String JU_ID = "ju_id";
    public static final String JU_LG = "ju_lg";

    @Override
    public void addFavor(Context ctx, AddFavorRequest updateBagParams, CartRequestCallback
            response, View rootView) {

    }

    @Override
    public void addBag(Context ctx, AddBagRequest addBagParams, CartRequestCallback response, View
            rootView) {

    }

    @Override
    public void updateCartSku(Context ctx, UpdateBagTertiaryRequest skuParams,
                              CartRequestCallback response, View rootView) {

    }

    @Override
    public void getRecommendItems(Context ctx, RecommendRequest params,
                                  CartRequestCallback response, View rootView) {

    }

    /**
     * Nothing is released here; LoadingCartActionListener.onDestroy calls this only after
     * dismissing its own dialog.
     */
    @Override
    public void onDestroy(Context ctx) {

    }

    /**
     * loading展示情况由用户自行控制
     *
     * @param rootView
     */
    @Override
    public void showLoading(Context ctx, CartBaseRequest params,
                            final View rootView) {

    }

    /**
     * These stay empty. When LoadingCartActionListener routes loading type 2 to a delegate built
     * on this class, no loading is shown or hidden.
     */
    @Override
    public void hideLoading(Context ctx, CartBaseRequest params,
                            final View rootView) {

    }

    /**
     * Navigation hooks here are no-ops until a subclass overrides them.
     */
    @Override
    public void goToSku(Context context, Bundle ext) {

    }

    @Override
    public void goToShopPromotion(Context context, Bundle ext) {

    }

    /**
     * 展示API挂掉的view
     */
    @Override
    public void showAPILocked(Context ctx, final OnCustomViewShowListener
            onCustomViewShowedLis, final OnCustomViewRefreshListener onCustomViewRefreshedListener) {

    }

    /**
     * 展示网络连接失败的view
     */
    @Override
    public void showNetworkUnAvailable(Context ctx, final OnCustomViewShowListener
            onCustomViewShowedLis, final OnCustomViewRefreshListener onCustomViewRefreshedListener) {

    }

    /**
     * Leaving this and the other show methods empty means the show and refresh listeners from
     * RetryingRequestCallback are never called. No custom error view then appears, and no retry
     * can start from one.
     */
    @Override
    public void showSessionInvalid(Context ctx, final OnCustomViewShowListener
            onCustomViewShowedLis, final OnCustomViewRefreshListener onCustomViewRefreshedListener) {

    }
}
