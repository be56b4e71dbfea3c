/*
 * Handles the reply to a request from a CartAddToBagModule in two steps. It first posts a success
 * or error event to the view held by the CartCore singleton, then forwards the result to the
 * module's trade listener. Each step is skipped on its own when its target is null, so a missing
 * CartCore or view does not stop the listener from being told.
 */
package com.taobao.android.cart.core.cartmodule;

import com.taobao.android.cart.core.core.CartCore;
import com.taobao.cart.protocol.event.EventIds;
import com.taobao.cart.protocol.event.ViewEventInterface;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeAddBagListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

class CartAddToBagListener extends TradeAddBagListener {
   final CartAddToBagModule module;

   CartAddToBagListener(CartAddToBagModule module) {
      this.module = module;
   }

   @Override
   public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo transferData, Object source) {
      // Both the engine instance and its view can be null, so each is checked before the event is
      // posted.
      CartCore cartEngine = CartCore.getInstance();
      if(cartEngine != null) {
         ViewEventInterface viewEventInterface = cartEngine.getViewEvent();
         if(viewEventInterface != null) {
            // tell the view that adding to the bag succeeded
            viewEventInterface.onViewOperator(null, EventIds.EVENT_RECOMMEND_ADD_CART_SUCCESS, null);
         }
      }

      if(this.module.tradeModuleListener != null) {
         // Reports the fixed code 708 rather than the received bizCode or module.bizCode, so
         // listeners see the same code for every reply handled by this class.
         this.module.tradeModuleListener.onSuccessExt(708, response, transferData, source, null);
      }

   }

   @Override
   public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      CartCore cartEngine = CartCore.getInstance();
      if(cartEngine != null) {
         ViewEventInterface viewEventInterface = cartEngine.getViewEvent();
         if(viewEventInterface != null) {
            // tell the view that adding to the bag failed
            viewEventInterface.onViewOperator(null, EventIds.EVENT_RECOMMEND_ADD_CART_ERROR, null);
         }
      }

      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onErrorExt(708, response, source, errorInfo);
      }

   }

   @Override
   public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      CartCore cartEngine = CartCore.getInstance();
      if(cartEngine != null) {
         ViewEventInterface viewEventInterface = cartEngine.getViewEvent();
         if(viewEventInterface != null) {
            // A system error posts the same error event as a business error, so the view cannot
            // tell the two apart; only the listener call differs.
            viewEventInterface.onViewOperator(null, EventIds.EVENT_RECOMMEND_ADD_CART_ERROR, null);
         }
      }

      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onSystemErrorExt(708, response, source, errorInfo);
      }

   }
}
