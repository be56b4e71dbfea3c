package com.taobao.android.cart.core.ui.view;

import com.taobao.cart.protocol.event.EventIds;

/**
 * The event ids of the bottom bar's buttons, sent to the view event handler.
 */
public interface ICartViewInterface {
    int TAG_VIEW_ID_CHARGE = EventIds.EVENT_TO_CHARGE;
    int TAG_VIEW_ID_DELETE = EventIds.EVENT_DELETE_CHECKED_GOODS;
    int TAG_VIEW_ID_FAVOR = EventIds.EVENT_ADD_TO_FAVORIT;
    int TAG_VIEW_ID_SHARE = EventIds.EVENT_CART_SHARE;
}
