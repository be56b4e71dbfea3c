/*
 * Asks the cart SDK to remove the given invalid items in one batch request and reports how it
 * went. executePrepare signals the start to the tracking listener, shows the DELETE_ITEMS progress
 * and passes an inner listener to CartManager.deleteInvalidItemCarts. Each of that listener's
 * error, system-error and success callbacks forwards the result to the module listener, records it
 * with the tracking listener and hides the same progress scene, so showing and hiding stay paired.
 * The listener also chooses how the footer's check state is refreshed after the deletion.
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
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeBatchDelBagListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class DeleteInvalidModule extends AbsCartModule<List<CartComponent>> {

    public DeleteInvalidModule(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cartHost, CartTradeModuleListener listener) {
        super(cartHost, listener);
    }

    @Override
    protected void executePrepare(List<CartComponent> cartComponentList) {
        // The tracking listener may be absent for this host, so it is looked up and null-checked
        // before every report here and in the callbacks.
        if (UserTrackManager.getNetTrackListener(cartHost) != null) {
            UserTrackManager.getNetTrackListener(cartHost).deleteInvalidStart();
        }
        // Progress is shown before the request is sent; each callback below hides this same
        // DELETE_ITEMS scene.
        showProgress(IACKSwitch.Scene.DELETE_ITEMS);
        // The request uses QUERYTYPE_ALL and the host's cart source, biz code and division code.
        // The final flag comes from needAllCheckedComponents(false), because no single item's
        // checked state is considered here.
        CartManager.getInstance(cartHost.getCartFrom()).deleteInvalidItemCarts(
                CartQueryType.QUERYTYPE_ALL,
                cartComponentList,
                new DeleteInvalidListener(cartHost.getCartFrom()),
                context,
                CartGlobal.INSTANCE.getTtid(),
                cartHost.getCartFrom().convert2mtop().getValue(),
                cartHost.getBizCode(),
                cartHost.getDivisionCode(false),
                kitService.needAllCheckedComponents(false));
    }

    private class DeleteInvalidListener extends TradeBatchDelBagListener {

        public DeleteInvalidListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void refreshFooterComponentInfo() {
            // When kitService supports it, shop and check-all states are recomputed for the whole
            // cart through CartRefreshHelper; otherwise the default footer refresh of
            // TradeBatchDelBagListener runs.
            if (kitService.support()) {
                CartRefreshHelper.refreshAllShopAndCheckAllComponentCheckStatus(cartFrom);
            } else {
                super.refreshFooterComponentInfo();
            }
        }

        @Override
        public void onErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError cartServiceError) {
            // The failure reaches the module listener first, then tracking, and only then is the
            // progress hidden.
            if (listener != null) {
                listener.onErrorExt(requestType, mtopResponse, requestContext, cartServiceError);
            }
            // The return code and message are reported only when a response exists; a null
            // response skips tracking, but the progress is still hidden.
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).deleteInvalidError(mtopResponse.getRetCode(),  mtopResponse.getRetMsg());
            }
            hideProgress(IACKSwitch.Scene.DELETE_ITEMS);
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError cartServiceError) {
            if (listener != null) {
                listener.onSystemErrorExt(requestType, mtopResponse, requestContext, cartServiceError);
            }
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).deleteInvalidError(mtopResponse.getRetCode(),  mtopResponse.getRetMsg());
            }
            hideProgress(IACKSwitch.Scene.DELETE_ITEMS);
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse mtopResponse, BaseOutDo dataOutDO, Object requestContext) {
            if (listener != null) {
                // The module listener's success method takes a fifth argument, which is passed as
                // null here.
                listener.onSuccessExt(requestType, mtopResponse, dataOutDO, requestContext, null);
            }
            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).deleteInvalidSuccess(false);
            }
            hideProgress(IACKSwitch.Scene.DELETE_ITEMS);
        }
    }
}
