/*
 * Relays each reply of a list query to a ListCartModule in two steps: first to the module's own
 * protected hook, then to its trade listener if one is set. Each step passes module.bizCode, the
 * code of the last request the module sent, in place of the code the reply carries. The module's
 * hooks run even when no trade listener is set, so the module can update itself in every case.
 */
package com.taobao.android.cart.core.cartmodule;

import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeQueryBagListListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

class CartQueryListener extends TradeQueryBagListListener {
   final ListCartModule module;

   CartQueryListener(ListCartModule module) {
      this.module = module;
   }

   @Override
   public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo transferData, Object source, BagListResult result) {
      this.module.onSuccessExt(this.module.bizCode, response, transferData, source, result);
      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onSuccessExt(this.module.bizCode, response, transferData, source, result);
      }

   }

   @Override
   public void onCachedBefore(MtopCacheEvent event, BaseOutDo transferData, Object source) {
   }

   @Override
   public void onSuccessBefore(int bizCode, MtopResponse response, BaseOutDo transferData, Object source) {
      // The module's hook runs first, so its state is ready before the trade listener's
      // onSuccessBefore sees the reply.
      this.module.onSuccessBefore(this.module.bizCode, response, transferData, source);
      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onSuccessBefore(this.module.bizCode, response, transferData, source);
      }

   }

   @Override
   public void onCachedExt(MtopCacheEvent event, BaseOutDo transferData, Object source, BagListResult result) {
      // Cached results follow the same module-then-listener order but carry no bizCode.
      this.module.onCachedExt(event, transferData, source, result);
      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onCachedExt(event, transferData, source, result);
      }

   }

   @Override
   public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      this.module.onErrorExt(this.module.bizCode, response, source, errorInfo);
      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onErrorExt(this.module.bizCode, response, source, errorInfo);
      }

   }

   @Override
   public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      // System errors reach the module's own onSystemErrorExt hook before the trade listener, in
      // the same order as business errors.
      this.module.onSystemErrorExt(this.module.bizCode, response, source, errorInfo);
      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onSystemErrorExt(this.module.bizCode, response, source, errorInfo);
      }

   }
}
