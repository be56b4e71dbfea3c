package com.taobao.android.cart.core.cartmodule;

import android.app.Activity;

import com.taobao.android.cart.core.business.CartRequestOperate;

/**
 * Sends the check state of the given items (709): doRequest takes the list of components; the result goes
 * to the module listener through CartCheckItemsListener.
 */
public class CartCheckItemsModule extends CartModule {
   public CartCheckItemsModule(Activity activity, CartRequestOperate requestOperate) {
      super(activity, requestOperate);
   }

   @Override
   public void doRequest(Object ext) {
      this.sendComponents(709, new CartCheckItemsListener(this), ext);
   }
}
