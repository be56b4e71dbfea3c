package com.taobao.ju.android.cart;

import com.alibaba.android.cart.kit.CartKitResources;
import com.taobao.android.filleritem.FillerResources;

/**
 * The resource ids the app's files of the older cart stacks use, under their names there: the kit's
 * ack_ resources for the cart_ ones, the fill-up drawer's own, and the app's add-to-cart icon
 * (src/main/res-0x28, pinned there).
 */
public final class CartResourceIds {

    public static final class LayoutResourceIds {
        public static final int filleritem_griditem_coudan = FillerResources.LayoutRes.filleritem_griditem_coudan;
    }

    public static final class DrawableResourceIds {
        public static final int cart_icon_add_bag = 0x28020046;
    }

    public static final class string {
        public static final int cart_msg_add_bag_success = CartKitResources.StringResources.ack_msg_add_bag_success;
    }

    public static final class ColorResourceIds {
        public static final int cart_orange_1 = CartKitResources.ColorResources.ack_orange_1;
    }
}
