/*
 * Sends a quantity change for one cart item to the cart SDK and rolls the item back if the change
 * fails. executePrepare ignores null. Otherwise it reports the start, wraps the item in a
 * one-element list, shows the EDIT_COUNT progress and calls updateCartQuantities with an inner
 * listener that holds the item. On either error callback the listener restores the item's original
 * data before forwarding the failure. Every callback drops its item reference, reports to the
 * tracking listener and hides the progress.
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
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUpdateBagCountListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class EditCountModule extends AbsCartModule<ItemComponent> {

    public EditCountModule(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cartHost, CartTradeModuleListener listener) {
        super(cartHost, listener);
    }

    @Override
    protected void executePrepare(ItemComponent itemComponent) {
        // A null item does nothing: no tracking, no progress and no request.
        if (itemComponent != null) {
            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).editCountStart();
            }
            // updateCartQuantities takes a list, so the single item is wrapped in a new one.
            List<CartComponent> componentList = new ArrayList<>();
            componentList.add(itemComponent);
            showProgress(IACKSwitch.Scene.EDIT_COUNT);
            // The auto-check flag follows the same rule as a single-item delete. It is true only
            // when the item is checked and the checked count is valid, and
            // needAllCheckedComponents then adjusts it. A checked item with a valid count passes
            // true, and an unchecked one passes false.
            CartManager.getInstance(cartHost.getCartFrom())
                    .updateCartQuantities(
                            CartQueryType.QUERYTYPE_ALL,
                            componentList,
                            new EditCountListener(cartHost.getCartFrom(), itemComponent),
                            context,
                            CartGlobal.INSTANCE.getTtid(),
                            cartHost.getCartFrom().convert2mtop().getValue(),
                            cartHost.getBizCode(),
                            cartHost.getDivisionCode(false),
                            kitService.needAllCheckedComponents(
                                    itemComponent.isChecked() && kitService.isValidCheckedCount())
                    );

        }
    }

    private class EditCountListener extends TradeUpdateBagCountListener {

        /**
         * The item under edit is held per request so that a failure can undo its local change; it
         * is set to null once any callback has run.
         */
        private ItemComponent mItemComponent;

        public EditCountListener(CartFrom cartFrom, ItemComponent itemComponent) {
            super(cartFrom);
            this.mItemComponent = itemComponent;
        }


        @Override
        public void refreshFooterComponentInfo() {
            // When kitService supports it, the shop and check-all states of the whole cart are
            // recomputed; otherwise the default footer refresh of TradeUpdateBagCountListener
            // runs.
            if (kitService.support()) {
                CartRefreshHelper.refreshAllShopAndCheckAllComponentCheckStatus(cartHost.getCartFrom());
            } else {
                super.refreshFooterComponentInfo();
            }
        }

        @Override
        public void onErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError cartServiceError) {
            // The reference is cleared after each callback, so a later callback on this listener
            // finds null and skips the reset.
            if(mItemComponent != null){
                // The reset runs before the module listener is told, so the listener sees the item
                // with its original data.
                mItemComponent.resetOriginData();
            }
            if (listener != null) {
                listener.onErrorExt(requestType, mtopResponse, requestContext, cartServiceError);
            }
            // Dropping the reference means this listener resets the item at most once.
            mItemComponent = null;
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).editCountError(mtopResponse.getRetCode(),  mtopResponse.getRetMsg());
            }
            // The progress is hidden last, after forwarding and tracking, and also when the
            // response is null.
            hideProgress(IACKSwitch.Scene.EDIT_COUNT);
        }

        @Override
        public void onSystemErrorExt(int requestType, MtopResponse mtopResponse, Object requestContext, CartServiceError cartServiceError) {
            if(mItemComponent != null){
                mItemComponent.resetOriginData();
            }
            if (listener != null) {
                listener.onSystemErrorExt(requestType, mtopResponse, requestContext, cartServiceError);
            }
            mItemComponent = null;
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).editCountError(mtopResponse.getRetCode(),  mtopResponse.getRetMsg());
            }
            hideProgress(IACKSwitch.Scene.EDIT_COUNT);
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse mtopResponse, BaseOutDo dataOutDO, Object requestContext) {
            if (listener != null) {
                listener.onSuccessExt(requestType, mtopResponse, dataOutDO, requestContext, null);
            }
            // Success does no reset: the new count stays and the reference is simply dropped.
            mItemComponent = null;
            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).editCountSuccess(false);
            }
            hideProgress(IACKSwitch.Scene.EDIT_COUNT);
        }
    }
}
