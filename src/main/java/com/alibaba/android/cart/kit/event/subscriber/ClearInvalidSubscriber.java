/*
 * Handles a clear-invalid event by asking the user to confirm before a list of cart components is
 * removed. handleValidEvent stores the event's engine and activity, then showClearInvalidDialog
 * builds a confirm dialog. Its title and message come from CartManager when any component is a
 * priority-buy item, with string resources as the fallback. The dialog's listener receives this
 * subscriber and the components. CleanInvalidListener handles the server reply by clearing cached
 * cart queries and rebuilding on success, or by showing the error and refreshing on failure.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartComponentUtils;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.protocol.widget.IACKAlertDialog;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class ClearInvalidSubscriber extends CartEventSubscriber {
    /**
     * Engine of the latest event, read by the dialog flow and by CleanInvalidListener when replies
     * arrive.
     */
    BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;
    /**
     * Context of the latest event, used for dialog strings, toasts and the application context
     * passed to cache removal.
     */
    Activity activity;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // A null parameter gives FAILURE; otherwise SUCCESS is returned as soon as the dialog is
        // shown, before the user answers.
        if (event.getParam() != null) {
            engine = event.getEngine();
            activity = engine.getContext();
            //noinspection unchecked
            showClearInvalidDialog(activity, (List<CartComponent>) event.getParam());
            return EventResult.SUCCESS;
        } else {
            return EventResult.FAILURE;
        }
    }

    private void showClearInvalidDialog(Activity activity, List<CartComponent> cartComponents) {
        // A null or empty list shows no dialog.
        if (cartComponents == null || cartComponents.size() == 0) {
            return;
        }

        // One priority-buy component is enough to switch to the manager's priority-buy wording, so
        // the scan stops at the first match.
        boolean hasPriority = false;
        for (CartComponent component : cartComponents) {
            if (CartComponentUtils.isPriorityBuyItem(component)) {
                hasPriority = true;
                break;
            }
        }
        String titleTips = null;
        String contentTips = null;
        if (hasPriority) {
            titleTips = CartManager.getInstance(engine.getCartFrom()).getDeleteTipsOfTitlePriorityBuy();
            contentTips = CartManager.getInstance(engine.getCartFrom()).getDeleteTipsOfContentPriorityBuy();
        }

        // Empty or null manager tips fall back to resource strings, so a priority-buy selection
        // with no configured title still gets the default title.
        String title = TextUtils.isEmpty(titleTips) ? activity.getString(CartKitResources.StringResources
                .ack_dialog_clear_invalid_title)
                : titleTips;
        String message = TextUtils.isEmpty(contentTips) ? activity.getString(CartKitResources.StringResources
                .ack_dialog_clear_invalid_message)
                : contentTips;

        IACKAlertDialog dialog = ACKWidgetHolder.newAlertDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveName(CartKitResources.StringResources.ack_ensure);
        dialog.setNegativeName(CartKitResources.StringResources.ack_cancel);
        // The listener is given this subscriber and the same component list that triggered the
        // dialog.
        dialog.setOnAlertListener(new ClearInvalidDialogListener(this, cartComponents));
        dialog.show();
    }

    class CleanInvalidListener extends AbsCartModule.CartTradeModuleListener {

        public CleanInvalidListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void onSuccessBefore(int actionType, MtopResponse remoteResponse, BaseOutDo remoteData, Object cacheData) {

        }

        @Override
        public void onSuccessExt(int actionType, MtopResponse remoteResponse, BaseOutDo remoteData, Object cacheData, BagListResult cartQueryResult) {
            // Cached cart queries are removed only when the manager allows it; the engine is
            // rebuilt in either case.
            if (CartManager.getInstance(cartFrom).allowClearCache()) {
                CartManager.getInstance(cartFrom).removeAllCartQueryCache(activity.getApplicationContext());
            }
            engine.rebuild(true);
        }

        @Override
        public void onSystemErrorExt(int actionType, MtopResponse remoteResponse, Object cacheData, CartServiceError cartServiceError) {
            handleError(cartServiceError);
        }

        @Override
        public void onCachedBefore(MtopCacheEvent event, BaseOutDo remoteData, Object cacheData) {

        }

        @Override
        public void onCachedExt(MtopCacheEvent event, BaseOutDo remoteData, Object cacheData, BagListResult cartQueryResult) {

        }

        @Override
        public void onErrorExt(int actionType, MtopResponse remoteResponse, Object cacheData, CartServiceError cartServiceError) {
            handleError(cartServiceError);
        }

        /**
         * Shows the server message only when it is non-empty, then refreshes; unlike a successful
         * clear, no cache is removed and no rebuild runs.
         */
        private void handleError(CartServiceError cartServiceError) {
            if (cartServiceError != null && !TextUtils.isEmpty(cartServiceError.getErrorMessage())) {
                ACKWidgetHolder.showToast(activity, cartServiceError.getErrorMessage(), 0);
            }
            engine.refresh();
        }
    }
}
