package com.taobao.android.cart.core.cartmodule;

import android.app.Activity;

import com.taobao.android.cart.core.business.CartRequestOperate;

/**
 * Moves the given items to the favourites (703): doRequest takes the list of components; the result goes
 * to the module listener through CartAddFavoriteListener.
 */
public class CartAddFavoritModule extends CartModule {
   public CartAddFavoritModule(Activity activity, CartRequestOperate requestOperate) {
      super(activity, requestOperate);
   }

   @Override
   public void doRequest(Object ext) {
      this.sendComponents(703, new CartAddFavoriteListener(this), ext);
   }
}
