/*
 * Sends a request to unfold one shop component and relays the outcome. executePrepare tracks the
 * start, wraps the shop in a one-element list, shows the UNFOLD_SHOP progress and calls the
 * CartManager for the host's cart source with a new listener. Each of the three callbacks defined
 * here tracks the outcome, forwards it to the module listener when one is set, and hides the
 * progress shown at the start.
 */
package com.alibaba.android.cart.kit.module;

import com.alibaba.android.cart.kit.CartGlobal;
import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.protocol.trigger.IACKSwitch;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent2;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUnfoldShopListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * The module itself keeps no state; all request state lives in the CartManager call and its
 * listener.
 */
public class UnfoldShopModule extends AbsCartModule<ShopComponent2> {
    public UnfoldShopModule(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cart, CartTradeModuleListener listener) {
        super(cart, listener);
    }

    @Override
    protected void executePrepare(ShopComponent2 shopComponent) {
        // Start tracking runs only when a net track listener is registered for this host, as do
        // the success and error tracking calls below.
        if (UserTrackManager.getNetTrackListener(cartHost) != null) {
            UserTrackManager.getNetTrackListener(cartHost).unfoldShopBarStart();
        }

        // The manager takes a list of components, so the single shop is wrapped; a null
        // shopComponent is added as is.
        List<CartComponent> checkedComponents = new ArrayList<CartComponent>();
        checkedComponents.add(shopComponent);
        showProgress(IACKSwitch.Scene.UNFOLD_SHOP);
        // The cart source serves both as the manager key and, converted to its mtop value, as a
        // request argument. The division code is asked for with false.
        CartManager.getInstance(cartHost.getCartFrom()).unfoldShop(checkedComponents,
                new UnfoldShopModuleTradeUnfoldShopListener(cartHost.getCartFrom()), context, CartGlobal.INSTANCE.getTtid(),
                cartHost.getCartFrom().convert2mtop().getValue(), cartHost.getBizCode(), cartHost.getDivisionCode(false), kitService.needAllCheckedComponents(false));
    }

    private class UnfoldShopModuleTradeUnfoldShopListener extends TradeUnfoldShopListener {
        public UnfoldShopModuleTradeUnfoldShopListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void onSuccessExt(final int requestType, final MtopResponse mtopResponse, final BaseOutDo baseOutDo, final Object o) {
            if (listener != null) {
                // This success callback carries no result object, so null is passed in the
                // listener's last argument.
                listener.onSuccessExt(requestType, mtopResponse, baseOutDo, o, null);
            }
            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).unfoldShopBarSuccess(false);
            }
            // Progress is hidden last, after the listener and tracking have run.
            hideProgress(IACKSwitch.Scene.UNFOLD_SHOP);
        }

        @Override
        public void onErrorExt(final int requestType, final MtopResponse mtopResponse, final Object o, final CartServiceError error) {
            // Error tracking needs the response's ret code and message, so it is skipped when
            // mtopResponse is null; the listener is still told.
            if (mtopResponse != null) {
                if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                    UserTrackManager.getNetTrackListener(cartHost).unfoldShopBarError(mtopResponse.getRetCode(), mtopResponse.getRetMsg());
                }
            }
            if (listener != null) {
                listener.onErrorExt(requestType, mtopResponse, o, error);
            }
            hideProgress(IACKSwitch.Scene.UNFOLD_SHOP);
        }

        @Override
        public void onSystemErrorExt(final int requestType, final MtopResponse mtopResponse, final Object o, final CartServiceError error) {
            // System errors follow the same order as onErrorExt: tracking when a response exists,
            // then the listener, then hiding the progress.
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).unfoldShopBarError(mtopResponse.getRetCode(), mtopResponse.getRetMsg());
            }
            if (listener != null) {
                listener.onSystemErrorExt(requestType, mtopResponse, o, error);
            }
            hideProgress(IACKSwitch.Scene.UNFOLD_SHOP);
        }
    }
}
