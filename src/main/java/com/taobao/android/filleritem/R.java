package com.taobao.android.filleritem;

public final class R {
    public static final class id {

        public static final int drawer_layout = 2131756022;
        public static final int item_touch_helper_previous_elevation = 2131755044;

        public static final int tm_cart_coudan_header                       = 671482040;
        public static final int filleritem_expand                           = 671482041;
        public static final int tm_cart_coudan_current_level                = 671482042;
        public static final int tm_cart_coudan_next_level                   = 671482043;
        public static final int tm_cart_coudan_listview                     = 671482044;
        public static final int filleritem_container                        = 671482045;
        public static final int filleritem_drawer                           = 671482046;
        public static final int ll_coudan_item                              = 671482047;
        public static final int filleritem_img_bg                           = 671482048;
        public static final int filleritem_title                            = 671482049;
        public static final int filleritem_addcart                          = 671482050;
        public static final int filleritem_promotion_price                  = 671482051;
        public static final int filleritem_month_sale                       = 671482052;
        public static final int filleritem_current_action_title             = 671482054;
        public static final int filleritem_current_action_textview          = 671482055;
        public static final int filleritem_action_divider                   = 671482056;
        public static final int filleritem_next_action_title                = 671482057;
        public static final int filleritem_next_action_textview             = 671482058;

        public static final int ALL = 671481860;
        public static final int CLOSE = 671481861;
        public static final int NONE = 671481862;
        public static final int filleritem_collapse = 671482053;
        public static final int filleritem_content = 671482039;
    }

    public static final class color {
        public static final int filleritem_accent_color                   = 671350813;
        public static final int filleritem_background                     = 671350814;
        public static final int filleritem_color_item_title               = 671350815;
        public static final int filleritem_color_sub                      = 671350816;
        public static final int filleritem_color_text                     = 671350817;
    }

    public static final class dimen {
        public static final int filleritem_card_insets             = 671416324;
        public static final int filleritem_font_text_l             = 671416325;
        public static final int filleritem_font_text_m             = 671416326;
        public static final int filleritem_font_text_s             = 671416327;
        public static final int filleritem_space_large             = 671416328;
        public static final int filleritem_space_normal            = 671416329;
        public static final int filleritem_space_small             = 671416330;
        public static final int filleritem_space_xlarge            = 671416331;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362277;
    }

    public static final class layout {
        public static final int filleritem_fragment_main           = 671285276;
        public static final int filleritem_griditem_coudan         = 671285277;
        public static final int filleritem_content = 671285275;
        public static final int filleritem_view_detail_info = 671285278;
    }

    public static final class string {
        public static final int filleritem_close                                = 671547456;
        public static final int filleritem_collapse                             = 671547457;
        public static final int filleritem_current_favor                        = 671547458;
        public static final int filleritem_current_promotion_formatter          = 671547459;
        public static final int filleritem_detail_current_promotion_formatter   = 671547460;
        public static final int filleritem_expand                               = 671547461;
        public static final int filleritem_gap_formatter                        = 671547462;
        public static final int filleritem_has_bought                           = 671547463;
        public static final int filleritem_more_favor                           = 671547464;
        public static final int filleritem_next_promotion_formatter             = 671547465;
        public static final int filleritem_none                                 = 671547466;
    }

    public static final class attr {
        public static final int isUseDrag = 671154179;
        public static final int layoutManager = android.support.v7.recyclerview.R.attr.layoutManager;
        public static final int spanCount = android.support.v7.recyclerview.R.attr.spanCount;
        public static final int reverseLayout = android.support.v7.recyclerview.R.attr.reverseLayout;
        public static final int stackFromEnd = android.support.v7.recyclerview.R.attr.stackFromEnd;
        public static final int fastScrollEnabled = android.support.v7.recyclerview.R.attr.fastScrollEnabled;
        public static final int fastScrollVerticalThumbDrawable = android.support.v7.recyclerview.R.attr.fastScrollVerticalThumbDrawable;
        public static final int fastScrollVerticalTrackDrawable = android.support.v7.recyclerview.R.attr.fastScrollVerticalTrackDrawable;
        public static final int fastScrollHorizontalThumbDrawable = android.support.v7.recyclerview.R.attr.fastScrollHorizontalThumbDrawable;
        public static final int fastScrollHorizontalTrackDrawable = android.support.v7.recyclerview.R.attr.fastScrollHorizontalTrackDrawable;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {
                16842948, 16842993, 2130772455, 2130772456, 2130772457, 2130772458
        };

        public static final int[] DrawerLayout = {
                671154179
        };

        public static final int DrawerLayout_isUseDrag          = 0;
        public static final int RecyclerView_layoutManager      = 2;
        public static final int RecyclerView_reverseLayout      = 4;
        public static final int RecyclerView_stackFromEnd       = 5;
        public static final int RecyclerView_spanCount          = 3;
        public static final int RecyclerView_android_orientation= 0;
    }
}
