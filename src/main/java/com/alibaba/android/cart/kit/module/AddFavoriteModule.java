/*
 * Moves the given cart items to favorites through the cart manager for the host's cart source.
 * executePrepare logs the start, decides whether full checked-item data is needed, shows the
 * ADD_FAVORITE loading, then sends the request. The inner listener gets the result and passes it
 * to the module listener. It logs success or error, re-queries the cart after errors while the
 * network is up, and in all three outcomes ends by hiding the same loading. A null or empty list
 * sends nothing and shows no loading; only the start is logged.
 */
package com.alibaba.android.cart.kit.module;

import com.alibaba.android.cart.kit.CartGlobal;
import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.protocol.trigger.IACKSwitch;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeBagToFavorListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 加入收藏模块
 */
public class AddFavoriteModule extends AbsCartModule<List<CartComponent>> {

    public AddFavoriteModule(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cartHost,
                             CartTradeModuleListener listener) {
        super(cartHost, listener);
    }

    @Override
    protected void executePrepare(List<CartComponent> components) {
        // post Track Event
        if (UserTrackManager.getNetTrackListener(cartHost) != null) {
            // The net-track listener is fetched again rather than kept, so it is null-checked once
            // and then read a second time.
            UserTrackManager.getNetTrackListener(cartHost).addFavoriteStart();
        }
        if (components != null && components.size() != 0) {
            // query delta data
            boolean isQueryDelta = false;
            // Delta querying is only considered for a single item. With two or more items the
            // false default goes on to needAllCheckedComponents.
            if (components.size() == 1) {
                // 单个商品时，如果是未选状态，不需要queryDelta
                ItemComponent itemComponent = (ItemComponent) components.get(0);
                // The single component is cast to ItemComponent, so a lone component of another
                // type throws here. An unchecked item, or a checked one when the checked count is
                // not valid, does not ask for delta data.
                isQueryDelta = itemComponent.isChecked() && kitService.isValidCheckedCount();
            }
            // 是否需要全量返回计算数据
            isQueryDelta = kitService.needAllCheckedComponents(isQueryDelta);
            // 在发送请求前，立即显示loading
            showProgress(IACKSwitch.Scene.ADD_FAVORITE);
            // The loading is shown before the request is sent; each callback in
            // AddFavoriteListener hides it, so every outcome must reach hideProgress.
            CartManager.getInstance(cartHost.getCartFrom()).addFavorites(
                    CartQueryType.QUERYTYPE_ALL, components,
                    new AddFavoriteListener(cartHost.getCartFrom()),
                    context, CartGlobal.INSTANCE.getTtid(), cartHost.getCartFrom().convert2mtop().getValue(), cartHost.getBizCode(),
                    isQueryDelta);
        }
    }

    // --------------------- inner class: define ------------------

    // 加入收藏夹监听器
    private class AddFavoriteListener extends TradeBagToFavorListener {

        /**
         * Passes the cart source on to the SDK listener, which exposes it as cartFrom for the
         * refresh helpers below.
         */
        public AddFavoriteListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void refreshFooterComponentInfo() {
            // When the kit service supports it, the footer refresh is replaced by a refresh of all
            // shop and check-all check states; otherwise the SDK's default footer refresh runs.
            if (kitService.support()) {
                CartRefreshHelper.refreshAllShopAndCheckAllComponentCheckStatus(cartFrom);
            } else {
                super.refreshFooterComponentInfo();
            }
        }

        @Override
        public void onErrorExt(int requestTag, MtopResponse mtopResponse, Object handler, CartServiceError cartError) {
            if (AddFavoriteModule.this.listener != null) {
                AddFavoriteModule.this.listener.onErrorExt(requestTag, mtopResponse, handler, cartError);
            }
            // post Track Event
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                // Error tracking is skipped when there is no response object, but the re-query and
                // hideProgress below still run.
                UserTrackManager.getNetTrackListener(cartHost).addFavoriteError(mtopResponse.getRetCode(), mtopResponse.getRetMsg());
            }
            if (NetworkUtils.available(AddFavoriteModule.this.cartHost.getContext())) {
                // After a failed request the cart is queried again only while the network is
                // available, since a query made offline would fail as well.
                AddFavoriteModule.this.cartHost.queryCart(true);
            }

            hideProgress(IACKSwitch.Scene.ADD_FAVORITE);
        }

        @Override
        public void onSystemErrorExt(int requestTag, MtopResponse mtopResponse, Object handler, CartServiceError cartError) {
            // Same steps as onErrorExt, except the cart is re-queried before the error is logged.
            if (AddFavoriteModule.this.listener != null) {
                AddFavoriteModule.this.listener.onSystemErrorExt(requestTag, mtopResponse, handler, cartError);
            }
            if (NetworkUtils.available(AddFavoriteModule.this.cartHost.getContext())) {
                AddFavoriteModule.this.cartHost.queryCart(true);
            }
            // post Track Event
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).addFavoriteError(mtopResponse.getRetCode(), mtopResponse.getRetMsg());
            }

            hideProgress(IACKSwitch.Scene.ADD_FAVORITE);
        }

        @Override
        public void onSuccessExt(int requestTag, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object handler) {
            if (AddFavoriteModule.this.listener != null) {
                // The module listener is notified before the success event is posted on the trade
                // event bus.
                AddFavoriteModule.this.listener.onSuccessExt(requestTag, mtopResponse, baseOutDo, handler, null);
            }
            // 发布加入收藏夹成功事件
            tradeEventBus.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_ADD_FAVOURITE_SUCCESS, cartHost).build());
            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                // Passes false to the success tracker, the same value the other modules pass.
                UserTrackManager.getNetTrackListener(cartHost).addFavoriteSuccess(false);
            }

            hideProgress(IACKSwitch.Scene.ADD_FAVORITE);
        }
    }
}
