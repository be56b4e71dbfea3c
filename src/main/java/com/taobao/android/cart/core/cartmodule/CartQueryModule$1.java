package com.taobao.android.cart.core.cartmodule;

import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeQueryBagListListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Query listener that runs the module's own hook first and then the module listener, so the
 * listener sees the module's updated state.
 */
class CartQueryModule$1 extends TradeQueryBagListListener {
   final ListCartModule this$0;

   CartQueryModule$1(ListCartModule module) {
      this.this$0 = module;
   }

   @Override
   public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo transferData, Object source, BagListResult result) {
      // Uses the module's stored bizCode and ignores the one passed to this callback.
      this.this$0.onSuccessExt(this.this$0.bizCode, response, transferData, source, result);
      if(this.this$0.tradeModuleListener != null) {
         this.this$0.tradeModuleListener.onSuccessExt(this.this$0.bizCode, response, transferData, source, result);
      }

   }

   @Override
   public void onCachedBefore(MtopCacheEvent event, BaseOutDo transferData, Object source) {
   }

   @Override
   public void onSuccessBefore(int bizCode, MtopResponse response, BaseOutDo transferData, Object source) {
      this.this$0.onSuccessBefore(this.this$0.bizCode, response, transferData, source);
      if(this.this$0.tradeModuleListener != null) {
         this.this$0.tradeModuleListener.onSuccessBefore(this.this$0.bizCode, response, transferData, source);
      }

   }

   @Override
   public void onCachedExt(MtopCacheEvent event, BaseOutDo transferData, Object source, BagListResult result) {
      // Cached results go through the same module-then-listener order as network results.
      this.this$0.onCachedExt(event, transferData, source, result);
      if(this.this$0.tradeModuleListener != null) {
         this.this$0.tradeModuleListener.onCachedExt(event, transferData, source, result);
      }

   }

   @Override
   public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      this.this$0.onErrorExt(this.this$0.bizCode, response, source, errorInfo);
      if(this.this$0.tradeModuleListener != null) {
         this.this$0.tradeModuleListener.onErrorExt(this.this$0.bizCode, response, source, errorInfo);
      }

   }

   @Override
   public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      // Unlike the other cart listeners, this one calls the module's own error hooks and does no
      // monitor logging.
      this.this$0.onSystemErrorExt(this.this$0.bizCode, response, source, errorInfo);
      if(this.this$0.tradeModuleListener != null) {
         this.this$0.tradeModuleListener.onSystemErrorExt(this.this$0.bizCode, response, source, errorInfo);
      }

   }
}
