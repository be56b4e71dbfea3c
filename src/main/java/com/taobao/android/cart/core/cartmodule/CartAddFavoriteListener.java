/*
 * Handles the server reply for a request sent by a CartAddFavoritModule. On success it shows a
 * toast, and on either kind of failure it commits a monitor record when a response exists. In each
 * case it then forwards the result to the module's trade listener if one is set. The module's
 * activity, bizCode and tradeModuleListener are read when the reply arrives, not when the request
 * was sent.
 */
package com.taobao.android.cart.core.cartmodule;

import com.taobao.android.cart.core.R;
import com.taobao.android.cart.core.utils.ToastUtil;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeBagToFavorListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

class CartAddFavoriteListener extends TradeBagToFavorListener {
   final CartAddFavoritModule module;

   CartAddFavoriteListener(CartAddFavoritModule module) {
      this.module = module;
   }

   @Override
   public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo transferData, Object source) {
      ToastUtil.showToast(this.module.activity, R.string.cart_msg_add_fav_success, 0);
      if(this.module.tradeModuleListener != null) {
         // Forwards the module's stored bizCode, which was set when the request was sent, rather
         // than the bizCode passed in. It passes null because this reply carries no bag list
         // result.
         this.module.tradeModuleListener.onSuccessExt(this.module.bizCode, response, transferData, source, null);
      }

   }

   @Override
   public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      // The response may be null, so the monitor record is committed only when one exists; the
      // listener is told either way.
      if(response != null) {
         com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70022(response.retCode, response.getRetMsg());
      }

      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onErrorExt(this.module.bizCode, response, source, errorInfo);
      }

   }

   @Override
   public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError errorInfo) {
      // System errors are logged and forwarded the same way as business errors, but through the
      // listener's separate onSystemErrorExt.
      if(response != null) {
         com.taobao.android.cart.core.utils.CartMonitorUtil.commitFailUpdateCart70022(response.retCode, response.getRetMsg());
      }

      if(this.module.tradeModuleListener != null) {
         this.module.tradeModuleListener.onSystemErrorExt(this.module.bizCode, response, source, errorInfo);
      }

   }
}
