package com.taobao.android.cart.core.cartmodule;

import android.app.Activity;

import com.taobao.android.cart.core.business.CartRequestOperate;

/**
 * Deletes the given items (702): doRequest takes the list of components; the result goes
 * to the module listener through CartDeleteItemListener.
 */
public class CartDeleteItemModule extends CartModule {
   public CartDeleteItemModule(Activity activity, CartRequestOperate requestOperate) {
      super(activity, requestOperate);
   }

   @Override
   public void doRequest(Object ext) {
      this.sendComponents(702, new CartDeleteItemListener(this), ext);
   }
}
