/*
 * Passes each result of the item check request on to the module's listener, and always uses the
 * module's stored bizCode instead of the code the callback received. Both error paths first send
 * the response's retCode and message to the monitor when a response exists. With no module
 * listener set, the result is dropped without notice.
 */
package com.taobao.android.cart.core.cartmodule;

import com.taobao.wireless.trade.mcart.sdk.co.business.TradeCheckCartItemListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Result listener for checking cart items; relays outcomes under the module's stored bizCode.
 */
class CartCheckItemsListener extends TradeCheckCartItemListener {
   /**
    * Fields are read on the module when a callback fires, so a listener or bizCode changed after
    * the request was sent is what the result is reported to or with.
    */
   final CartCheckItemsModule module;

   CartCheckItemsListener(CartCheckItemsModule module) {
      this.module = module;
   }

   @Override
   public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo transferData, Object source) {
      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onSuccessExt(this.module.bizCode, response, transferData, source, null);
      }

   }

   @Override
   public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      // A null response skips monitoring, but the listener is still told about the failure.
      if(response != null) {
         com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70023(response.retCode, response.getRetMsg());
      }

      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onErrorExt(this.module.bizCode, response, source, errorInfo);
      }

   }

   @Override
   public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      // This is the same monitor call as in onErrorExt, so system errors and business errors are
      // logged alike.
      if(response != null) {
         com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70023(response.retCode, response.getRetMsg());
      }

      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onSystemErrorExt(this.module.bizCode, response, source, errorInfo);
      }

   }
}
