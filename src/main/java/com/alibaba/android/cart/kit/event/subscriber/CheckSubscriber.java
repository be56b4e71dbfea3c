/*
 * Handles a check event carrying a list of cart components, either sending the selection change to
 * the server or applying it locally and redrawing the cart. When CartManager reports remote
 * checking, handleValidEvent passes the components to requestCheck, which routes them through
 * CartModuleRouter with a CheckListener. Otherwise it counts the checked valid items, applies the
 * feature service's maximum check count, tidies the footer component and refreshes or rebuilds the
 * engine. The engine and activity fields are set from each incoming event and read later by the
 * helpers and listener callbacks, so handleValidEvent must run before requestCheck or
 * findFooterComponent.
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
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.feature.CartFeatureProtocol;
import com.alibaba.android.cart.kit.module.CartModuleRouter;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.taobao.android.trade.event.EventResult;
import com.taobao.android.trade.event.EventService;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class CheckSubscriber extends CartEventSubscriber {

    /**
     * Host context taken from the engine of the most recent event, used for network checks and
     * toasts, including from CheckListener callbacks.
     */
    private Activity activity;
    /**
     * Cart core of the most recent event; every helper and the listener read it, and each new
     * event overwrites it.
     */
    private BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        // A null parameter yields FAILURE without touching the fields; any non-null parameter is
        // cast to a component list without a type check.
        if (event.getParam() != null) {
            engine = event.getEngine();
            activity = engine.getContext();

            //noinspection unchecked
            List<CartComponent> components = (List<CartComponent>) event.getParam();

            // This flag decides the whole path: when true, only the server request runs and no
            // local refresh happens here, because CheckListener refreshes when the response
            // arrives.
            boolean isRemoteCheck = CartManager.getInstance(engine.getCartFrom()).isRemoteCheck();
            if (isRemoteCheck) {
                requestCheck(components);
            } else {
                // The count comes from the manager's current checked valid items, not from the
                // event's components, so it reflects the selection the manager already holds.
                List<ItemComponent> items = CartManager.getInstance(engine.getCartFrom()).getAllCheckedValidItemComponents();
                int allItemSize = items == null ? 0 : items.size();
                // 只处理选中个数>0的情况
                // ∴ 除了选中的情况，还包括全不选中的情况
                if (allItemSize > 0){
                    // Without a network only a toast is shown, and control still falls through to
                    // the refresh or rebuild below.
                    if (!NetworkUtils.available(activity)) {
                        ACKWidgetHolder.showToast(activity, CartKitResources.StringResources.ack_msg_network_error, 0);
                    } else {

                        CartFeatureProtocol service = engine.getService(CartFeatureProtocol.class);

                        // When the service is absent, unsupported, or its limit is zero or
                        // negative, no server request is sent and only the local refresh below
                        // runs.
                        if(service != null && service.support()) {
                            int maxCheckCount = service.getMaxCheckCount();
                            if(maxCheckCount > 0) {
                                // Equal counts are within the limit: with a limit of 50, 50
                                // checked items pass and 51 exceed it.
                                boolean withinMaxCheckCount = (maxCheckCount >= allItemSize);
                                // Either outcome is tracked with the limit as a parameter before
                                // acting on it.
                                UserTrackManager.postEvent(TrackEvent.Builder
                                        .page(engine, withinMaxCheckCount ? UserTrackKey.UT_VENUS_WITHIN_MAX_CHECK_COUNT : UserTrackKey.UT_VENUS_EXCEED_MAX_CHECK_COUNT)
                                        .putParam(maxCheckCount)
                                        .build());
                                    // Within the limit the request is sent and the method returns
                                    // early, skipping the local refresh because CheckListener
                                    // refreshes on the reply.
                                    if(withinMaxCheckCount) {
                                    requestCheck(components);
                                    return EventResult.SUCCESS;
                                } else {
                                    // Over the limit no request is sent; cross-shop promotions and
                                    // the postage title are cleared, a tips event is posted, and
                                    // the refresh or rebuild below redraws the cart.
                                    FooterComponent footerComponent = findFooterComponent();
                                    if (footerComponent != null) {
                                        footerComponent.cleanDynamicCrossShopPromotions();
                                        footerComponent.getPay().setPostTitle("");
                                    }

                                    EventService eventService = engine.getEventCenter();
                                    if (eventService != null) {
                                        eventService.postEvent(CartEvent.of(EventCodes.EVENT_BIZ_SHOW_PROMOTION_COUNT_TIPS, engine));
                                    }
                                }
                            }
                        }
                    }
                } else{
                    // With nothing checked, cross-shop promotions plus the discount and postage
                    // titles are cleared, so the footer shows none of these amounts.
                    FooterComponent footerComponent = findFooterComponent();
                    if (footerComponent != null) {
                        footerComponent.cleanDynamicCrossShopPromotions();
                        footerComponent.getPay().setTotalDiscountTitle("");
                        footerComponent.getPay().setPostTitle("");  // 当全不选中时，清除邮费展示文案
                    }
                }
                // In the degraded group and shop promotion mode the engine is fully rebuilt;
                // otherwise a lighter refresh is enough.
                if (CartRefreshHelper.degradeGroupPromotionAndShopPromotion(engine.getCartFrom())) {
                    engine.rebuild(true);
                } else {
                    engine.refresh();
                }
            }
            return EventResult.SUCCESS;
        } else {
            return EventResult.FAILURE;
        }
    }

    /**
     * Scans the footer list of the manager's current structure data and returns the first non-null
     * entry tagged FOOTER, cast to FooterComponent; returns null when the data, its footer list or
     * a matching entry is missing.
     */
    private FooterComponent findFooterComponent() {
        CartStructureData cartStructureData = CartManager.getInstance(engine.getCartFrom()).getCartStructureData();
        if (cartStructureData != null && cartStructureData.getFooter() != null && cartStructureData.getFooter().size() > 0) {
            for (CartComponent component : cartStructureData.getFooter()) {
                if (component != null && ComponentTag.getComponentTagByDesc(component.getTag()) == ComponentTag.FOOTER) {
                    return (FooterComponent) component;
                }
            }
        }
        return null;
    }

    private void requestCheck(List<CartComponent> components) {
        // A null or empty list sends nothing and shows no toast.
        if (components != null && components.size() > 0) {
            if (!NetworkUtils.available(activity)) {
                ACKWidgetHolder.showToast(activity, CartKitResources.StringResources.ack_msg_network_error, 0);
            } else {
                // 709 is the request code handed to the router for this check, and results arrive
                // through CheckListener.
                new CartModuleRouter(engine, 709, new CheckListener(engine.getCartFrom())).request(components);
            }
        }
    }

    /**
     * Reacts to the check request: success refreshes the cart, both error kinds share handleError,
     * and cache callbacks do nothing.
     */
    private class CheckListener extends AbsCartModule.CartTradeModuleListener {

        public CheckListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void onSuccessBefore(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object requestContext) {
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object requestContext, BagListResult

                cartQueryResult) {
            // Uses the outer engine field as it stands when the reply arrives, which is the engine
            // of the latest event.
            CheckSubscriber.this.engine.refresh();
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError
                cartServiceError) {
            handleError(cartServiceError);
        }

        @Override
        public void onCachedBefore(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object requestContext) {
        }

        @Override
        public void onCachedExt(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object requestContext, BagListResult
                cartQueryResult) {
        }

        @Override
        public void onErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError cartServiceError) {
            handleError(cartServiceError);
        }

        /**
         * Shows the server's message when one is present, then calls executRollBack on the
         * CartEngine for this listener's cartFrom before refreshing, so the refresh draws whatever
         * state the rollback leaves.
         */
        private void handleError(CartServiceError cartServiceError) {
            if (cartServiceError != null && !TextUtils.isEmpty(cartServiceError.getErrorMessage())) {
                ACKWidgetHolder.showToast(activity, cartServiceError.getErrorMessage(), 0);
            }
            CartEngine.getInstance(cartFrom).executRollBack();
            engine.refresh();
        }
    }
}
