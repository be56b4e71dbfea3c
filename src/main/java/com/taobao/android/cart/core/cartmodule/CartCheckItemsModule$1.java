package com.taobao.android.cart.core.cartmodule;

import com.taobao.wireless.trade.mcart.sdk.co.business.TradeCheckCartItemListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Result listener for checking cart items; relays outcomes under the module's stored bizCode.
 */
class CartCheckItemsModule$1 extends TradeCheckCartItemListener {
   final CartCheckItemsModule this$0;

   CartCheckItemsModule$1(CartCheckItemsModule module) {
      this.this$0 = module;
   }

   @Override
   public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo transferData, Object source) {
      if(this.this$0.tradeModuleListener != null) {
         this.this$0.tradeModuleListener.onSuccessExt(this.this$0.bizCode, response, transferData, source, null);
      }

   }

   @Override
   public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      // A null response skips monitoring, but the listener is still told about the failure.
      if(response != null) {
         com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70023(response.retCode, response.getRetMsg());
      }

      if(this.this$0.tradeModuleListener != null) {
         this.this$0.tradeModuleListener.onErrorExt(this.this$0.bizCode, response, source, errorInfo);
      }

   }

   @Override
   public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      if(response != null) {
         com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70023(response.retCode, response.getRetMsg());
      }

      if(this.this$0.tradeModuleListener != null) {
         this.this$0.tradeModuleListener.onSystemErrorExt(this.this$0.bizCode, response, source, errorInfo);
      }

   }
}
