package com.taobao.android.cart.core.cartmodule;

import android.app.Activity;

import com.taobao.android.cart.core.business.AddBagRequest;
import com.taobao.android.cart.core.business.CartRequestOperate;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds an item to the cart (708): doRequest takes an AddBagRequest; CartAddToBagListener tells the
 * view (CartCore's ViewEventInterface) and the module listener how it went.
 */
public class CartAddToBagModule extends CartModule {
   public CartAddToBagModule(Activity activity, CartRequestOperate requestOperate) {
      super(activity, requestOperate);
   }

   @Override
   public void doRequest(Object ext) {
      if(ext instanceof AddBagRequest) {
         AddBagRequest request = (AddBagRequest)ext;
         Map<String, Object> extData = new HashMap<>();
         extData.put("itemId", request.mItemId);
         extData.put("skuId", request.mSkuId);
         extData.put("quantity", request.mNum);
         this.sendRequest(708, new CartAddToBagListener(this), extData, null);
         super.doRequest(ext);
      }

   }
}
