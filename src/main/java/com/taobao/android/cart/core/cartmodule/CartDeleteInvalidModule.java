package com.taobao.android.cart.core.cartmodule;

import android.app.Activity;

import com.taobao.android.cart.core.business.CartRequestOperate;

/**
 * Deletes the given invalid items (707): doRequest takes the list of components; the result goes
 * to the module listener through CartDeleteInvalidListener.
 */
public class CartDeleteInvalidModule extends CartModule {
   public CartDeleteInvalidModule(Activity activity, CartRequestOperate requestOperate) {
      super(activity, requestOperate);
   }

   @Override
   public void doRequest(Object ext) {
      this.sendComponents(707, new CartDeleteInvalidListener(this), ext);
   }
}
