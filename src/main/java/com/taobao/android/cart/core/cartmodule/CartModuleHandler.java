package com.taobao.android.cart.core.cartmodule;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The handler of a module, on the main thread: hands each message to the module's handleMessage.
 */
class CartModuleHandler extends Handler {
   private final CartModule module;

   CartModuleHandler(CartModule module) {
      super(Looper.getMainLooper());
      this.module = module;
   }

   @Override
   public void handleMessage(Message msg) {
      this.module.handleMessage(msg);
   }
}
