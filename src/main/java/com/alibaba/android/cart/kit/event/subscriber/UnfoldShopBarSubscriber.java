/*
 * Handles a shop-bar unfold event by checking the network and then sending the shop component as
 * request type 710 through CartModuleRouter. The engine and activity fields are filled from each
 * event and read later by the reply listener. On success the listener clears the query cache when
 * allowed, then runs resetFooter, then calls rebuild(true), so the rebuild comes after the footer
 * edits. On either error it shows the message if there is one and refreshes.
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
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent2;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Sends the unfold request for a shop bar. On success it clears the footer's select-all flag and
 * titles before the cart is rebuilt.
 */
public class UnfoldShopBarSubscriber extends CartEventSubscriber {

    /**
     * Shared with UnfoldShopBarListener, which reads it when the reply comes back rather than
     * capturing it at request time.
     */
    private BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;
    private Activity activity;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // The network check comes before the null check, so with no connection even a null
        // parameter shows the network toast.
        if (!NetworkUtils.available(event.getContext())) {
            ACKWidgetHolder.showToast(event.getContext(), CartKitResources.StringResources.ack_msg_network_error, 0);
            return EventResult.FAILURE;
        }
        if (event.getParam() == null) {
            return EventResult.FAILURE;
        }
        engine = event.getEngine();
        activity = engine.getContext();
        // The parameter must be a ShopComponent2; any other non-null type makes this cast throw
        // ClassCastException.
        ShopComponent2 data = (ShopComponent2) event.getParam();
        new CartModuleRouter(engine, 710,
                new UnfoldShopBarListener(engine.getCartFrom())).request(data);
        return EventResult.SUCCESS;
    }

    private void resetFooter() {
        //reset footer
        CartStructureData data = CartManager.getInstance(engine.getCartFrom()).getCartStructureData();
        FooterComponent footer = null;
        // With no structure data or an empty footer list nothing is changed, and the rebuild still
        // runs afterwards.
        if (data != null && data.getFooter() != null && data.getFooter().size() > 0) {
            for (CartComponent component : data.getFooter()) {
                // Takes the first non-null component whose tag maps to ComponentTag.FOOTER; later
                // matches are ignored, and with no match the footer is left alone.
                if (component != null && ComponentTag.getComponentTagByDesc(component.getTag()) == ComponentTag.FOOTER) {
                    footer = (FooterComponent) component;
                    break;
                }
            }

            if (footer != null) {
                // Unchecks select-all (the flag only: the items keep the checks of the reply) and
                // blanks the discount and postage titles before the rebuild runs.
                if (footer.getCheckAll() != null) {
                    footer.getCheckAll().setChecked(false, false);
                }
                footer.cleanDynamicCrossShopPromotions();
                footer.getPay().setTotalDiscountTitle("");
                footer.getPay().setPostTitle("");
            }
        }
    }

    /**
     * The cached and pre-success callbacks do nothing; only success and the two error callbacks
     * act on the cart.
     */
    private class UnfoldShopBarListener extends AbsCartModule.CartTradeModuleListener {
        public UnfoldShopBarListener(CartFrom cartFrom) {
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
            // The cache is cleared only when the CartManager for the engine's current cart source
            // allows it.
            if (CartManager.getInstance(engine.getCartFrom()).allowClearCache()) {
                CartManager.getInstance(engine.getCartFrom()).removeAllCartQueryCache(activity.getApplicationContext());
            }
            resetFooter();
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

        private void handleError(CartServiceError e) {
            if (e != null && !TextUtils.isEmpty(e.getErrorMessage())) {
                ACKWidgetHolder.showToast(activity, e.getErrorMessage(), 0);
            }
            // The refresh runs whether or not a toast was shown; unlike the quantity and SKU
            // updates, no rollback is done here.
            engine.refresh();
        }
    }
}
