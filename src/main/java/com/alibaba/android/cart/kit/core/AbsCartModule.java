/*
 * Base for cart modules that take shared collaborators from a host core and run a prepare step
 * that each subclass defines. The constructor reads the event bus, context and feature service
 * from the host once. Both prepare overloads end in executePrepare. showProgress and hideProgress
 * show or dismiss a progress dialog only when the loading switch for a scene is on, and the dialog
 * is created on first use. The nested listener classes adapt the callbacks of the server cart
 * query, and one variant ignores them all.
 */
package com.alibaba.android.cart.kit.core;

import android.content.Context;

import com.alibaba.android.cart.kit.feature.CartFeatureProtocol;
import com.alibaba.android.cart.kit.protocol.trigger.ACKSwitchHolder;
import com.alibaba.android.cart.kit.protocol.trigger.IACKSwitch;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.protocol.widget.IACKProgressDialog;
import com.taobao.android.trade.event.EventService;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeQueryBagListListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 购物车模块的抽象父类
 */
public abstract class AbsCartModule<PARAM_TYPE> {
    protected BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cartHost;

    protected IACKProgressDialog progressDialog;
    protected Context context;

    protected CartTradeModuleListener listener;

    protected EventService tradeEventBus;

    protected CartFeatureProtocol kitService;

    public AbsCartModule(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cartHost, CartTradeModuleListener listener) {
        this.cartHost = cartHost;
        // The services are read once here, so a service registered on the host after construction
        // is not seen by this module.
        this.tradeEventBus = this.cartHost.getService(EventService.class);
        this.context = this.cartHost.getContext();
        this.kitService = this.cartHost.getService(CartFeatureProtocol.class);
        this.listener = listener;
    }

    public void prepare() {
        // Delegates with a null parameter, so executePrepare implementations must accept null.
        this.prepare(null);
    }

    public void prepare(PARAM_TYPE objects) {
        this.executePrepare(objects);
    }

    protected final void showProgress(IACKSwitch.Scene sceneId) {
        if (ACKSwitchHolder.isShowLoading(sceneId)) {
            // The dialog is created on the first call that passes the switch and is then reused;
            // if the widget holder returns null, nothing is shown.
            if (this.progressDialog == null) {
                this.progressDialog = ACKWidgetHolder.newProgressDialog(this.context);
            }
            if (this.progressDialog != null) {
                this.progressDialog.show();
            }
        }
    }

    protected final void hideProgress(IACKSwitch.Scene sceneId) {
        // Dismisses only when the same scene switch is on, so shows and hides should use the same
        // scene; a hide before any show does nothing because the dialog is still null.
        if (ACKSwitchHolder.isShowLoading(sceneId) && this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * 执行准备操作
     */
    protected abstract void executePrepare(PARAM_TYPE params);

    /**
     * 购物车获取服务端数据所用的监听器
     */
    public static abstract class CartTradeModuleListener extends TradeQueryBagListListener {
        public CartTradeModuleListener(CartFrom from) {
            super(from);
        }

        /**
         * Redeclared abstract so every concrete listener must handle system errors itself.
         */
        @Override
        abstract public void onSystemErrorExt(int requestType, MtopResponse response, Object requestContext, CartServiceError error);
    }

    /**
     * Implements every callback as an empty body, for callers that need a listener object but
     * react to no server result.
     */
    public static class SimpleTradeModuleListener extends CartTradeModuleListener {
        public SimpleTradeModuleListener(CartFrom from) {
            super(from);
        }

        @Override
        public void onErrorExt(int requestType, MtopResponse response, Object requestContext, CartServiceError error) {
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse response, Object requestContext, CartServiceError error) {
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo outDo, Object requestContext, BagListResult result) {
        }

        @Override
        public void onSuccessBefore(int requestType, MtopResponse response, BaseOutDo outDo, Object requestContext) {
        }

        @Override
        public void onCachedBefore(MtopCacheEvent event, BaseOutDo outDo, Object requestContext) {
        }

        @Override
        public void onCachedExt(MtopCacheEvent event, BaseOutDo outDo, Object requestContext, BagListResult result) {
        }
    }
}
