package com.taobao.android.trade.cart;

/**
 * The resource numbers of the trade-cart screen. They are not fixed here: CartResourceBinder.bind sets
 * each field to the number of the app resource of the same name and type, before the screen opens.
 */
public final class R {

    public static final class id {
        public static int bottom_blank;
        public static int bottom_line;
        public static int bottom_line_item;
        public static int btn_cart_edit_num;
        public static int btn_charge;
        public static int btn_edit;
        public static int cart_activity_close_btn;
        public static int cart_activity_iv;
        public static int cart_activity_layout;
        public static int cart_dialog_num_decrease;
        public static int cart_dialog_num_increase;
        public static int cart_edit_num;
        public static int cart_edit_sku_bottom_line;
        public static int cart_main_holder;
        public static int cart_no_data_sub_tips;
        public static int cart_no_data_tips;
        public static int cart_num_decrease;
        public static int cart_num_increase;
        public static int cart_show_more_icon;
        public static int cart_tab_interface_error_layout;
        public static int cart_tab_no_data_layout;
        public static int edit_detail_layout;
        public static int edit_goods_price_layout;
        public static int edit_sku_layout;
        public static int expand_action_item;
        public static int goods_check;
        public static int goods_count;
        public static int goods_ori_price;
        public static int goods_real_price;
        public static int goods_weight;
        public static int goto_homepage_btn;
        public static int iv_cart_goods_icon;
        public static int iv_goods_tag;
        public static int iv_wireless_price;
        public static int line;
        public static int ll_cart_back_to_detail;
        public static int no_data_icon;
        public static int normal_detail_layout;
        public static int normal_goods_price_layout;
        public static int normal_tv_cart_goods_sku;
        public static int tab_bar_layout;
        public static int tv_cart_goods_sku;
        public static int tv_cart_goods_title;
        public static int tv_cart_title;
        public static int tv_delete_item;
        public static int tv_goods_tag;
        public static int tv_group_title;
        public static int tv_total_price;
        public static int tv_total_quantity;
        public static int tv_wireless_price;
    }

    public static final class IdRes {
        public static int btn_edit;
        public static int cart_bottom_view;
        public static int cart_btn_charge;
        public static int cart_delelte_layout;
        public static int cart_fav_layout;
        public static int cart_interface_error_layout;
        public static int cart_listview;
        public static int cart_no_data_layout;
        public static int charge_check;
        public static int charge_check_layout;
        public static int closingcost_fee_tip;
        public static int closingcost_price;
        public static int closingcost_price_tip;
        public static int edit_charge_check;
        public static int edit_charge_check_layout;
        public static int edit_status_layout;
        public static int ff;
        public static int goto_homepage_btn;
        public static int ll_cart_back_to_detail;
        public static int normal_status_layout;
        public static int retry_btn;
    }

    public static final class layout {
        public static int cart2_edit_num;
        public static int cart4_list_goods_item;
        public static int cart4_title;
        public static int cart_activity;
        public static int cart_group_charge_fragment;
        public static int cart_group_charge_listview_item;
    }

    public static final class LayoutRes {
        public static int cart3;
        public static int cart3_bottom_view;
        public static int cart_tab;
    }

    public static final class string {
        public static int cart_group_charge_quantity;
        public static int cart_no_data_sub_tips;
        public static int cart_no_data_tips;
        public static int cart_tab2_no_data_sub_tips;
        public static int cart_tab2_no_data_tips;
        public static int cart_tab3_no_data_sub_tips;
        public static int cart_tab3_no_data_tips;
    }

    public static final class StringRes {
        public static int cart_charge;
        public static int cart_charge_max_tips;
        public static int cart_delete_confirm;
        public static int cart_delete_n_confirm;
        public static int cart_tip_choose_goods;
        public static int cart_tip_title;
    }

    public static final class drawable {
        public static int button_bg_cart_no_stroke_2;
        public static int cart_goods_checkbox;
        public static int tb_icon_public_cart_empty_a;
        public static int tupian_bg;
    }

    public static final class DrawableRes {
        public static int button_bg_cart_no_stroke;
        public static int cart_all_checkbox;
        public static int cart_delete_bg;
        public static int cart_textview_invalid_border3;
    }

    public static final class color {
        public static int A_orange;
    }

    public static final class ColorRes {
        public static int A_orange;
    }
}
