package com.taobao.android.filleritem;

/**
 * Aapt tool generates R.java according to your app resource, storing a unique ID for every app resource, such as a layout file or string.
 * You use IDs in R.java to reference resources in your app.
 *
 */
public final class R
{
	public static final class styleable{
		public static int[] RecyclerView = { 
			android.R.attr.orientation,
			16842993,
			2130772363, 
			2130772364, 
			2130772365, 
			2130772366 };
		
		public static int RecyclerView_spanCount = 3;
		public static int RecyclerView_layoutManager = 2;
		public static int RecyclerView_reverseLayout = 4;
		public static int RecyclerView_stackFromEnd = 5;
		public static int RecyclerView_android_orientation = 0;
		
		public static int[] DrawerLayout = { 671154179 };
		
		public static int DrawerLayout_isUseDrag = 0;
	}
	
	public static final class string {
		public static int filleritem_gap_formatter = 671547462;
		
		
		public static int filleritem_next_promotion_formatter = 671547465;
		
		
		public static int filleritem_expand = 671547461;
		
		
		public static int filleritem_none = 671547466;
		
		public static int filleritem_collapse = 671547457; 
		
		public static int filleritem_close = 671547456;
		public static int filleritem_current_favor = 671547458;
		public static int filleritem_more_favor = 671547464;
		
		public static int filleritem_detail_current_promotion_formatter = 671547460;
		
		public static int filleritem_has_bought = 671547463;
		public static int filleritem_current_promotion_formatter = 671547459;
		
		
	}
	
	public static final class color {
		public static int filleritem_accent_color = 671350813;
		public static int filleritem_color_text = 671350817;
		public static int filleritem_color_item_title = 671350815;
		public static int filleritem_color_sub = 671350816;
		public static int filleritem_background = 671350814;
	}
	
	public static final class dimen {
		public static int filleritem_space_small = 671416330;
		
		
		public static int filleritem_space_large = 671416328;
		
		public static int filleritem_space_xlarge = 671416331;
		
		public static int filleritem_font_text_s = 671416327;
		
		public static int filleritem_font_text_m = 671416326;
		
		public static int filleritem_font_text_l = 671416325;
		
		public static int filleritem_space_normal = 671416329;
		public static int filleritem_card_insets = 671416324;
		public static int item_touch_helper_max_drag_scroll_per_frame = 2131296397;
		 
	}
	
	public static final class layout {
		public static int filleritem_fragment_main = 671285276;
		 
		public static int filleritem_griditem_coudan = 671285277;
		 
		public static int filleritem_content = 671285275;
		 
		public static int filleritem_view_detail_info = 671285278;
	}
	
	public static final class id {
		public static int tm_cart_coudan_header = 671482040;
		public static int filleritem_expand = 671482041;
		public static int filleritem_content = 671482039;
		public static int tm_cart_coudan_current_level = 671482042;
		public static int tm_cart_coudan_next_level = 671482043;
		public static int tm_cart_coudan_listview = 671482044;
		public static int filleritem_container = 671482045;
		public static int drawer_layout = 671482046;
		public static int filleritem_drawer = 671482047;
		public static int ll_coudan_item = 671482048;
		public static int filleritem_img_bg = 671482049;
		public static int filleritem_title = 671482050;
		public static int filleritem_promotion_price = 671482052;
		public static int filleritem_addcart = 671482051;
		public static int filleritem_month_sale = 671482053;
		public static int filleritem_collapse = 671482054;
		public static int filleritem_current_action_title = 671482055;
		public static int filleritem_current_action_textview = 671482056;
		public static int filleritem_action_divider = 671482057;
		public static int filleritem_next_action_title = 671482058;
		public static int filleritem_next_action_textview = 671482059;
		public static int ALL = 671481860;
		public static int CLOSE = 671481861;
		public static int NONE = 671481862;
		public static int item_touch_helper_previous_elevation = 2131623943;
	}

}
