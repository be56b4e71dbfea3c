/*
 * Holds the cart's table from event code to the subscribers that handle that event, filled at
 * construction with one default subscriber for each built-in business event. Registration and
 * removal edit a single SparseArray keyed by event code, and prepare hands out that same array, so
 * any later add or remove is visible to whoever already holds it. Going through addSubscriber
 * keeps at most one instance of each subscriber class per code, because adding first drops an
 * earlier instance of the same class.
 */
package com.alibaba.android.cart.kit.preparator;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.event.subscriber.AddBagSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.AddFavouriteSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.CheckSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.ClearInvalidSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.DeleteDirectlySubscriber;
import com.alibaba.android.cart.kit.event.subscriber.DeleteSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.EditAllSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.GroupChargeSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.ItemDeleteDialogSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.OpenShopSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.OpenUrlSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.PlaceOrderSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.PromotionChangedSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.PromotionCountReminderSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.ShareItemSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.ShowCouponSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.ShowQuantityDialogSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.SkuPageSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.SubmitBizSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.ToggleEditModeSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.ToggleItemEditSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.ToggleShopEditSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.UnfoldShopBarSubscriber;
import com.alibaba.android.cart.kit.event.subscriber.UpdateQuantitySubscriber;
import com.alibaba.android.cart.kit.event.subscriber.UpdateSkuSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * default subscriber<br>
 */

public class DefaultEventPreparator implements IEventPreparator {
  /**
   * Event code to ordered subscriber list; a code with no entry has no subscribers, and a list can
   * be left empty after removals because removeSubscriber never deletes the key.
   */
  private SparseArray<List<CartEventSubscriber>> subscribers;

  /**
   * Registers one default subscriber per business event code; each goes through addSubscriber, so
   * a class already present under a code is replaced rather than doubled.
   */
  public DefaultEventPreparator() {
    subscribers = new SparseArray<>();
      addSubscriber(EventCodes.EVENT_BIZ_EDIT_SHOP, new ToggleShopEditSubscriber());

      addSubscriber(EventCodes.EVENT_BIZ_EDIT_GOODS, new ToggleEditModeSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_EDIT_GOODS_FINISH, new ToggleItemEditSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_GOTO_SHOP, new OpenShopSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_DELETE, new DeleteSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_DELETE_DIRECTLY, new DeleteDirectlySubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_SHOW_COUPON, new ShowCouponSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_ITEM_OPERATION, new ItemDeleteDialogSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_SUBMIT, new PlaceOrderSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_GROUP_SUBMIT, new SubmitBizSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_SHOW_GROUP_CHARGE, new GroupChargeSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_ADD_FAVOURITE, new AddFavouriteSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_SHARE_GOODS, new ShareItemSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_EDIT_ALL_GOODS, new EditAllSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_CLEAR_INVALID, new ClearInvalidSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_UPDATE_QUANTITY, new UpdateQuantitySubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_SHOW_SKU, new SkuPageSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_UPDATE_SKU, new UpdateSkuSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_SHOW_QUANTITY_DIALOG, new ShowQuantityDialogSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_SHOW_SIMILAR, new OpenUrlSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_CHECK, new CheckSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_SHOW_PROMOTION_COUNT_TIPS,new PromotionCountReminderSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_SHOW_PROMOTION_CHANGED_TIPS,new PromotionChangedSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_CROSS_SHOP_UNFOLD,new UnfoldShopBarSubscriber());
      addSubscriber(EventCodes.EVENT_BIZ_ADD_BAG,new AddBagSubscriber());

  }

  /**
   * Replaces rather than duplicates: a subscriber of the exact same class under this code is
   * dropped first, then the new one is appended. Example: adding a new DeleteSubscriber to
   * EVENT_BIZ_DELETE after construction leaves that list with one entry, the new instance, now at
   * the end.
   */
  @Override
  public void addSubscriber(int eventCode, CartEventSubscriber subscriber) {
    removeSubscriber(eventCode, subscriber.getClass());
    // Creates the list lazily the first time a code is used; a key already holding an empty list
    // is reused.
    if (subscribers.indexOfKey(eventCode) < 0) {
      subscribers.put(eventCode, new ArrayList<CartEventSubscriber>());
    }
    subscribers.get(eventCode).add(subscriber);
  }

  /**
   * Removes at most one subscriber, the first in the code's list whose runtime class is exactly
   * eventClass. Subclasses do not match, an unknown code does nothing, and a null class removes
   * nothing because getClass never returns null.
   */
  @Override
  public void removeSubscriber(int eventCode, @Nullable Class<? extends CartEventSubscriber>
          eventClass) {
    List<CartEventSubscriber> index = subscribers.get(eventCode);
    if (index!=null) {
      for(Iterator<CartEventSubscriber> iterator = index.iterator();iterator.hasNext();){
        if(iterator.next().getClass()==eventClass){
          iterator.remove();
          break;
        }
      }
    }
  }

  /**
   * Ignores the parameter and returns the live array, not a copy, so later addSubscriber or
   * removeSubscriber calls change what an earlier caller of prepare holds.
   */
  @Override
  public SparseArray<List<CartEventSubscriber>> prepare(Void param) {
    return this.subscribers;
  }
}
