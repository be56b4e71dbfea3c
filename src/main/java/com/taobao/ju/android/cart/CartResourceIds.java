/*
 * Keeps the names the older cart files expect and points each one at today's resource. Most come
 * from the kit (CartKitResources), the filler module (FillerResources) or the core module's R, and
 * one is a literal. A new resource those files need gets a line in the nested class for its type,
 * with the old name on the left.
 */
package com.taobao.ju.android.cart;

import com.alibaba.android.cart.kit.CartKitResources;
import com.taobao.android.cart.core.R;
import com.taobao.android.filleritem.FillerResources;

/**
 * The resource ids the app's files of the older cart stacks use, under their names there: the kit's
 * ack_ resources for the cart_ ones, the fill-up drawer's own, the app's add-to-cart icon
 * (src/main/res-0x28, pinned there), and the Ju list cart's screen resources (the list host, its tips
 * and sizes, its bottom bar as a holder) in com.taobao.android.cart.core.R (made by aapt).
 */
public final class CartResourceIds {

    /**
     * The fill-up grid item layout comes from FillerResources rather than R, so its number follows
     * that module's table.
     */
    public static final class LayoutResourceIds {
        public static final int filleritem_griditem_coudan = FillerResources.LayoutRes.filleritem_griditem_coudan;
    }

    public static final class DrawableResourceIds {
        /**
         * This is the one literal number in the file and follows no generated table, so it must be
         * edited by hand if the icon's pinned number changes.
         */
        public static final int cart_icon_add_bag = 0x28020046;
    }

    public static final class layout {
        public static final int taobao_cart_bottom_charge_view = R.layout.taobao_cart_bottom_charge_view;
    }

    public static final class drawable {
        public static final int cart_gradient_orange_bg_b = CartKitResources.DrawableResources.ack_bg_gradient_orange_b;
    }

    public static final class id {
        public static final int checkbox_charge = R.id.checkbox_charge;
        public static final int textview_cart_check_all = R.id.textview_cart_check_all;
        public static final int layout_normal_status = R.id.layout_normal_status;
        public static final int textview_closingcost_price = R.id.textview_closingcost_price;
        public static final int textview_closingcost_fee_tip = R.id.textview_closingcost_fee_tip;
        public static final int textview_closingcost_fee_tip2 = R.id.textview_closingcost_fee_tip2;
        public static final int tv_cart_share = R.id.tv_cart_share;
        public static final int textview_cart_fav = R.id.textview_cart_fav;
        public static final int textview_cart_delete = R.id.textview_cart_delete;
        public static final int button_cart_charge = R.id.button_cart_charge;
    }

    /**
     * Each cart_ string is the kit's ack_ string of the same stem, so a text change belongs in the
     * kit's resources, not here.
     */
    public static final class string {
        public static final int cart_msg_add_bag_success = CartKitResources.StringResources.ack_msg_add_bag_success;
        public static final int cart_charge = CartKitResources.StringResources.ack_charge;
        public static final int cart_charge_max_tips = CartKitResources.StringResources.ack_charge_max_tips;
        public static final int cart_charge_with_count = CartKitResources.StringResources.ack_charge_with_count;
        public static final int cart_msg_select_none = CartKitResources.StringResources.ack_msg_select_none;
    }

    /**
     * The names pair with the arguments of PriceTextUtils.setPriceTextParam and setTitleTextParam.
     * These are resource ids, so a caller must read the values through Resources.getBoolean before
     * passing them on.
     */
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

    /**
     * PriceTextUtils treats the sizes it is given as dp, building AbsoluteSizeSpan with dip set to
     * true, so values stored under these names should be in dp if they go there.
     */
    public static final class IntegerResourceIds {
        public static final int price_size_moneysymbol = R.integer.price_size_moneysymbol;
        public static final int price_size_integer = R.integer.price_size_integer;
        public static final int price_size_decimal = R.integer.price_size_decimal;
        public static final int price_size_text = R.integer.price_size_text;
        public static final int price_size_count = R.integer.price_size_count;
    }
}
