/*
 * Gives the list cart's row code one place to look up resource numbers. The nested classes are
 * named like R's (id, layout, string, color, drawable), so callers write CartResourceIds.id.x just
 * as they would R.id.x. Each constant copies an int from another table under the name the row code
 * uses. Where the names differ, as with cart_text_done for ack_text_done or
 * tb_icon_public_shoptype_tmall for ack_icon_public_shoptype_tmall, only this file links the two,
 * so renaming a resource means changing the right-hand side here.
 */
package com.taobao.cart.kit;

import com.alibaba.android.cart.kit.CartKitResources;
import com.taobao.android.cart.core.R;

/**
 * The resources of the list cart's rows: strings, colours and art are the kit's (ack_*), the rows'
 * layouts and ids are the list cart's own (com.taobao.android.cart.core.R, made by aapt).
 */
public final class CartResourceIds {
    /**
     * GoodsClickListener compares the clicked view's getId() with textview_delete_item,
     * layout_edit_sku, button_edit_num and the two imagebutton_num ids. Each of these must
     * therefore be the id that the inflated row's view carries; otherwise that click matches no
     * branch and does nothing.
     */
    public static final class id {
        public static final int textview_weight = R.id.textview_weight;
        public static final int view_bottom_line = R.id.view_bottom_line;
        public static final int imageview_goods_icon = R.id.imageview_goods_icon;
        public static final int item_activity_text = R.id.item_activity_text;
        public static final int checkbox_layout = R.id.checkbox_layout;
        public static final int checkbox_goods = R.id.checkbox_goods;
        public static final int layout_normal_detail = R.id.layout_normal_detail;
        public static final int layout_goods_price = R.id.layout_goods_price;
        public static final int textview_goods_title = R.id.textview_goods_title;
        public static final int textview_goods_sku_normal = R.id.textview_goods_sku_normal;
        public static final int ll_goods_tips = R.id.ll_goods_tips;
        public static final int textview_real_price = R.id.textview_real_price;
        public static final int textview_ori_price = R.id.textview_ori_price;
        public static final int textview_count = R.id.textview_count;
        public static final int imageview_goods_tag = R.id.imageview_goods_tag;
        public static final int imageview_goods_tag2 = R.id.imageview_goods_tag2;
        public static final int layout_edit_detail = R.id.layout_edit_detail;
        public static final int textview_delete_item = R.id.textview_delete_item;
        public static final int textview_goods_sku = R.id.textview_goods_sku;
        public static final int layout_edit_sku = R.id.layout_edit_sku;
        public static final int imagebutton_num_decrease = R.id.imagebutton_num_decrease;
        public static final int imagebutton_num_increase = R.id.imagebutton_num_increase;
        public static final int button_edit_num = R.id.button_edit_num;
        public static final int imageview_shop_icon = R.id.imageview_shop_icon;
        public static final int textview_shop_icon = R.id.textview_shop_icon;
        public static final int textview_shop_title = R.id.textview_shop_title;
        public static final int textview_edit = R.id.textview_edit;
        public static final int view_split_line = R.id.view_split_line;
        public static final int textview_promotion = R.id.textview_promotion;
        public static final int checkbox_shop = R.id.checkbox_shop;
    }

    public static final class layout {
        public static final int cart_listview_item_goods = R.layout.cart_listview_item_goods;
        public static final int cart_listview_item_shop = R.layout.cart_listview_item_shop;
    }

    /**
     * Some names drop the cart_ prefix, such as item_default_act_title, while keeping the kit's
     * value. Keep the left-hand names stable, since row code refers to them, and change only the
     * right-hand side when the kit renames a resource.
     */
    public static final class string {
        public static final int cart_checkbox_check_desc = CartKitResources.StringResources.ack_checkbox_check_desc;
        public static final int cart_checkbox_un_check_desc = CartKitResources.StringResources.ack_checkbox_un_check_desc;
        public static final int item_default_act_title = CartKitResources.StringResources.ack_item_default_act_title;
        public static final int cart_text_done = CartKitResources.StringResources.ack_text_done;
        public static final int cart_text_edit = CartKitResources.StringResources.ack_text_edit;
    }

    /**
     * These are resource numbers, not colour values, so a row that uses one must resolve it
     * through Resources before applying it.
     */
    public static final class color {
        public static final int cart_tax_rate = CartKitResources.ColorResources.ack_tax_rate;
        public static final int cart_text_accessory = CartKitResources.ColorResources.ack_text_accessory;
        public static final int cart_item_bg = CartKitResources.ColorResources.ack_item_bg;
    }

    /**
     * The four shop-type icons keep their tb_icon_public_shoptype_ names while pointing at the
     * kit's ack_icon_public_shoptype_ drawables.
     */
    public static final class drawable {
        public static final int cart_invalid_border = CartKitResources.DrawableResources.ack_invalid_border;
        public static final int tb_icon_public_shoptype_tmall = CartKitResources.DrawableResources.ack_icon_public_shoptype_tmall;
        public static final int tb_icon_public_shoptype_sm = CartKitResources.DrawableResources.ack_icon_public_shoptype_sm;
        public static final int tb_icon_public_shoptype_hk = CartKitResources.DrawableResources.ack_icon_public_shoptype_hk;
        public static final int tb_icon_public_shoptype_yy = CartKitResources.DrawableResources.ack_icon_public_shoptype_yy;
    }
}
