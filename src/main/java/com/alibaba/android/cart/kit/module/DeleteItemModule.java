/*
 * Deletes one or more cart items through CartManager.deleteCarts and reports the result.
 * executePrepare drops null or empty lists and works out whether the server should auto-check
 * items. It then shows the DELETE_ITEMS progress and sends the request with an inner listener.
 * Each of the listener's three result callbacks forwards to the module listener, reports to the
 * tracking listener and hides the progress again. Its footer refresh depends on
 * kitService.support().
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
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeBatchDelBagListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class DeleteItemModule extends AbsCartModule<List<CartComponent>> {

    public DeleteItemModule(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cartHost, CartTradeModuleListener listener) {
        super(cartHost, listener);
    }

    @Override
    protected void executePrepare(List<CartComponent> cartComponentList) {
        // This return happens before tracking and before showProgress, so an empty call reports no
        // start and leaves no progress to hide.
        if (cartComponentList == null || cartComponentList.size() == 0) {
            return;
        }

        if (UserTrackManager.getNetTrackListener(cartHost) != null) {
            UserTrackManager.getNetTrackListener(cartHost).deleteItemStart();
        }
        // This flag is sent as the last argument of deleteCarts and is derived below from the
        // items' checked state and kitService.
        boolean isAutoCheckItem = false;
        if (cartComponentList.size() == 1) {
            // 只删除一个商品时，按其选中状态决定
            ItemComponent itemComponent = (ItemComponent) cartComponentList.get(0);
            // For example, a checked item with a valid checked count gives true, while an
            // unchecked item gives false whatever the count. needAllCheckedComponents then has the
            // final say on that value.
            isAutoCheckItem = itemComponent.isChecked() && kitService.isValidCheckedCount();
            isAutoCheckItem = kitService.needAllCheckedComponents(isAutoCheckItem);
        } else {
            // With two or more items, no item's state is consulted: the flag starts from false and
            // needAllCheckedComponents alone decides it.
            isAutoCheckItem = kitService.needAllCheckedComponents(false);
        }
        showProgress(IACKSwitch.Scene.DELETE_ITEMS);
        CartManager.getInstance(cartHost.getCartFrom())
                .deleteCarts(
                        CartQueryType.QUERYTYPE_ALL,
                        cartComponentList,
                        new DeleteItemListener(cartHost.getCartFrom()),
                        context,
                        CartGlobal.INSTANCE.getTtid(),
                        cartHost.getCartFrom().convert2mtop().getValue(),
                        cartHost.getBizCode(),
                        cartHost.getDivisionCode(false),
                        isAutoCheckItem);
    }

    private class DeleteItemListener extends TradeBatchDelBagListener {

        public DeleteItemListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void refreshFooterComponentInfo() {
            // When kitService supports it, the shop and check-all refresh uses the host's current
            // cart source; otherwise the default footer refresh of TradeBatchDelBagListener is
            // kept.
            if (kitService.support()) {
                CartRefreshHelper.refreshAllShopAndCheckAllComponentCheckStatus(cartHost.getCartFrom());
            } else {
                super.refreshFooterComponentInfo();
            }
        }

        @Override
        public void onErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError cartServiceError) {
            if (listener != null) {
                listener.onErrorExt(requestType, mtopResponse, requestContext, cartServiceError);
            }
            // The error code and message are tracked only when a response object is present; the
            // progress is hidden either way.
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).deleteItemError(mtopResponse.getRetCode(),  mtopResponse.getRetMsg());
            }
            hideProgress(IACKSwitch.Scene.DELETE_ITEMS);
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError cartServiceError) {
            if (listener != null) {
                listener.onSystemErrorExt(requestType, mtopResponse, requestContext, cartServiceError);
            }
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).deleteItemError(mtopResponse.getRetCode(),  mtopResponse.getRetMsg());
            }
            hideProgress(IACKSwitch.Scene.DELETE_ITEMS);
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse mtopResponse, BaseOutDo dataOutDO, Object requestContext) {
            if (listener != null) {
                // Success is forwarded with null as the fifth argument, then tracked with false
                // before the progress is hidden.
                listener.onSuccessExt(requestType, mtopResponse, dataOutDO, requestContext, null);
            }
            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).deleteItemSuccess(false);
            }
            hideProgress(IACKSwitch.Scene.DELETE_ITEMS);
        }
    }
}
