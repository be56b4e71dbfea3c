/*
 * Carries the answer to CartDeleteInvalidModule's delete request back to that module's listener.
 * Each callback ignores the bizCode it receives and passes the module's own field instead. Both
 * failure callbacks first report the response's retCode and message to the 70021 monitor point,
 * then forward. When the module has no listener set, a failure is only reported and a success is
 * dropped.
 */
package com.taobao.android.cart.core.cartmodule;

import com.taobao.wireless.trade.mcart.sdk.co.business.TradeBatchDelBagListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Result listener for deleting invalid items; relays outcomes under the module's stored bizCode.
 */
class CartDeleteInvalidListener extends TradeBatchDelBagListener {
   /**
    * The module's listener and bizCode are read when the callback runs, not when the request is
    * sent, so a listener set in between still gets the result.
    */
   final CartDeleteInvalidModule module;

   CartDeleteInvalidListener(CartDeleteInvalidModule module) {
      this.module = module;
   }

   @Override
   public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo transferData, Object source) {
      if(this.module.tradeModuleListener != null) {
         // No BagListResult is passed here; among these listeners only the query listener hands
         // one on.
         this.module.tradeModuleListener.onSuccessExt(this.module.bizCode, response, transferData, source, null);
      }

   }

   @Override
   public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      // Logged under the same monitor point as item deletion, so the two are not told apart there.
      if(response != null) {
         com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70021(response.retCode, response.getRetMsg());
      }

      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onErrorExt(this.module.bizCode, response, source, errorInfo);
      }

   }

   @Override
   public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      if(response != null) {
         com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70021(response.retCode, response.getRetMsg());
      }

      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onSystemErrorExt(this.module.bizCode, response, source, errorInfo);
      }

   }
}
