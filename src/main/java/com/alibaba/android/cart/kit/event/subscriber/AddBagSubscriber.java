/*
 * Handles the add-to-bag event. It checks the network and the event parameter, then sends a cart
 * request through CartModuleRouter with a listener. On success the listener may clear the cart
 * query cache, posts EVENT_BIZ_ADD_BAG_SUCCESS, shows a toast and re-queries the cart. The engine
 * and activity kept in fields by the handler are the ones the listener's callbacks use.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.module.CartModuleRouter;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.Map;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 添加至购物车
 * <p>
 */
public class AddBagSubscriber extends CartEventSubscriber {

    /**
     * Keys read from the Map parameter; the whole map, including skuId, goes to the request
     * unchanged.
     */
    public static final String PARAM_KEY_ITEM_ID = "itemId";
    public static final String PARAM_KEY_SKU_ID = "skuId";
    public static final String PARAM_KEY_QUANTITY = "quantity";

    private BaseCartCore engine;
    private Activity activity;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // The network check runs before the parameter check, so an offline device gets the toast
        // even when the parameter is null.
        if (!NetworkUtils.available(event.getContext())) {
            ACKWidgetHolder.showToast(event.getContext(), CartKitResources.StringResources.ack_msg_network_error, Toast.LENGTH_SHORT);
            return EventResult.FAILURE;
        }

        if (event.getParam() == null) {
            return EventResult.FAILURE;
        }

        // Stored in fields because AddToBagListener reads them when the response arrives; a later
        // event overwrites them for any request still pending.
        engine = event.getEngine();
        activity = engine.getContext();

        // A parameter that is not a Map sends nothing, yet still returns SUCCESS.
        if (event.getParam() instanceof Map) {
            Map<String, String> params = (Map<String, String>) event.getParam();
            String itemId = params.get(PARAM_KEY_ITEM_ID);
            String quantity = params.get(PARAM_KEY_QUANTITY);

            // isEmpty runs first so isDigitsOnly never sees an empty string; quantity "2" passes,
            // while "-1" or "1.5" fails and no request is sent, though SUCCESS is still returned.
            if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(quantity)
                    && TextUtils.isDigitsOnly(quantity)) {
                new CartModuleRouter(engine, 708,
                        new AddToBagListener(engine.getCartFrom())).request(params);
            }
        }

        return EventResult.SUCCESS;
    }

    private class AddToBagListener extends AbsCartModule.CartTradeModuleListener {

        public AddToBagListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object requestContext, BagListResult result) {
            // Cached query results are removed only when CartManager allows it, so the query below
            // reaches the server.
            if (CartManager.getInstance(cartFrom).allowClearCache()) {
                CartManager.getInstance(cartFrom).removeAllCartQueryCache(activity.getApplicationContext());
            }
            // Listeners get the success event before the toast is shown and before the cart is
            // queried again.
            engine.getEventCenter().postEvent(EventCodes.EVENT_BIZ_ADD_BAG_SUCCESS);
            ACKWidgetHolder.showToast(activity, activity.getString(CartKitResources.StringResources.ack_msg_add_bag_success), Toast.LENGTH_SHORT);

            engine.queryCart(true);
        }

        @Override
        public void onSuccessBefore(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object requestContext) {

        }

        @Override
        public void onCachedBefore(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object requestContext) {

        }

        @Override
        public void onCachedExt(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object requestContext, BagListResult result) {

        }

        @Override
        public void onErrorExt(int requestType, MtopResponse response, Object requestContext, CartServiceError cartServiceError) {
            // Both error paths show the service's error message and neither re-queries the cart.
            ACKWidgetHolder.showToast(activity, cartServiceError.getErrorMessage(), Toast.LENGTH_SHORT);
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse response, Object requestContext, CartServiceError cartServiceError) {
            ACKWidgetHolder.showToast(activity, cartServiceError.getErrorMessage(), Toast.LENGTH_SHORT);
        }
    }
}
