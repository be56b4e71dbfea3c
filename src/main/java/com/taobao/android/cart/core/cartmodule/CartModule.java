/*
 * Base class for cart operations. A subclass sends its request through sendRequest, which records
 * the business code and hands the request to the shared CartRequestOperate. The listener it passes
 * then reports back through the module's tradeModuleListener. Each doRequest overload here only
 * tells that listener, via onDoOperate, that this module started an operation; the subclass shown
 * sends first and then calls super. The protected reply hooks are empty so subclasses can act on a
 * reply before the trade listener does. After destroy, requests are dropped and nothing is
 * reported.
 */
package com.taobao.android.cart.core.cartmodule;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.taobao.android.cart.core.business.CartRequestOperate;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeQueryBagListListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;

import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class CartModule {
   protected Activity activity;
   protected CartRequestOperate requestOperate;
   protected CartComponent currentComponent = null;
   protected CartModule.CartTradeModuleListener tradeModuleListener;
   /**
    * Holds the code of the last request actually sent. It stays 0 until sendRequest runs with a
    * sender present, and listeners report it back instead of the code in the reply.
    */
   protected int bizCode = 0;
   /**
    * Built once per module with a reference back to this module; destroy does not release it.
    */
   protected final Handler handler = new CartModuleHandler(this);

   public CartModule(Activity activity, CartRequestOperate requestOperate) {
      this.activity = activity;
      this.requestOperate = requestOperate;
   }

   public void destroy() {
      // With requestOperate null, sendRequest sends nothing, and with tradeModuleListener null, no
      // callback or onDoOperate reaches the caller. currentComponent is left as it is.
      this.requestOperate = null;
      this.activity = null;
      this.tradeModuleListener = null;
   }

   public void setCurrentComponent(CartComponent cartComponent) {
      this.currentComponent = cartComponent;
   }

   public CartComponent getCurrentComponent() {
      return this.currentComponent;
   }

   public void setCartTradeModuleListener(CartModule.CartTradeModuleListener listener) {
      this.tradeModuleListener = listener;
   }

   protected void sendRequest(int bizCode, IRemoteBaseListener listener, Map<String, Object> extData, List<CartComponent> cartComponents) {
      if(this.requestOperate != null) {
         // bizCode is updated only when the request really goes out, so a dropped request leaves
         // the previous code in place.
         this.bizCode = bizCode;
         this.requestOperate.doRequest(bizCode, listener, extData, cartComponents);
      }

   }

   /**
    * Sends bizCode for the components that ext lists, then tells the listener like the doRequest
    * overloads; any other ext sends nothing.
    */
   @SuppressWarnings("unchecked")
   protected void sendComponents(int bizCode, IRemoteBaseListener listener, Object ext) {
      if(ext instanceof List) {
         // The list is cast without checking its elements, so it must hold only CartComponent
         // objects.
         this.sendRequest(bizCode, listener, null, (List<CartComponent>)ext);
         if(this.tradeModuleListener != null) {
            this.tradeModuleListener.onDoOperate(this);
         }
      }

   }

   public void doRequest() {
      if(this.tradeModuleListener != null) {
         this.tradeModuleListener.onDoOperate(this);
      }

   }

   public void doRequest(boolean touchMode) {
      if(this.tradeModuleListener != null) {
         this.tradeModuleListener.onDoOperate(this);
      }

   }

   public void doRequest(boolean touchMode, String queryFrom) {
      if(this.tradeModuleListener != null) {
         this.tradeModuleListener.onDoOperate(this);
      }

   }

   public void doRequest(Object ext) {
      if(this.tradeModuleListener != null) {
         this.tradeModuleListener.onDoOperate(this);
      }

   }

   /**
    * Empty hooks that subclasses override; CartQueryListener calls them before the module
    * listener.
    */
   protected void onSuccessBefore(int bizCode, MtopResponse response, BaseOutDo transferData, Object source) {
   }

   protected void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo transferData, Object source, BagListResult result) {
   }

   protected void onCachedExt(MtopCacheEvent event, BaseOutDo transferData, Object source, BagListResult result) {
   }

   protected void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
   }

   protected void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
   }

   protected void handleMessage(Message msg) {
   }

   /**
    * Callers implement this to receive each reply the modules forward and to hear through
    * onDoOperate when a module has started an operation. onSystemErrorExt is redeclared abstract,
    * so every implementation has to handle system errors.
    */
   public abstract static class CartTradeModuleListener extends TradeQueryBagListListener {
      @Override
      public abstract void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo);

      public abstract void onDoOperate(CartModule module);
   }
}
