package com.taobao.android.cart.core.cartmodule;

import android.app.Activity;

import com.alibaba.android.cart.kit.model.CartItemData;
import com.taobao.android.cart.core.business.CartRequestOperate;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the SKU of a goods row (706) whose item got its new SKU with ItemComponent.setSkuId; a
 * refused change is rolled back by CartEditSkuListener.
 */
public class CartEditSkuModule extends CartModule {
   /**
    * The goods row of the last change sent.
    */
   CartItemData mCurrentSkuComponent;

   public CartEditSkuModule(Activity activity, CartRequestOperate requestOperate) {
      super(activity, requestOperate);
   }

   @Override
   public void doRequest(Object ext) {
      if(ext instanceof CartItemData && ((CartItemData)ext).getItemComponent() != null) {
         this.mCurrentSkuComponent = (CartItemData)ext;
         List<CartComponent> cartComponentList = new ArrayList<>();
         cartComponentList.add(this.mCurrentSkuComponent.getItemComponent());
         this.sendRequest(706, new CartEditSkuListener(this), null, cartComponentList);
         super.doRequest(ext);
      }

   }
}
