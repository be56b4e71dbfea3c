/*
 * Gathers the kit's integer resource identifiers as compile-time constants, with one static nested
 * holder class for each kind: colors, drawables, layouts, view ids, strings, a style, and
 * styleable attribute arrays with their index constants. No method runs here. Callers read a field
 * by name and pass the number to whatever resource lookup they use. Every plain int field is a
 * constant variable, so javac copies its value into each class that reads it, and a changed number
 * reaches other classes only after they are recompiled. Only the styleable holder has fields that
 * depend on each other: each index constant is a position in an int array declared beside it.
 */
package com.alibaba.android.cart.kit;

/**
 * The outer class has no fields or methods of its own. Every constant sits in a static nested
 * class and is reached as, for example, CartKitResources.ColorResources.ack_gray, with no instance
 * involved.
 */
@SuppressWarnings("All")
public final class CartKitResources {
    /**
     * Color ids run without a gap from 0x28040000 to 0x28040018, which is 25 entries. Here the
     * name order, compared character by character in ASCII, matches the value order, so the first
     * name holds the lowest value and the last name the highest.
     */
    public static final class ColorResources {
        public static final int ack_C_F_C                   =     0x28040000;
        public static final int ack_E_black_light_3         =     0x28040001;
        public static final int ack_F_black_light_4         =     0x28040002;
        /**
         * In ASCII the digit '3' sorts before '5', so ack_G_black_light_30 comes before
         * ack_G_black_light_5 and gets the lower value: 0x28040003 against 0x28040004.
         */
        public static final int ack_G_black_light_30        =     0x28040003;
        public static final int ack_G_black_light_5         =     0x28040004;
        public static final int ack_H_orange_light_1        =     0x28040005;
        public static final int ack_K_black_light_6         =     0x28040006;
        public static final int ack_TC_D_D                  =     0x28040007;
        public static final int ack_global_background       =     0x28040008;
        public static final int ack_gray                    =     0x28040009;
        public static final int ack_gray_1                  =     0x2804000a;
        public static final int ack_half_transparent        =     0x2804000b;
        public static final int ack_item_bg                 =     0x2804000c;
        public static final int ack_list_item_line          =     0x2804000d;
        public static final int ack_orange_0                =     0x2804000e;
        public static final int ack_orange_1                =     0x2804000f;
        public static final int ack_orange_2                =     0x28040010;
        public static final int ack_spec_color_D            =     0x28040011;
        public static final int ack_tab_bg                  =     0x28040012;
        public static final int ack_tax_rate                =     0x28040013;
        public static final int ack_text_accessory          =     0x28040014;
        public static final int ack_text_default            =     0x28040015;
        public static final int ack_text_sku                =     0x28040016;
        public static final int ack_title_bg                =     0x28040017;
        /**
         * This is the last and highest color value, 0x28040018. The 25 entries therefore cover
         * offsets 0x00 through 0x18.
         */
        public static final int ack_two_percent_transparent =     0x28040018;
    }

    /**
     * Every drawable id starts with 0x2802, but here name order does not follow value order. Five
     * entries hold 0x28020041 to 0x28020045, while the rest count up from 0x28020000 to
     * 0x2802002f. Finding a name from a number therefore means scanning the whole class rather
     * than working out its position.
     */
    public static final class DrawableResources {
        /**
         * Capital letters sort before lowercase in ASCII, so ack_D_F_B and ack_D_F_B_Press head
         * the list. Their values, 0x28020041 and 0x28020042, are still above every ack_b* entry
         * below them.
         */
        public static final int ack_D_F_B                         =     0x28020041;
        public static final int ack_D_F_B_Press                   =     0x28020042;
        /**
         * Sorted among the ack_b* names but numbered 0x28020043, which is past
         * ack_shop_title_right_icon at 0x2802002f, the highest value in the consecutive run.
         */
        public static final int ack_banner_close_button_press_bg  =     0x28020043;
        /**
         * Holds the lowest drawable value, 0x28020000, even though it is the fourth field listed.
         * The consecutive run starts here and climbs one step per name through
         * ack_shop_title_right_icon.
         */
        public static final int ack_bg_banner_close_btn           =     0x28020000;
        public static final int ack_bg_bottom_charge_delete_btn   =     0x28020001;
        public static final int ack_bg_btn_normal                 =     0x28020002;
        public static final int ack_bg_btn_normal_gray            =     0x28020003;
        public static final int ack_bg_dialog_list_item           =     0x28020004;
        public static final int ack_bg_good_icon                  =     0x28020005;
        public static final int ack_bg_good_selector              =     0x28020006;
        public static final int ack_bg_gradient_orange_a          =     0x28020007;
        public static final int ack_bg_gradient_orange_b          =     0x28020008;
        public static final int ack_bg_gradient_red               =     0x28020009;
        public static final int ack_bg_group                      =     0x2802000a;
        public static final int ack_bg_group_charge               =     0x2802000b;
        public static final int ack_bg_promotion_btn              =     0x2802000c;
        public static final int ack_bg_service                    =     0x2802000d;
        public static final int ack_bg_service_border             =     0x2802000e;
        public static final int ack_btn_cart_edit                 =     0x2802000f;
        public static final int ack_btn_cart_goods_left_bg        =     0x28020010;
        public static final int ack_btn_cart_goods_right_bg       =     0x28020011;
        public static final int ack_btn_normal_ds                 =     0x28020012;
        public static final int ack_btn_normal_dw                 =     0x28020013;
        public static final int ack_btn_normal_gray_ds            =     0x28020014;
        public static final int ack_btn_normal_gray_dw            =     0x28020015;
        public static final int ack_btn_normal_gray_nm            =     0x28020016;
        public static final int ack_btn_normal_nm                 =     0x28020017;
        public static final int ack_btn_text_normal               =     0x28020018;
        /**
         * By spelling this pair falls between ack_btn_text_normal (0x28020018) and
         * ack_cart_btn_nor (0x28020019). Their values, 0x28020044 and 0x28020045, instead continue
         * after ack_banner_close_button_press_bg.
         */
        public static final int ack_button_normal_bg              =     0x28020044;
        public static final int ack_button_press_bg               =     0x28020045;
        /**
         * The run resumes here at 0x28020019, directly after ack_btn_text_normal. The two
         * ack_button_* entries listed above it do not take values from this run.
         */
        public static final int ack_cart_btn_nor                  =     0x28020019;
        public static final int ack_cart_btn_press                =     0x2802001a;
        public static final int ack_control_flow_number_center_2x =     0x2802001b;
        public static final int ack_drawable_find_similar         =     0x2802001c;
        public static final int ack_edit_num_btn_border           =     0x2802001d;
        public static final int ack_edit_sku_btn_border           =     0x2802001e;
        public static final int ack_goods_btn_left_bg             =     0x2802001f;
        public static final int ack_goods_btn_left_invalid        =     0x28020020;
        public static final int ack_goods_btn_right_bg            =     0x28020021;
        public static final int ack_ic_groupcommit_tips           =     0x28020022;
        public static final int ack_icon_banner_close             =     0x28020023;
        public static final int ack_icon_checkbox                 =     0x28020024;
        public static final int ack_icon_close                    =     0x28020025;
        public static final int ack_icon_public_cart_empty_a      =     0x28020026;
        public static final int ack_icon_public_shoptype_hk       =     0x28020027;
        public static final int ack_icon_public_shoptype_sm       =     0x28020028;
        public static final int ack_icon_public_shoptype_tmall    =     0x28020029;
        public static final int ack_icon_public_shoptype_yy       =     0x2802002a;
        public static final int ack_invalid_border                =     0x2802002b;
        public static final int ack_item_dw                       =     0x2802002c;
        public static final int ack_num_region_border             =     0x2802002d;
        public static final int ack_public_arrow_down_a           =     0x2802002e;
        public static final int ack_shop_title_right_icon         =     0x2802002f;
    }

    /**
     * Layout ids are 27 consecutive values from 0x28030000 to 0x2803001a, assigned in the same
     * ASCII name order in which they are listed.
     */
    public static final class LayoutResources {
        /**
         * ack_banner takes 0x28030000, the lowest layout id. Each following name takes the next
         * value, up to ack_view_promotion at 0x2803001a.
         */
        public static final int ack_banner                                  =     0x28030000;
        public static final int ack_bottom_charge_view                      =     0x28030001;
        public static final int ack_bottom_dynamic_cross_shop_promotion     =     0x28030002;
        public static final int ack_cross_shop_web_promotion                =     0x28030003;
        public static final int ack_dialog_comfirm                          =     0x28030004;
        public static final int ack_dialog_delete_and_find_similar          =     0x28030005;
        public static final int ack_dialog_edit_num                         =     0x28030006;
        public static final int ack_group_charge_listview_item              =     0x28030007;
        public static final int ack_header_actionbar_view                   =     0x28030008;
        public static final int ack_list_item_bundle_line                   =     0x28030009;
        public static final int ack_list_item_empty                         =     0x2803000a;
        public static final int ack_list_item_folding_bar                   =     0x2803000b;
        public static final int ack_list_item_logo_icon                     =     0x2803000c;
        public static final int ack_list_item_logo_tag                      =     0x2803000d;
        public static final int ack_list_item_logo_text                     =     0x2803000e;
        public static final int ack_list_item_promotion_bar                 =     0x2803000f;
        /**
         * In ASCII '_' sorts before 'v', so every ack_list_item_* name comes before
         * ack_listview_item_*. The value steps from ack_list_item_promotion_bar (0x2803000f) to
         * ack_listview_item_bundlebottom (0x28030010).
         */
        public static final int ack_listview_item_bundlebottom              =     0x28030010;
        public static final int ack_listview_item_clearinvalid              =     0x28030011;
        public static final int ack_listview_item_goods                     =     0x28030012;
        public static final int ack_listview_item_goods_edit                =     0x28030013;
        public static final int ack_listview_item_invalid                   =     0x28030014;
        public static final int ack_listview_item_label                     =     0x28030015;
        public static final int ack_listview_item_relation_item_group       =     0x28030016;
        public static final int ack_listview_item_shop                      =     0x28030017;
        public static final int ack_promotion_listview_item                 =     0x28030018;
        public static final int ack_view_group_charge                       =     0x28030019;
        public static final int ack_view_promotion                          =     0x2803001a;
    }

    /**
     * Most view ids start with 0x2806 and are listed by name, so their values jump around. For
     * example, the ack_dialog_confirm_* group spans 0x2806002f to 0x28060038 in an order unlike
     * its names. Four entries use the prefix 0x7f10 instead: adaptive,
     * item_touch_helper_previous_elevation, unit_dp and unit_sp. Code that groups ids by their
     * upper bits cannot assume they all start with 0x2806.
     */
    public static final class IdResources {
        /**
         * Comes first because it is fully upper case, and holds the lowest 0x2806 value,
         * 0x28060000.
         */
        public static final int ACK_VIEWHOLDER                           =     0x28060000;
        /**
         * The cancel and sure ids, 0x28060037 and 0x28060038, are the two highest of the
         * ack_dialog_confirm_* group. The container, 0x2806002f, is the lowest.
         */
        public static final int ack_dialog_confirm_bnt_cancel            =     0x28060037;
        public static final int ack_dialog_confirm_bnt_sure              =     0x28060038;
        public static final int ack_dialog_confirm_btn_group             =     0x28060036;
        public static final int ack_dialog_confirm_container             =     0x2806002f;
        public static final int ack_dialog_confirm_content_custom        =     0x28060030;
        public static final int ack_dialog_confirm_message               =     0x28060035;
        public static final int ack_dialog_confirm_title                 =     0x28060033;
        public static final int ack_dialog_confirm_title_container       =     0x28060031;
        public static final int ack_dialog_confirm_title_icon            =     0x28060032;
        public static final int ack_dialog_confirm_title_split_line      =     0x28060034;
        /**
         * One of the four ids outside the 0x2806 range. Its value, 0x7f10017b, sits directly below
         * unit_dp (0x7f10017c) and unit_sp (0x7f10017d).
         */
        public static final int adaptive                                 =     0x7f10017b;
        public static final int banner_bottom_divider                    =     0x28060011;
        public static final int banner_cartActivityContentArrow          =     0x2806000d;
        public static final int banner_show_detail_tip                   =     0x2806000b;
        public static final int btn_charge                               =     0x28060045;
        public static final int button_back                              =     0x28060049;
        public static final int button_cart_charge                       =     0x2806001d;
        public static final int button_edit                              =     0x2806004b;
        /**
         * Numbered 0x28060086, between imagebutton_num_decrease (0x28060085) and
         * imagebutton_num_increase (0x28060087). In value order the number control therefore sits
         * between its two buttons.
         */
        public static final int button_edit_num                          =     0x28060086;
        public static final int button_favorite                          =     0x2806003a;
        public static final int button_gather_order                      =     0x28060066;
        public static final int button_goto_homepage                     =     0x28060055;
        public static final int button_group_charge_closecard            =     0x280600ae;
        public static final int button_invalid                           =     0x2806008c;
        public static final int button_invalid_similarity                =     0x2806008f;
        public static final int button_promotion_close                   =     0x2806002c;
        public static final int button_promotion_closecard               =     0x280600b5;
        public static final int button_similarity                        =     0x28060039;
        public static final int cart_item_logo_icon                      =     0x2806005b;
        public static final int cart_item_logo_text_title_tv             =     0x2806005d;
        public static final int cart_item_logo_text_value_tv             =     0x2806005e;
        /**
         * Each checkbox_* id is exactly one above its icon_checkbox_* partner: charge 0x17 and
         * 0x18, goods 0x6f and 0x70, shop 0x99 and 0x9a, all with the 0x2806 prefix.
         */
        public static final int checkbox_charge                          =     0x28060018;
        public static final int checkbox_goods                           =     0x28060070;
        public static final int checkbox_layout                          =     0x2806006e;
        public static final int checkbox_shop                            =     0x2806009a;
        public static final int dialog_buttons                           =     0x28060041;
        public static final int dialog_buttons_cancel                    =     0x28060042;
        public static final int dialog_buttons_ok                        =     0x28060043;
        public static final int dialog_content                           =     0x2806003c;
        public static final int divide_view                              =     0x2806000f;
        /**
         * The numeric suffixes do not step with the values: divider_line1 is 0x28060091, while
         * divider_line2 and divider_line3 are 0x28060094 and 0x28060095.
         */
        public static final int divider_line1                            =     0x28060091;
        public static final int divider_line2                            =     0x28060094;
        public static final int divider_line3                            =     0x28060095;
        /**
         * Numbered 0x2806003f, between imagebutton_dialog_num_decrease (0x2806003e) and
         * imagebutton_dialog_num_increase (0x28060040). This is the same decrease, field, increase
         * sequence as the non-dialog number controls.
         */
        public static final int edittext_edit_num                        =     0x2806003f;
        public static final int expand_action_item                       =     0x2806004c;
        public static final int fl_action_bar                            =     0x2806005a;
        public static final int goods_all_layout                         =     0x2806006d;
        public static final int icon_allow                               =     0x28060067;
        public static final int icon_checkbox_charge                     =     0x28060017;
        public static final int icon_checkbox_goods                      =     0x2806006f;
        public static final int icon_checkbox_shop                       =     0x28060099;
        public static final int icon_dynamic_promotion_right_arrow       =     0x28060028;
        public static final int image_view_background                    =     0x28060060;
        public static final int image_view_icon                          =     0x28060063;
        public static final int imagebutton_close_banner                 =     0x28060010;
        public static final int imagebutton_dialog_num_decrease          =     0x2806003e;
        public static final int imagebutton_dialog_num_increase          =     0x28060040;
        public static final int imagebutton_edit_sku                     =     0x2806008a;
        public static final int imagebutton_num_decrease                 =     0x28060085;
        public static final int imagebutton_num_increase                 =     0x28060087;
        public static final int imageview_banner                         =     0x28060008;
        public static final int imageview_cart_group_charge_icon         =     0x280600ac;
        public static final int imageview_goods_icon                     =     0x28060073;
        public static final int imageview_no_data_icon                   =     0x28060052;
        public static final int imageview_shop_icon                      =     0x2806009c;
        public static final int invalid_bottom_divider                   =     0x2806006b;
        public static final int item_activity_text                       =     0x28060071;
        public static final int item_bundle_bottom_line                  =     0x28060050;
        public static final int item_bundle_top_line1                    =     0x2806004e;
        public static final int item_bundle_top_line2                    =     0x2806004f;
        public static final int item_goods_edit                          =     0x28060078;
        public static final int item_goods_info_container                =     0x28060074;
        /**
         * Also outside the 0x2806 range, at 0x7f100029, far below the other three 0x7f10 ids,
         * which sit at 0x7f10017b to 0x7f10017d.
         */
        public static final int item_touch_helper_previous_elevation     =     0x7f100029;
        public static final int iv_banner_icon                           =     0x2806000a;
        public static final int iv_dynamic_promotion_item_icon           =     0x28060024;
        public static final int iv_label_icon                            =     0x28060092;
        public static final int iv_promotion_icon                        =     0x28060097;
        public static final int layout_banner                            =     0x28060007;
        public static final int layout_bottom_charge_bar_container       =     0x28060015;
        public static final int layout_cart_bottom_view                  =     0x28060012;
        public static final int layout_cart_getpromotion                 =     0x280600b0;
        public static final int layout_cart_getpromotion_content         =     0x280600b2;
        public static final int layout_cart_group_charge                 =     0x280600a8;
        public static final int layout_cart_group_charge_content         =     0x280600aa;
        public static final int layout_cart_group_charge_top             =     0x280600a9;
        public static final int layout_cart_list_no_data                 =     0x28060051;
        public static final int layout_cart_promotion_title              =     0x280600b3;
        public static final int layout_cartgetpromotion_top              =     0x280600b1;
        public static final int layout_content_top                       =     0x2806002a;
        public static final int layout_cross_shop_promotion              =     0x28060029;
        public static final int layout_dynamic_promotion_gather_order    =     0x28060026;
        public static final int layout_dynamic_promotions_container      =     0x28060014;
        public static final int layout_edit_detail                       =     0x28060081;
        public static final int layout_edit_num_region                   =     0x28060083;
        public static final int layout_edit_sku                          =     0x28060088;
        public static final int layout_goods_check_icon                  =     0x28060072;
        public static final int layout_goods_detail                      =     0x2806008d;
        public static final int layout_goods_price                       =     0x2806007c;
        public static final int layout_goods_tag                         =     0x28060079;
        public static final int layout_icon                              =     0x2806008b;
        public static final int layout_normal_detail                     =     0x28060075;
        public static final int layout_normal_status                     =     0x2806001a;
        public static final int layout_root                              =     0x2806006c;
        public static final int layout_root_dynamic_promotion            =     0x28060023;
        public static final int layout_scrollable_content                =     0x2806002b;
        public static final int layout_title                             =     0x28060048;
        public static final int listview_cart_group_charge               =     0x280600af;
        /**
         * At 0x280600b6 this is the highest 0x2806 id in the class. The closecard button for the
         * same promotion view is one below it, at 0x280600b5.
         */
        public static final int listview_cart_promotion                  =     0x280600b6;
        public static final int ll_cross_store_view                      =     0x2806005f;
        public static final int ll_goods_tips                            =     0x2806007b;
        public static final int ll_label                                 =     0x28060090;
        public static final int ll_show_promotion                        =     0x28060096;
        public static final int ll_text_banner_view                      =     0x28060009;
        public static final int ll_unfold_text_container                 =     0x28060058;
        public static final int ll_unfold_view                           =     0x28060056;
        public static final int operation_container                      =     0x2806009f;
        public static final int order_main_info_container                =     0x2806005c;
        public static final int promotion_content_container              =     0x28060061;
        public static final int rl_coudan_view                           =     0x28060065;
        public static final int shop_bottom_divider                      =     0x280600a2;
        public static final int shop_icon_container                      =     0x2806009b;
        public static final int text_title                               =     0x2806003d;
        public static final int text_view_more                           =     0x28060057;
        public static final int textview_cart_activity                   =     0x2806000c;
        public static final int textview_cart_check_all                  =     0x28060019;
        public static final int textview_cart_group_charge_title         =     0x280600ad;
        public static final int textview_cart_group_charge_title_container =   0x280600ab;
        public static final int textview_cart_no_data_sub_tips           =     0x28060054;
        public static final int textview_cart_no_data_tips               =     0x28060053;
        public static final int textview_cartpromotion_title             =     0x280600b4;
        public static final int textview_clearinvalid_goods              =     0x2806006a;
        public static final int textview_count                           =     0x28060080;
        public static final int textview_edit                            =     0x280600a1;
        public static final int textview_favorite                        =     0x28060069;
        public static final int textview_finish_edit                     =     0x28060084;
        public static final int textview_getpromotion                    =     0x280600a7;
        public static final int textview_goods_layout                    =     0x28060076;
        public static final int textview_goods_sku                       =     0x28060089;
        public static final int textview_goods_sku_normal                =     0x2806007a;
        public static final int textview_goods_title                     =     0x28060077;
        public static final int textview_invalid_num                     =     0x28060068;
        public static final int textview_invalid_reason                  =     0x2806008e;
        public static final int textview_ori_price                       =     0x2806007e;
        public static final int textview_promotion                       =     0x28060064;
        public static final int textview_promotion_info                  =     0x280600a5;
        public static final int textview_promotion_price                 =     0x280600a3;
        public static final int textview_promotion_time                  =     0x280600a6;
        public static final int textview_promotion_unit                  =     0x280600a4;
        public static final int textview_real_price                      =     0x2806007d;
        public static final int textview_shop_icon                       =     0x2806009d;
        public static final int textview_shop_title                      =     0x2806009e;
        public static final int textview_title                           =     0x2806004a;
        public static final int textview_weight                          =     0x2806007f;
        public static final int title_headline_view                      =     0x2806004d;
        public static final int tv_banner_show_detail                    =     0x2806000e;
        public static final int tv_bottom_charge_closingcost_label       =     0x2806001b;
        public static final int tv_bottom_charge_discount_memo           =     0x2806001f;
        public static final int tv_bottom_charge_extra_fee_memo          =     0x2806001e;
        public static final int tv_cart_delete                           =     0x28060022;
        public static final int tv_cart_fav                              =     0x28060021;
        public static final int tv_cart_share                            =     0x28060020;
        public static final int tv_charge_closingcost_price              =     0x2806001c;
        public static final int tv_cross_shop_title                      =     0x28060062;
        public static final int tv_delete                                =     0x2806003b;
        public static final int tv_dynamic_promotion_item_text           =     0x28060025;
        public static final int tv_dynamic_promotion_next_title          =     0x28060027;
        public static final int tv_group_title                           =     0x28060044;
        public static final int tv_label_title                           =     0x28060093;
        public static final int tv_next_title                            =     0x28060059;
        public static final int tv_relation_item_group                   =     0x28060098;
        public static final int tv_total_price                           =     0x28060047;
        public static final int tv_total_quantity                        =     0x28060046;
        /**
         * Follows adaptive with consecutive values: unit_dp is 0x7f10017c and unit_sp is
         * 0x7f10017d.
         */
        public static final int unit_dp                                  =     0x7f10017c;
        public static final int unit_sp                                  =     0x7f10017d;
        public static final int view_bottom_line                         =     0x28060082;
        public static final int view_dynamic_promotions_top_line         =     0x28060013;
        public static final int view_head_line                           =     0x28060016;
        public static final int view_split_line                          =     0x280600a0;
        public static final int web_promotion                            =     0x2806002e;
        /**
         * web_promotion_container (0x2806002d) is numbered one below web_promotion (0x2806002e),
         * even though it sorts after it by name.
         */
        public static final int web_promotion_container                   =     0x2806002d;
    }

    /**
     * String ids are 64 consecutive values from 0x28070000 to 0x2807003f, assigned in the listed
     * ASCII name order. A name's position in the list therefore equals its offset from 0x28070000.
     */
    public static final class StringResources {
        public static final int ack_cancel                           =     0x28070000;
        public static final int ack_charge                           =     0x28070001;
        public static final int ack_charge_discount_instruction      =     0x28070002;
        public static final int ack_charge_discount_reminder         =     0x28070003;
        public static final int ack_charge_max_tips                  =     0x28070004;
        public static final int ack_charge_with_count                =     0x28070005;
        public static final int ack_check_all                        =     0x28070006;
        public static final int ack_checkbox_check_desc              =     0x28070007;
        public static final int ack_checkbox_un_check_desc           =     0x28070008;
        public static final int ack_clear_invalid_title              =     0x28070009;
        public static final int ack_default_cart_title               =     0x2807000a;
        public static final int ack_default_mktcart_title            =     0x2807000b;
        public static final int ack_delete                           =     0x2807000c;
        public static final int ack_delete_combo_confirm             =     0x2807000d;
        public static final int ack_delete_confirm                   =     0x2807000e;
        public static final int ack_delete_n_confirm                 =     0x2807000f;
        public static final int ack_dialog_clear_invalid_message     =     0x28070010;
        public static final int ack_dialog_clear_invalid_title       =     0x28070011;
        public static final int ack_dialog_promotion_changed         =     0x28070012;
        public static final int ack_dialog_promotion_changed_ok      =     0x28070013;
        public static final int ack_dialog_promotion_count           =     0x28070014;
        /**
         * Because it shares the ack_dialog_promotion_count prefix and only adds a suffix, this
         * name sorts right after that one and takes the next value, 0x28070015 after 0x28070014.
         */
        public static final int ack_dialog_promotion_count_no_reminder =   0x28070015;
        public static final int ack_edit_count_title                 =     0x28070016;
        public static final int ack_ensure                           =     0x28070017;
        public static final int ack_favorite                         =     0x28070018;
        public static final int ack_find_similarity                  =     0x28070019;
        public static final int ack_get_promotion_fail               =     0x2807001a;
        public static final int ack_get_promotion_success            =     0x2807001b;
        public static final int ack_getpromotion                     =     0x2807001c;
        public static final int ack_getpromotion_hastake             =     0x2807001d;
        public static final int ack_getpromotion_take                =     0x2807001e;
        public static final int ack_group_charge_quantity            =     0x2807001f;
        public static final int ack_group_charge_title               =     0x28070020;
        public static final int ack_invalid                          =     0x28070021;
        public static final int ack_item_default_act_title           =     0x28070022;
        public static final int ack_list_no_data_extra_sub_tips      =     0x28070023;
        public static final int ack_list_no_data_extra_tips          =     0x28070024;
        public static final int ack_list_no_data_sub_tips            =     0x28070025;
        public static final int ack_list_no_data_tips                =     0x28070026;
        /**
         * '_m' sorts before '_t', so the message id (0x28070027) is one below the matching title
         * id (0x28070028).
         */
        public static final int ack_move_priority_items_to_favourites_message =     0x28070027;
        public static final int ack_move_priority_items_to_favourites_title =     0x28070028;
        public static final int ack_msg_add_bag_success              =     0x28070029;
        public static final int ack_msg_cannot_buy_more              =     0x2807002a;
        public static final int ack_msg_cannot_modify                =     0x2807002b;
        public static final int ack_msg_cannot_modify_count          =     0x2807002c;
        public static final int ack_msg_cannot_modify_sku_when_priority =     0x2807002d;
        public static final int ack_msg_cannot_package_goods         =     0x2807002e;
        public static final int ack_msg_cannot_reduce                =     0x2807002f;
        public static final int ack_msg_loading_default              =     0x28070030;
        public static final int ack_msg_must_multiple                =     0x28070031;
        public static final int ack_msg_network_error                =     0x28070032;
        public static final int ack_msg_select_none                  =     0x28070033;
        public static final int ack_no_promotion                     =     0x28070034;
        public static final int ack_query_promotion_fail             =     0x28070035;
        public static final int ack_take_coupon                      =     0x28070036;
        public static final int ack_text_clearinvalid                =     0x28070037;
        public static final int ack_text_done                        =     0x28070038;
        public static final int ack_text_edit                        =     0x28070039;
        public static final int ack_text_shop_arrow                  =     0x2807003a;
        public static final int ack_text_shop_down_arrow             =     0x2807003b;
        public static final int ack_text_shop_icon                   =     0x2807003c;
        public static final int ack_tip_title                        =     0x2807003d;
        public static final int ack_total_price_title                =     0x2807003e;
        /**
         * The last string, at offset 0x3f, which is 63, as expected for the 64th name.
         */
        public static final int ack_yuan                             =     0x2807003f;
    }

    /**
     * A single style id, 0x28080000, is the only entry with the 0x2808 prefix.
     */
    public static final class StyleResources {
        public static final int ACK_Dialog    =     0x28080000;
    }

    /**
     * Each int[] lists attribute ids, and each index constant named ArrayName_attr gives that
     * attribute's position in the array. Each array is in ascending numeric order, and the index
     * constants follow the array order rather than the name order. An index and its array must
     * change together, or a lookup by index reads a different attribute.
     */
    public static final class StyleableResources {
        /**
         * Index 0 selects 0x28010000 in ACK_EllipsizedView. Index 1, ack_max_visible_num, selects
         * 0x28010001.
         */
        public static final int    ACK_EllipsizedView_ack_horizontal_space   =     0;
        public static final int    ACK_EllipsizedView_ack_max_visible_num    =     1;
        /**
         * If the two elements were swapped without also swapping the two index constants,
         * ack_horizontal_space would read the entry meant for ack_max_visible_num.
         */
        public static final int[] ACK_EllipsizedView                         =    { 0x28010000, 0x28010001 };
        /**
         * A single-element array, so the only valid index is 0. It picks 0x28010002, the value
         * right after the two ACK_EllipsizedView attributes.
         */
        public static final int    ACK_ServicePresenter_ack_text_size_unit   =     0;
        public static final int[] ACK_ServicePresenter                       =    { 0x28010002 };
        /**
         * Indexes 0 and 1 point at the two 0x0101 values at the head of the array. The other nine
         * RecyclerView indexes, 2 through 10, point at the consecutive values 0x7f01021e to
         * 0x7f010226.
         */
        public static final int    RecyclerView_android_descendantFocusability =     1;
        public static final int    RecyclerView_android_orientation          =     0;
        /**
         * Index 6 reads 0x7f010222: the 0x7f01 run starts at index 2, so 0x7f01021e + (6 − 2) =
         * 0x7f010222.
         */
        public static final int    RecyclerView_fastScrollEnabled            =     6;
        /**
         * The four fast-scroll drawable indexes run from 7 to 10, vertical before horizontal and
         * thumb before track. So 7 reads 0x7f010223, 8 reads 0x7f010224, 9 reads 0x7f010225 and 10
         * reads 0x7f010226.
         */
        public static final int    RecyclerView_fastScrollHorizontalThumbDrawable =     9;
        public static final int    RecyclerView_fastScrollHorizontalTrackDrawable =     10;
        public static final int    RecyclerView_fastScrollVerticalThumbDrawable =     7;
        public static final int    RecyclerView_fastScrollVerticalTrackDrawable =     8;
        /**
         * Index 2 is the first 0x7f01 entry, 0x7f01021e, right after the two 0x0101 entries.
         */
        public static final int    RecyclerView_layoutManager                =     2;
        /**
         * Index 4 reads 0x7f010220.
         */
        public static final int    RecyclerView_reverseLayout                =     4;
        /**
         * Eleven elements in ascending numeric order, and the eleven RecyclerView_ index constants
         * use each position from 0 to 10 exactly once. Unlike the int fields, the array is created
         * when the class is initialized. Reading only an inlined index constant does not
         * initialize the class.
         */
        public static final int[] RecyclerView                               =    { 0x010100c4, 0x010100f1, 0x7f01021e, 0x7f01021f, 0x7f010220, 0x7f010221, 0x7f010222, 0x7f010223, 0x7f010224, 0x7f010225, 0x7f010226 };
        /**
         * Index 3 reads 0x7f01021f, the second value in the 0x7f01 run.
         */
        public static final int    RecyclerView_spanCount                    =     3;
        /**
         * Index 5 reads 0x7f010221, between reverseLayout (4) and fastScrollEnabled (6).
         */
        public static final int    RecyclerView_stackFromEnd                 =     5;
    }

}
