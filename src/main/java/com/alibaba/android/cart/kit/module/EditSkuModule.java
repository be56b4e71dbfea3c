/*
 * Sends a SKU change for one cart item to the cart SDK and puts the item's original data back if
 * the change fails. executePrepare stores the item in the module field editedComponent, shows the
 * EDIT_SKU progress and calls updateCartSKUs with an inner listener. The listener's error
 * callbacks call restoreOriginData before forwarding, while success leaves the item as it is. Each
 * callback also reports to the tracking listener and hides the progress.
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
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUpdateCartSkuListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class EditSkuModule extends AbsCartModule<ItemComponent> {

    /**
     * Holds the item from the latest executePrepare call. It belongs to the module rather than to
     * each listener and is never cleared here, so a restore always applies to the most recently
     * submitted item.
     */
    private ItemComponent editedComponent;

    public EditSkuModule(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cartHost, CartTradeModuleListener listener) {
        super(cartHost, listener);
    }

    @Override
    protected void executePrepare(ItemComponent component) {
        // A null item is skipped entirely, and editedComponent keeps its previous value.
        if (component != null) {
            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).editSkuStart();
            }
            // The item is stored before the request so that the error callbacks can reach it
            // through restoreOriginData.
            editedComponent = component;
            List<CartComponent> componentList = new ArrayList<>();
            componentList.add(editedComponent);
            showProgress(IACKSwitch.Scene.EDIT_SKU);
            // The auto-check flag is true only for a checked item with a valid checked count, for
            // example false for any unchecked item. needAllCheckedComponents then adjusts it.
            CartManager.getInstance(cartHost.getCartFrom())
                    .updateCartSKUs(
                            CartQueryType.QUERYTYPE_ALL,
                            componentList,
                            new EditSkuListener(cartHost.getCartFrom()),
                            context,
                            CartGlobal.INSTANCE.getTtid(),
                            cartHost.getCartFrom().convert2mtop().getValue(),
                            cartHost.getBizCode(),
                            cartHost.getDivisionCode(false),
                            kitService.needAllCheckedComponents(
                                    editedComponent.isChecked() && kitService.isValidCheckedCount())
                    );

        }
    }

    /**
     * Undoes the local change on editedComponent; it does nothing if no item has been submitted
     * yet.
     */
    private void restoreOriginData(){
        if(editedComponent != null){
            editedComponent.resetOriginData();
        }
    }

    private class EditSkuListener extends TradeUpdateCartSkuListener {

        public EditSkuListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void refreshFooterComponentInfo() {
            // When kitService supports it, the shop and check-all states are recomputed for the
            // host's cart source; otherwise the default TradeUpdateCartSkuListener footer refresh
            // runs.
            if (kitService.support()) {
                CartRefreshHelper.refreshAllShopAndCheckAllComponentCheckStatus(cartHost.getCartFrom());
            } else {
                super.refreshFooterComponentInfo();
            }
        }

        @Override
        public void onErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError cartServiceError) {
            // The restore runs before forwarding, so the module listener gets the item back in its
            // original state.
            restoreOriginData();
            if (listener != null) {
                listener.onErrorExt(requestType, mtopResponse, requestContext, cartServiceError);
            }
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).editSkuError(mtopResponse.getRetCode(),  mtopResponse.getRetMsg());
            }
            hideProgress(IACKSwitch.Scene.EDIT_SKU);
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError cartServiceError) {
            restoreOriginData();
            if (listener != null) {
                listener.onSystemErrorExt(requestType, mtopResponse, requestContext, cartServiceError);
            }
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                // The error code and message are tracked only when a response exists; the progress
                // is hidden regardless.
                UserTrackManager.getNetTrackListener(cartHost).editSkuError(mtopResponse.getRetCode(),  mtopResponse.getRetMsg());
            }
            hideProgress(IACKSwitch.Scene.EDIT_SKU);
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse mtopResponse, BaseOutDo dataOutDO, Object requestContext) {
            if (listener != null) {
                // Success does not restore, so the edited SKU stays on the item, and null is
                // passed as the fifth argument.
                listener.onSuccessExt(requestType, mtopResponse, dataOutDO, requestContext, null);
            }
            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).editSkuSuccess(false);
            }
            hideProgress(IACKSwitch.Scene.EDIT_SKU);
        }

    }
}
