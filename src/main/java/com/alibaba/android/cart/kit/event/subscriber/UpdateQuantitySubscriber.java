/*
 * Sends a quantity change for one cart item and reconciles the view with the reply.
 * handleValidEvent checks the network and the parameter, stores the engine and its activity, and
 * hands the item to requestUpdate, which routes it as request type 704. On success the listener
 * only refreshes. On either error it shows the message, calls executRollBack on the CartEngine for
 * its cart source, and then refreshes.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.module.CartModuleRouter;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class UpdateQuantitySubscriber extends CartEventSubscriber {
    /**
     * Read by UpdateQuantityListener when the reply arrives, so these fields hold the values from
     * the latest event.
     */
    private BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;
    private Activity activity;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // Returns FAILURE without touching the fields when there is no network or no parameter.
        if (!NetworkUtils.available(event.getContext())) {
            ACKWidgetHolder.showToast(event.getContext(), CartKitResources.StringResources.ack_msg_network_error, 0);
            return EventResult.FAILURE;
        }
        if (event.getParam() == null) {
            return EventResult.FAILURE;
        }

        engine = event.getEngine();
        activity = engine.getContext();
        // The parameter must be an ItemComponent; any other type makes this cast throw
        // ClassCastException.
        final ItemComponent component = (ItemComponent) event.getParam();

        requestUpdate(component);
        return EventResult.SUCCESS;

    }

    private void requestUpdate(ItemComponent data) {
        new CartModuleRouter(engine, 704,
                new UpdateQuantityListener(engine.getCartFrom())).request(data);
    }

    private class UpdateQuantityListener extends AbsCartModule.CartTradeModuleListener {
        public UpdateQuantityListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse response, Object handler, CartServiceError error) {
            handleError(error);
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object handler, BagListResult result) {
            // Success refreshes instead of rebuilding, unlike the delete and SKU paths, which call
            // rebuild(true).
            engine.refresh();
        }

        @Override
        public void onSuccessBefore(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object handler) {

        }

        @Override
        public void onCachedBefore(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object handler) {

        }

        @Override
        public void onCachedExt(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object handler, BagListResult result) {

        }

        @Override
        public void onErrorExt(int requestType, MtopResponse response, Object handler, CartServiceError error) {
            handleError(error);
        }

        /**
         * Both error callbacks end here. The toast appears only for a non-null error with a
         * non-empty message, but the rollback and the refresh run every time, rollback first.
         */
        private void handleError(CartServiceError e) {
            if (e != null && !TextUtils.isEmpty(e.getErrorMessage())) {
                ACKWidgetHolder.showToast(activity, e.getErrorMessage(), 0);
            }
            CartEngine.getInstance(cartFrom).executRollBack();
            engine.refresh();
        }
    }

}
