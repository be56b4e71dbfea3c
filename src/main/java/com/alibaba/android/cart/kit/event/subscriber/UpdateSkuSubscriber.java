/*
 * Changes the SKU of a cart item from an event that carries an item id and a new SKU id. The
 * clicked item is taken out of the engine's IStorage service, its SKU id is overwritten with the
 * new one, and it is routed as request type 706. A SkuEditTrackTask is then posted to the handler
 * with the storage and the item. Success rebuilds the cart, and either error shows the message,
 * calls executRollBack and rebuilds.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IStorage;
import com.alibaba.android.cart.kit.module.CartModuleRouter;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class UpdateSkuSubscriber extends CartEventSubscriber {
    public static final String PARAM_KEY_ITEM_ID = "item_id";
    public static final String PARAM_KEY_SKU_ID = "sku_id";
    BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;
    /**
     * Created with the subscriber, so its posts go to the looper of the thread that constructed
     * this object.
     */
    private Handler handler = new Handler();
    private Context context;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {

        // engine and context are set before the network check, so even a failed event replaces the
        // values that UpdateSkuListener later reads.
        this.engine = event.getEngine();
        this.context = event.getContext();

        if (!NetworkUtils.available(context)) {
            ACKWidgetHolder.showToast(event.getContext(), CartKitResources.StringResources.ack_msg_network_error, 0);
            return EventResult.FAILURE;
        }
        if (event.getParam() instanceof Map) {

            Map<String, String> param = (Map<String, String>) event.getParam();
            String itemID = param.get(PARAM_KEY_ITEM_ID);
            String newSkuID = param.get(PARAM_KEY_SKU_ID);
            // A missing or empty item id or SKU id fails before storage is touched, so the stored
            // item survives for a later event.
            if (TextUtils.isEmpty(itemID) || TextUtils.isEmpty(newSkuID)) {
                return EventResult.FAILURE;
            }
            IStorage storage = engine.getService(IStorage.class);
            ItemComponent orignData = null;
            if (storage != null) {
                // remove takes the stored item out, so at most one event can use it; if the check
                // that follows fails, the item is still gone.
                orignData = (ItemComponent) storage.remove("current_item_component");
            }
            // Proceeds only when the item ids match ignoring case and the SKU really changes. A
            // stored item 123 with SKU a and an event for 123 with SKU A counts as no change and
            // returns FAILURE, while a stored item with no SKU accepts any new SKU.
            if (orignData != null && itemID.equalsIgnoreCase(orignData.getItemId()) && !newSkuID.equalsIgnoreCase(orignData != null && orignData.getSku() != null ? orignData.getSku().getSkuId() : null)) {
                //sku数据维护，orignData是被点击sku的item详情
                orignData.setSkuId(newSkuID);
                new CartModuleRouter(event.getEngine(), 706,
                        new UpdateSkuSubscriber.UpdateSkuListener(event.getEngine().getCartFrom())).request(orignData);

                handler.post(new SkuEditTrackTask(this, storage, orignData));
            } else {
                return EventResult.FAILURE;
            }
        } else {
            return EventResult.FAILURE;
        }

        return EventResult.SUCCESS;
    }

    private class UpdateSkuListener extends AbsCartModule.SimpleTradeModuleListener {

        public UpdateSkuListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void onErrorExt(int requestType, MtopResponse response, Object handler, CartServiceError error) {
            // The superclass handler runs first on each overridden callback, and the extra work
            // here follows it.
            super.onErrorExt(requestType, response, handler, error);
            handleError(error);
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse response, Object handler, CartServiceError error) {
            super.onSystemErrorExt(requestType, response, handler, error);
            handleError(error);
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object handler, BagListResult result) {
            super.onSuccessExt(requestType, response, baseOutDo, handler, result);
            engine.rebuild(true);
        }

        /**
         * Rollback and rebuild run on every error, and the toast shows only for a non-empty
         * message; unlike the quantity update, this path rebuilds rather than refreshes.
         */
        private void handleError(CartServiceError e) {
            if (e != null && !TextUtils.isEmpty(e.getErrorMessage())) {
                ACKWidgetHolder.showToast(context, e.getErrorMessage(), 0);
            }
            CartEngine.getInstance(engine.getCartFrom()).executRollBack();
            engine.rebuild(true);
        }
    }
}
