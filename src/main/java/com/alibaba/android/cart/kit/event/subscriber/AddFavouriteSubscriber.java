/*
 * Handles the add-to-favourites event for a List of cart components. With no network or no
 * parameter it returns FAILURE; otherwise it keeps the engine and activity in fields and calls
 * moveToFavourites. If any selected item is a priority-buy item, a confirmation dialog is shown,
 * with the list passed to AddFavouriteDialogListener. Otherwise addFavorites sends the request
 * straight away. AddFavoriteListener handles the response: on success it may clear the cache and
 * rebuild the page, and on error it shows the message, rolls the cart engine back and refreshes.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartComponentUtils;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.module.CartModuleRouter;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 加入收藏夹
 */
public class AddFavouriteSubscriber extends CartEventSubscriber {

    /**
     * Package-private and set by handleValidEvent; addFavorites and the listener callbacks read
     * it, so handleValidEvent must run first.
     */
    BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;
    private Activity activity;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        if (!NetworkUtils.available(event.getContext())) {
            ACKWidgetHolder.showToast(event.getContext(), CartKitResources.StringResources.ack_msg_network_error, Toast.LENGTH_SHORT);
            return EventResult.FAILURE;
        }

        // A null parameter fails here; any non-null parameter that is not a List fails the
        // unchecked cast below with a ClassCastException.
        if (event.getParam() == null) {
            return EventResult.FAILURE;
        }

        engine = event.getEngine();
        activity = engine.getContext();

        List<CartComponent> components = (List<CartComponent>) event.getParam();
        moveToFavourites(components);

        return EventResult.SUCCESS;
    }

    /**
     * Returns silently when no event has set the activity. An empty or null list shows the
     * select-none toast. Given three items where only the second is priority-buy, the loop stops
     * at the second item and the dialog covers all three.
     */
    protected void moveToFavourites(List<CartComponent> components) {
        if (activity == null) return;
        if (components == null || 0 == components.size()) {
            ACKWidgetHolder.showToast(activity, activity.getString(CartKitResources.StringResources.ack_msg_select_none), Toast.LENGTH_SHORT);
        } else {
            boolean hasPriorityBuy = false;
            for (CartComponent component : components) {
                if (CartComponentUtils.isPriorityBuyItem(component)) {
                    hasPriorityBuy = true;
                    break;
                }
            }
            if (hasPriorityBuy) {
                // Texts from CartManager for the current cart source are used first; a null or
                // empty value falls back to the local string resource.
                String title = CartManager.getInstance(engine.getCartFrom()).getFavorTipsOfTitlePriorityBuy();
                String message = CartManager.getInstance(engine.getCartFrom()).getFavorTipsOfContentPriorityBuy();

                if (TextUtils.isEmpty(title)) {
                    title = activity.getString(CartKitResources.StringResources.ack_move_priority_items_to_favourites_title);
                }
                if (TextUtils.isEmpty(message)) {
                    message = activity.getString(CartKitResources.StringResources.ack_move_priority_items_to_favourites_message);
                }
                // No request is sent here; what happens after the user answers depends on
                // AddFavouriteDialogListener, which gets this subscriber and the whole list.
                ACKWidgetHolder.newAlertDialog(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveName(CartKitResources.StringResources.ack_ensure)
                        .setNegativeName(CartKitResources.StringResources.ack_cancel)
                        .setOnAlertListener(new AddFavouriteDialogListener(this, components))
                        .show();
            } else {
                addFavorites(components);
            }
        }
    }

    private class AddFavoriteListener extends AbsCartModule.CartTradeModuleListener {
        public AddFavoriteListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        /**
         * After the cache is cleared where allowed, the page is rebuilt with rebuild(true) rather
         * than queried again as in the add-to-bag flow.
         */
        @Override
        public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object requestContext, BagListResult result) {
            if (CartManager.getInstance(cartFrom).allowClearCache()) {
                CartManager.getInstance(cartFrom).removeAllCartQueryCache(activity.getApplicationContext());
            }
            engine.rebuild(true);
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
            handleError(cartServiceError);
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse response, Object requestContext, CartServiceError cartServiceError) {
            handleError(cartServiceError);
        }

        /**
         * The toast is skipped when there is no error or its message is empty, but the rollback
         * and refresh always run. Rollback comes first so the refresh draws the restored cart
         * data.
         */
        private void handleError(CartServiceError cartServiceError) {
            if (cartServiceError != null
                    && !TextUtils.isEmpty(cartServiceError.getErrorMessage())) {
                ACKWidgetHolder.showToast(activity, cartServiceError.getErrorMessage(), Toast.LENGTH_SHORT);
            }
            // 回滚
            CartEngine.getInstance(cartFrom).executRollBack();
            engine.refresh();
        }
    }

    /**
     * Sends the whole list in one request through CartModuleRouter, with AddFavoriteListener built
     * for the engine's cart source; it needs engine to be set already.
     */
    void addFavorites(List<CartComponent> components) {
        new CartModuleRouter(engine, 703, new AddFavoriteListener(engine.getCartFrom()))
                .request(components);
    }

}
