package com.taobao.android.cart.core.cartmodule;

import android.app.Activity;

import com.taobao.android.cart.core.business.CartRequestOperate;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * The cart query (701) of the list: doRequest(true) asks for page 1 again, doRequest(false) for the
 * next page (page 1 while none is held). When the server opens preloading (feature preLoadOpen),
 * the page after a page the list asked for is asked for at once; the list takes it on its next
 * pull up.
 */
public class ListCartModule extends CartModule {
   private boolean doFirstQuery = true;
   private boolean preLoad = false;
   private boolean preLoadSuccess = false;

   public ListCartModule(Activity activity, CartRequestOperate requestOperate) {
      super(activity, requestOperate);
   }

   @Override
   public void doRequest(boolean refresh) {
      this.query(!refresh);
      super.doRequest(refresh);
   }

   private void query(boolean nextPage) {
      Map<String, Object> extData = new HashMap<>();
      extData.put("isPage", nextPage);
      this.sendRequest(701, new CartQueryListener(this), extData, null);
   }

   /**
    * true while a preload runs
    */
   public boolean getPreLoad() {
      return this.preLoad;
   }

   /**
    * true until the first query ends
    */
   public boolean isDoFirstQuery() {
      return this.doFirstQuery;
   }

   public boolean isPreLoadSuccess() {
      return this.preLoadSuccess;
   }

   public void setPreLoadSuccess(boolean preLoadSuccess) {
      this.preLoadSuccess = preLoadSuccess;
   }

   @Override
   protected void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo transferData, Object source, BagListResult result) {
      this.doFirstQuery = false;
      CartEngine engine = CartEngine.getInstance();
      if(this.preLoad) {
         this.preLoad = false;
         this.preLoadSuccess = true;
      } else if(engine.isPreLoadOpen() && !engine.isEndPage()) {
         this.preLoad = true;
         this.query(true);
      }

   }

   @Override
   protected void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      this.doFirstQuery = false;
      this.preLoad = false;
   }

   @Override
   protected void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      this.onErrorExt(bizCode, response, source, errorInfo);
   }
}
