package com.taobao.ju.android.cart;

import com.alibaba.android.cart.kit.CartKitResources;
import com.taobao.android.cart.core.R;
import com.taobao.android.filleritem.FillerResources;

/**
 * The resource ids the app's files of the older cart stacks use, under their names there: the kit's
 * ack_ resources for the cart_ ones, the fill-up drawer's own, the app's add-to-cart icon
 * (src/main/res-0x28, pinned there), and the Ju list cart's screen resources (the list host, its tips
 * and sizes) in com.taobao.android.cart.core.R (made by aapt).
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

    public static final class BoolResourceIds {
        public static final int price_use_diff_size = R.bool.price_use_diff_size;
        public static final int cart_title_diff_size = R.bool.cart_title_diff_size;
    }

    public static final class ColorResourceIds {
        public static final int cart_orange_1 = CartKitResources.ColorResources.ack_orange_1;
        public static final int jhs_cart_list_view_bg = R.color.jhs_cart_list_view_bg;
    }

    public static final class IdResourceIds {
        public static final int listview_cart = R.id.listview_cart;
        public static final int layout_cart_pop_panel = R.id.layout_cart_pop_panel;
        public static final int iamgeview_arrow_down = R.id.iamgeview_arrow_down;
        public static final int layout_guess_u_like = R.id.layout_guess_u_like;
        public static final int tv_guess_you_like_text = R.id.tv_guess_you_like_text;
    }

    public static final class IntegerResourceIds {
        public static final int price_size_moneysymbol = R.integer.price_size_moneysymbol;
        public static final int price_size_integer = R.integer.price_size_integer;
        public static final int price_size_decimal = R.integer.price_size_decimal;
        public static final int price_size_text = R.integer.price_size_text;
        public static final int price_size_count = R.integer.price_size_count;
    }
}
