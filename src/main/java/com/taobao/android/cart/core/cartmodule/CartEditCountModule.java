/*
 * Sends the request for one edited ItemComponent and calls resetOriginData on that item if the
 * request fails. doRequest wraps the item in a one-element list and sends it with code 704 through
 * the inherited sendRequest. It then lets the base class notify the trade listener through
 * onDoOperate. A new CartUpdateCountListener is made for each request and keeps the item until its
 * reply arrives.
 */
package com.taobao.android.cart.core.cartmodule;

import android.app.Activity;

import com.taobao.android.cart.core.business.CartRequestOperate;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUpdateBagCountListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class CartEditCountModule extends CartModule {
   public CartEditCountModule(Activity activity, CartRequestOperate requestOperate) {
      super(activity, requestOperate);
   }

   @Override
   public void doRequest(Object ext) {
      // Any ext that is not an ItemComponent is ignored entirely: nothing is sent and the trade
      // listener is not told.
      if(ext instanceof ItemComponent) {
         ItemComponent cartComponent = (ItemComponent)ext;
         List<CartComponent> cartComponentList = new ArrayList<>();
         cartComponentList.add(cartComponent);
         // sendRequest sets bizCode to 704 and sends only while requestOperate is still set;
         // otherwise nothing goes out, yet super.doRequest below still runs.
         this.sendRequest(704, new CartEditCountModule.CartUpdateCountListener(cartComponent), null, cartComponentList);
         super.doRequest(ext);
      }

   }

   private class CartUpdateCountListener extends TradeUpdateBagCountListener {
      /**
       * Holds the item of this one request so a failure can restore it. It is set to null after
       * each callback, so a repeated callback leaves the item alone.
       */
      private ItemComponent mCurrentItemComponent = null;

      public CartUpdateCountListener(ItemComponent itemComponent) {
         this.mCurrentItemComponent = itemComponent;
      }

      @Override
      public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo transferData, Object source) {
         if(CartEditCountModule.this.tradeModuleListener != null) {
            CartEditCountModule.this.tradeModuleListener.onSuccessExt(CartEditCountModule.this.bizCode, response, transferData, source, null);
         }

         // Clearing here drops the item reference once the reply has been handled.
         this.mCurrentItemComponent = null;
      }

      @Override
      public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
         if(response != null) {
            com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70023(response.retCode, response.getRetMsg());
         }

         if(this.mCurrentItemComponent != null) {
            // resetOriginData runs before the listener is told, so the listener already sees the
            // restored item.
            this.mCurrentItemComponent.resetOriginData();
         }

         if(CartEditCountModule.this.tradeModuleListener != null) {
            CartEditCountModule.this.tradeModuleListener.onErrorExt(CartEditCountModule.this.bizCode, response, source, errorInfo);
         }

         this.mCurrentItemComponent = null;
      }

      @Override
      public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
         // System errors take the same path in the same order: a monitor record if there is a
         // response, then the restore, the forward and the clear.
         if(response != null) {
            com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70023(response.retCode, response.getRetMsg());
         }

         if(this.mCurrentItemComponent != null) {
            this.mCurrentItemComponent.resetOriginData();
         }

         if(CartEditCountModule.this.tradeModuleListener != null) {
            CartEditCountModule.this.tradeModuleListener.onSystemErrorExt(CartEditCountModule.this.bizCode, response, source, errorInfo);
         }

         this.mCurrentItemComponent = null;
      }
   }
}
