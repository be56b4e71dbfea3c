/*
 * Deletes one item or a list of items from the cart without a confirmation step. handleValidEvent
 * stores the event's engine and activity. A single ItemComponent goes through deleteItem, which
 * expands it with CartUtils.getItemDeleteList and flags invalid or old preheat items, while a list
 * goes straight to deleteItems. deleteItems picks the request code, sends the list through
 * CartModuleRouter with a DeleteListener and tracks the submit click. The listener clears cached
 * queries and rebuilds on success, or shows the error and refreshes on failure.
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
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.CartUtils;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 直接删除购物车中的商品。
 */
public class DeleteDirectlySubscriber extends CartEventSubscriber {
    public final static String KEY_TITLE = "key_title";
    public final static String KEY_MESSAGE = "key_message";

    /**
     * Context of the latest event; deleteItems checks the network and shows toasts with this
     * field, not with its activity parameter.
     */
    private Activity activity;
    private BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // A null parameter gives FAILURE and leaves the engine and activity fields unchanged.
        if (event.getParam() != null) {
            engine = event.getEngine();
            activity = engine.getContext();
            // A non-null parameter of any other type is ignored but still reports SUCCESS.
            if (event.getParam() instanceof ItemComponent) {
                deleteItem((ItemComponent) event.getParam());
            } else if (event.getParam() instanceof List<?>) {
                //noinspection unchecked
                List<ItemComponent> itemComponents = (List<ItemComponent>) event.getParam();
                // A list is never flagged as invalid items, so it always uses the default request
                // code.
                deleteItems(activity, itemComponents, false);
            }
            return EventResult.SUCCESS;
        } else {
            return EventResult.FAILURE;
        }
    }

    protected void deleteItem(ItemComponent itemComponent) {
        if (itemComponent != null) {
            // Invalid and old preheat items are flagged only when they have a title; a title-less
            // invalid item takes the normal delete path.
            boolean isInValidItem = (CartUtils.isInvalidItem(itemComponent)
                    || CartUtils.isOldJhsPreheatItem(itemComponent))
                    && itemComponent.getTitle() != null;
            // The single item is expanded into the list CartUtils returns for deleting it, and
            // that list is what gets sent.
            List<ItemComponent> itemComponents = CartUtils.getItemDeleteList(itemComponent);
            deleteItems(activity, itemComponents, isInValidItem);
        }
    }

    protected void deleteItems(Activity activity, List<ItemComponent> itemComponents, boolean isInValidItem) {
        // Nothing happens for a null or empty list or a null activity parameter.
        if (itemComponents != null && itemComponents.size() > 0 && activity != null) {
            if (itemComponents.size() == 0) {
                ACKWidgetHolder.showToast(activity, CartKitResources.StringResources.ack_msg_select_none, 0);
            } else {
                // 702 is the default code and 707 replaces it for items flagged invalid; the
                // router receives whichever applies.
                int bizCode = 702;
                if (isInValidItem) {
                    bizCode = 707;
                }
                if (!NetworkUtils.available(this.activity)) {
                    ACKWidgetHolder.showToast(this.activity, CartKitResources.StringResources.ack_msg_network_error, 0);
                } else {
                    new CartModuleRouter(engine, bizCode, new DeleteListener(engine.getCartFrom())).request(itemComponents);
                }
                // The submit click is tracked even when the network check failed and no request
                // went out.
                UserTrackManager.postEvent(TrackEvent.Builder.page(engine, UserTrackKey.UT_DELETE_DIALOG_SUBMIT_BUTTON_CLICK).build());
            }
        }
    }

    /**
     * Reacts to the delete request: success clears cache and rebuilds, both error kinds share
     * handleError, and cache callbacks do nothing.
     */
    private class DeleteListener extends AbsCartModule.CartTradeModuleListener {

        public DeleteListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void onSuccessBefore(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object requestContext) {

        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object requestContext, BagListResult cartQueryResult) {
            // Cache removal depends on the manager's permission; the rebuild afterwards runs
            // either way.
            if (CartManager.getInstance(cartFrom).allowClearCache()) {
                CartManager.getInstance(cartFrom).removeAllCartQueryCache(activity.getApplicationContext());
            }
            engine.rebuild(true);
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError cartServiceError) {
            handleError(cartServiceError);
        }

        @Override
        public void onCachedBefore(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object requestContext) {

        }

        @Override
        public void onCachedExt(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object requestContext, BagListResult cartQueryResult) {

        }

        @Override
        public void onErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError cartServiceError) {
            handleError(cartServiceError);
        }

        /**
         * Shows the server message only if it is non-empty, then refreshes the engine instead of
         * rebuilding it.
         */
        private void handleError(CartServiceError cartServiceError) {
            if (cartServiceError != null && !TextUtils.isEmpty(cartServiceError.getErrorMessage())) {
                ACKWidgetHolder.showToast(activity, cartServiceError.getErrorMessage(), 0);
            }
            engine.refresh();
        }
    }
}
