/*
 * Sends the given cart components to the cart manager for a full check of the cart items, using
 * the host's cart source, biz code and division code. executePrepare logs the start, shows the
 * CHECK_ITEMS loading and sends the request. The inner listener passes success, error and
 * system-error replies to the module listener. It logs each outcome and always ends by hiding the
 * loading. Unlike the favorites module it does not check the list for emptiness and does not
 * re-query the cart after errors.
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
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeCheckCartItemListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 全量明细查询模块
 */
public class CheckItemsModule extends AbsCartModule<List<CartComponent>> {

    public CheckItemsModule(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cartHost,
                            CartTradeModuleListener listener) {
        super(cartHost, listener);
    }

    @Override
    protected void executePrepare(List<CartComponent> components) {
        // post Track Event
        if (UserTrackManager.getNetTrackListener(cartHost) != null) {
            UserTrackManager.getNetTrackListener(cartHost).checkItemsStart();
        }
        // 在发送请求前，立即显示loading
        showProgress(IACKSwitch.Scene.CHECK_ITEMS);
        // The component list goes to the cart manager as given, including null or empty lists;
        // unlike AddFavoriteModule there is no guard here.
        CartManager.getInstance(cartHost.getCartFrom()).checkCartItems(
                CartQueryType.QUERYTYPE_ALL, components,
                new CheckItemsListener(cartHost.getCartFrom()),
                context, CartGlobal.INSTANCE.getTtid(), cartHost.getCartFrom().convert2mtop().getValue(), cartHost.getBizCode(),
                cartHost.getDivisionCode(false), true);
    }

    // -------------------- 监听者：查询全量结果 ---------------------

    private class CheckItemsListener extends TradeCheckCartItemListener {

        public CheckItemsListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void refreshFooterComponentInfo() {
            // As in AddFavoriteModule, a kit service that supports it swaps the footer refresh for
            // a refresh of all shop and check-all check states.
            if (kitService.support()) {
                CartRefreshHelper.refreshAllShopAndCheckAllComponentCheckStatus(cartFrom);
            } else {
                super.refreshFooterComponentInfo();
            }
        }

        @Override
        public void onErrorExt(int requestTag, MtopResponse mtopResponse, Object handler, CartServiceError cartError) {
            if (CheckItemsModule.this.listener != null) {
                CheckItemsModule.this.listener.onErrorExt(requestTag, mtopResponse, handler, cartError);
            }
            // post Track Event
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                // Error tracking needs a response object; hideProgress runs whether or not one
                // came back.
                UserTrackManager.getNetTrackListener(cartHost).checkItemsError(mtopResponse.getRetCode(), mtopResponse.getRetMsg());
            }

            hideProgress(IACKSwitch.Scene.CHECK_ITEMS);
        }

        @Override
        public void onSystemErrorExt(int requestTag, MtopResponse mtopResponse, Object handler, CartServiceError cartError) {
            if (CheckItemsModule.this.listener != null) {
                CheckItemsModule.this.listener.onSystemErrorExt(requestTag, mtopResponse, handler, cartError);
            }
            // post Track Event
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).checkItemsError(mtopResponse.getRetCode(), mtopResponse.getRetMsg());
            }

            hideProgress(IACKSwitch.Scene.CHECK_ITEMS);
        }

        @Override
        public void onSuccessExt(int requestTag, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object handler) {
            if (CheckItemsModule.this.listener != null) {
                // The module listener is told of success before the success is logged and the
                // loading is hidden.
                CheckItemsModule.this.listener.onSuccessExt(requestTag, mtopResponse, baseOutDo, handler, null);
            }
            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).checkItemsSuccess(false);
            }

            hideProgress(IACKSwitch.Scene.CHECK_ITEMS);
        }
    }
}
