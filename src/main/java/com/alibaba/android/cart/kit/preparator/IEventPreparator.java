package com.alibaba.android.cart.kit.preparator;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.IPreparator;

import java.util.List;

/**
 * The default subscriber map index is returned by {@link IEventPreparator#prepare(Void)}(
 * filled in {@link DefaultEventPreparator#DefaultEventPreparator()}) ,it is a SparseArray<br>
 * Use {@link #addSubscriber(int, CartEventSubscriber)} to register and
 * {@link #removeSubscriber(int, Class)} to delete<br>
 * .
 */

public interface IEventPreparator extends IPreparator<SparseArray<List<CartEventSubscriber>>, Void> {

   /**
    * registry a event subscriber
    *
    * @param eventCode  the event code
    * @param subscriber the subscriber listen to this event
    */
   void addSubscriber(int eventCode, CartEventSubscriber subscriber);


   /**
    * remove a event subscriber from a event code
    *
    * @param eventCode   remove who for this event?
    * @param eventClass the eventCode is removed for this subscriber class
    */
   void removeSubscriber(int eventCode,  @Nullable Class<? extends CartEventSubscriber> eventClass);


}
