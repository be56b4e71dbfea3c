/*
 * Handles the reply to a request sent by a CartEditSkuModule. Success is only forwarded to the
 * module's trade listener. On a business or system error it commits a monitor record, finds the
 * edited item again in the CartEngine singleton's current cart data by item id, calls
 * resetOriginData on it, then forwards the error. The edited component comes from the module's
 * mCurrentSkuComponent, read when the reply arrives rather than when the request was sent.
 */
package com.taobao.android.cart.core.cartmodule;

import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUpdateCartSkuListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

class CartEditSkuListener extends TradeUpdateCartSkuListener {
   final CartEditSkuModule module;

   CartEditSkuListener(CartEditSkuModule module) {
      this.module = module;
   }

   @Override
   public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo transferData, Object source) {
      if(this.module.tradeModuleListener != null) {
         // Uses the module's stored bizCode and a null bag list result.
         this.module.tradeModuleListener.onSuccessExt(this.module.bizCode, response, transferData, source, null);
      }

   }

   @Override
   public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      if(response != null) {
         com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70024(response.retCode, response.getRetMsg());
      }

      // restore the edited item's original data after the failed SKU change
      if(this.module.mCurrentSkuComponent != null && this.module.mCurrentSkuComponent.getItemComponent() != null) {
         // The item is looked up by id in the engine's current cart body rather than taken from
         // the SKU component, so the reset applies to the item the cart now holds. If no item with
         // that id is found, nothing is reset.
         CartStructureData cartStructureData = CartEngine.getInstance().getCartStructureData();
         if(cartStructureData != null) {
            ItemComponent itemComponent = com.taobao.cart.protocol.utils.ComponentUtils.getItemComponentByItemId(cartStructureData.getBody(), this.module.mCurrentSkuComponent.getItemComponent().getItemId());
            if(itemComponent != null) {
               itemComponent.resetOriginData();
            }
         }
      }

      if(this.module.tradeModuleListener != null) {
         // Unlike the other callbacks here, this one forwards the bizCode it received rather than
         // module.bizCode.
         this.module.tradeModuleListener.onErrorExt(bizCode, response, source, errorInfo);
      }

   }

   @Override
   public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      if(response != null) {
         com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70024(response.retCode, response.getRetMsg());
      }

      // If the engine has no cart data, the restore is skipped and the module listener is still
      // called.
      if(this.module.mCurrentSkuComponent != null && this.module.mCurrentSkuComponent.getItemComponent() != null) {
         CartStructureData cartStructureData = CartEngine.getInstance().getCartStructureData();
         if(cartStructureData != null) {
            ItemComponent itemComponent = com.taobao.cart.protocol.utils.ComponentUtils.getItemComponentByItemId(cartStructureData.getBody(), this.module.mCurrentSkuComponent.getItemComponent().getItemId());
            if(itemComponent != null) {
               itemComponent.resetOriginData();
            }
         }
      }

      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onSystemErrorExt(this.module.bizCode, response, source, errorInfo);
      }

   }
}
