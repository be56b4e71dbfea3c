/*
 * Turns a delete event into a confirm dialog for one or more cart items. handleValidEvent stores
 * the event's engine and its activity in fields and reads the optional combo flag and override
 * title and message from the extras. It then passes either a single item, expanded by CartUtils
 * into its delete list, or a ready list to showDeleteDialog. The dialog text is chosen from the
 * item count, then replaced by priority-buy tips, then by the overrides, and the dialog's listener
 * is a DeleteConfirmListener built from this subscriber. DeleteListener handles a server reply by
 * rebuilding on success or by showing the error and refreshing.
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
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.protocol.widget.IACKAlertDialog;
import com.alibaba.android.cart.kit.utils.CartUtils;
import com.alibaba.android.cart.kit.utils.StringUtils;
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

public class DeleteSubscriber extends CartEventSubscriber {
    /**
     * Set from each event before any dialog or reply uses it; DeleteListener reads this field and
     * activity when a reply arrives, so they hold whatever the most recent event stored.
     */
    BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;
    Activity activity;
    /**
     * Extras keys whose non-empty values replace the dialog title and message chosen by
     * showDeleteDialog.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_MESSAGE = "key_message";

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // A null parameter fails before the engine and activity fields are touched, so they keep
        // the values of the previous event.
        if (event.getParam() == null) {
            return EventResult.FAILURE;
        }
        engine = event.getEngine();
        activity = engine.getContext();
        boolean isCombo = false;
        Object isCombo_obj = event.getExtras() != null ? event.getExtras().get("isCombo") : null;
        // isCombo becomes true only when the extra is a Boolean true; a String "true" or any other
        // type leaves it false.
        if (isCombo_obj != null && isCombo_obj instanceof Boolean) {
            isCombo = Boolean.parseBoolean(isCombo_obj.toString());
        }
        String keyTitle = null;
        String keyMessage = null;
        if (event.getExtras() != null) {
            keyTitle = StringUtils.get(event.getExtras().get(KEY_TITLE));
            keyMessage = StringUtils.get(event.getExtras().get(KEY_MESSAGE));
        }
        // A parameter that is neither an ItemComponent nor a List shows no dialog but still
        // returns SUCCESS.
        if (event.getParam() instanceof ItemComponent) {
            deleteItem((ItemComponent) event.getParam(), isCombo, keyTitle, keyMessage);
        } else if (event.getParam() instanceof List) {
            List list = (List) event.getParam();
            showDeleteDialog(activity, list, false, isCombo, keyTitle, keyMessage);
        }

        return EventResult.SUCCESS;
    }

    /**
     * 删除商品
     *
     * @param item 主商品
     */
    protected void deleteItem(ItemComponent item, boolean isCombo, String keyTitle, String keyMessage) {
        if (item != null) {
            // isJHS is true when the item is invalid or an old JHS preheat item and also has a
            // title; it is passed unchanged to DeleteConfirmListener.
            boolean isJHS = (CartUtils.isInvalidItem(item) || CartUtils.isOldJhsPreheatItem(item)) && item.getTitle() != null;
            List<ItemComponent> deleteList = CartUtils.getItemDeleteList(item);
            showDeleteDialog(activity, deleteList, isJHS, isCombo, keyTitle, keyMessage);

        }

    }

    /**
     * Handles the server reply to a delete request; the cached and pre-success callbacks are
     * empty, so only success and the two error callbacks change anything.
     */
    class DeleteListener extends AbsCartModule.CartTradeModuleListener {

        public DeleteListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse response, Object handler, CartServiceError error) {
            handleError(error);
        }

        @Override
        public void onSuccessBefore(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object handler) {

        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object handler, BagListResult result) {
            // The query cache is cleared only when the CartManager for this listener's cart source
            // allows it, and always before rebuild(true) runs.
            if (CartManager.getInstance(cartFrom).allowClearCache()) {
                CartManager.getInstance(cartFrom).removeAllCartQueryCache(activity.getApplicationContext());
            }
            engine.rebuild(true);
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
         * A null error, or one without a message, shows no toast, but the cart is refreshed in
         * every case.
         */
        private void handleError(CartServiceError e) {
            if (e != null && !TextUtils.isEmpty(e.getErrorMessage())) {
                ACKWidgetHolder.showToast(activity, e.getErrorMessage(), 0);
            }
            engine.refresh();
        }

    }

    protected void showDeleteDialog(final Activity context, final List<ItemComponent> deleteList, final boolean isJHS, boolean isCombo, String titleTemp, String messageTemp) {
        // Returns silently for a null or empty list or a null context, so neither a dialog nor a
        // toast appears.
        if (deleteList == null || deleteList.size() <= 0 || context == null) {
            //empty
            return;
        }
        int length = deleteList.size();
        if (length == 0) {
            ACKWidgetHolder.showToast(context, CartKitResources.StringResources.ack_msg_select_none, Toast.LENGTH_SHORT);
        } else {
            String title = this.activity.getString(CartKitResources.StringResources.ack_tip_title);
            // Message by count: with 3 items and no combo flag the n-confirm text is formatted
            // with "3"; with 3 items and the combo flag the combo text is used; with 1 item the
            // single-item text is used.
            String message = length > 1 ?
                    (isCombo ? context.getString(CartKitResources.StringResources.ack_delete_combo_confirm) : String.format(context.getString(CartKitResources.StringResources.ack_delete_n_confirm), String.valueOf(length)))
                    : context.getString(CartKitResources.StringResources.ack_delete_confirm);

            boolean isPB = false;
            // One priority-buy item anywhere in the list is enough to swap both title and message
            // for the priority-buy tips of the engine's cart source.
            for (ItemComponent item : deleteList) {
                if (CartComponentUtils.isPriorityBuyItem(item)) {
                    isPB = true;
                    break;
                }
            }
            if (isPB) {
                title = CartManager.getInstance(engine.getCartFrom()).getDeleteTipsOfTitlePriorityBuy();
                message = CartManager.getInstance(engine.getCartFrom()).getDeleteTipsOfContentPriorityBuy();
            }

            // The overrides from the event extras are applied last, so they beat both the
            // count-based text and the priority-buy tips; each replaces its own text only when
            // non-empty.
            if (!TextUtils.isEmpty(titleTemp)) {
                title = titleTemp;
            }
            if (!TextUtils.isEmpty(messageTemp)) {
                message = messageTemp;
            }

            IACKAlertDialog alertDialog = ACKWidgetHolder.newAlertDialog(context);
            alertDialog.setMessage(message);
            alertDialog.setTitle(title);
            alertDialog.setPositiveName(CartKitResources.StringResources.ack_ensure);
            alertDialog.setNegativeName(CartKitResources.StringResources.ack_cancel);
            alertDialog.setOnAlertListener(new DeleteConfirmListener(this, isJHS, deleteList));
            alertDialog.show();
        }
    }
}
