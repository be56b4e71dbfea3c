/*
 * Collects the module's generated resource identifiers into nested constant holders grouped by
 * resource kind, and the classes in this document read layouts, ids, strings and dimensions
 * through these holders rather than from R. Each constant mirrors the R field of the same name.
 * Styleable also pairs each attribute array with index constants that locate attributes inside the
 * TypedArray obtained from that array.
 */
package com.taobao.android.filleritem;

public final class FillerResources {
    /**
     * String resources; FillerItemViewHolder appends filleritem_has_bought to the monthly sales
     * count shown in each grid cell.
     */
    public static final class StringRes {
        public static final int filleritem_has_bought = R.string.filleritem_has_bought;
        public static final int filleritem_close = R.string.filleritem_close;
        public static final int filleritem_collapse = R.string.filleritem_collapse;
        public static final int filleritem_current_favor = R.string.filleritem_current_favor;
        public static final int filleritem_current_promotion_formatter = R.string.filleritem_current_promotion_formatter;
        public static final int filleritem_detail_current_promotion_formatter = R.string.filleritem_detail_current_promotion_formatter;
        public static final int filleritem_expand = R.string.filleritem_expand;
        public static final int filleritem_gap_formatter = R.string.filleritem_gap_formatter;
        public static final int filleritem_more_favor = R.string.filleritem_more_favor;
        public static final int filleritem_next_promotion_formatter = R.string.filleritem_next_promotion_formatter;
        public static final int filleritem_none = R.string.filleritem_none;
    }

    /**
     * View ids; ll_coudan_item and filleritem_addcart are compared against the clicked view's id
     * in FillerItemViewHolder.onClick to pick the tracking event and operation code, so changing
     * them in the layouts changes click handling.
     */
    public static final class IdRes {
        public static final int filleritem_collapse = R.id.filleritem_collapse;
        public static final int filleritem_expand = R.id.filleritem_expand;
        public static final int tm_cart_coudan_current_level = R.id.tm_cart_coudan_current_level;
        public static final int tm_cart_coudan_header = R.id.tm_cart_coudan_header;
        public static final int tm_cart_coudan_listview = R.id.tm_cart_coudan_listview;
        public static final int tm_cart_coudan_next_level = R.id.tm_cart_coudan_next_level;
        public static final int filleritem_container = R.id.filleritem_container;
        public static final int filleritem_drawer = R.id.filleritem_drawer;
        public static final int ll_coudan_item = R.id.ll_coudan_item;
        /**
         * The grid cell's image view, whose height FillerItemViewHolder sets from the screen
         * width.
         */
        public static final int filleritem_img_bg = R.id.filleritem_img_bg;
        public static final int filleritem_title = R.id.filleritem_title;
        public static final int filleritem_month_sale = R.id.filleritem_month_sale;
        public static final int filleritem_promotion_price = R.id.filleritem_promotion_price;
        public static final int filleritem_addcart = R.id.filleritem_addcart;
        public static final int filleritem_current_action_title = R.id.filleritem_current_action_title;
        public static final int filleritem_current_action_textview = R.id.filleritem_current_action_textview;
        public static final int filleritem_action_divider = R.id.filleritem_action_divider;
        public static final int filleritem_next_action_title = R.id.filleritem_next_action_title;
        public static final int filleritem_next_action_textview = R.id.filleritem_next_action_textview;
        public static final int ALL = R.id.ALL;
        public static final int CLOSE = R.id.CLOSE;
        public static final int NONE = R.id.NONE;
        public static final int drawer_layout = R.id.drawer_layout;
        public static final int filleritem_content = R.id.filleritem_content;
        public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    }

    /**
     * Dimension resources read as pixel sizes; filleritem_card_insets is shared by the cell image
     * sizing and by GridDividerDecoration, so the column gap and the image height change together.
     */
    public static final class DimenRes {
        public static final int filleritem_card_insets = R.dimen.filleritem_card_insets;
        public static final int filleritem_font_text_l = R.dimen.filleritem_font_text_l;
        public static final int filleritem_font_text_m = R.dimen.filleritem_font_text_m;
        public static final int filleritem_font_text_s = R.dimen.filleritem_font_text_s;
        public static final int filleritem_space_large = R.dimen.filleritem_space_large;
        public static final int filleritem_space_normal = R.dimen.filleritem_space_normal;
        public static final int filleritem_space_small = R.dimen.filleritem_space_small;
        public static final int filleritem_space_xlarge = R.dimen.filleritem_space_xlarge;
        public static final int item_touch_helper_max_drag_scroll_per_frame = R.dimen.item_touch_helper_max_drag_scroll_per_frame;
    }

    /**
     * Color resources mirrored from R.color in the same way as the other groups.
     */
    public static final class ColorRes {
        public static final int filleritem_accent_color = R.color.filleritem_accent_color;
        public static final int filleritem_background = R.color.filleritem_background;
        public static final int filleritem_color_item_title = R.color.filleritem_color_item_title;
        public static final int filleritem_color_sub = R.color.filleritem_color_sub;
        public static final int filleritem_color_text = R.color.filleritem_color_text;
    }

    /**
     * Layout resources; filleritem_griditem_coudan is inflated by CartFillerAdapter for each cell,
     * and FillerItemViewHolder then looks up the ids above inside it.
     */
    public static final class LayoutRes {
        public static final int filleritem_content = R.layout.filleritem_content;
        public static final int filleritem_fragment_main = R.layout.filleritem_fragment_main;
        public static final int filleritem_griditem_coudan = R.layout.filleritem_griditem_coudan;
        public static final int filleritem_view_detail_info = R.layout.filleritem_view_detail_info;
    }

    /**
     * Attribute arrays and their indices; each index is the position of its attribute in the
     * matching array, so reordering an array without updating the indices reads the wrong
     * attribute.
     */
    public static final class Styleable {
        public static final int[] DrawerLayout = { R.attr.isUseDrag };
        /**
         * isUseDrag is the only entry in the DrawerLayout array, hence index 0.
         */
        public static final int DrawerLayout_isUseDrag = 0;
        /**
         * Framework attributes come first, so orientation and descendantFocusability take indices
         * 0 and 1 and the app attributes follow from 2.
         */
        public static final int[] RecyclerView = {
            android.R.attr.orientation,
            android.R.attr.descendantFocusability,
            R.attr.layoutManager,
            R.attr.spanCount,
            R.attr.reverseLayout,
            R.attr.stackFromEnd,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable
        };
        /**
         * Indices are listed alphabetically, not in array order; e.g. spanCount is 3 because it is
         * the fourth entry, after orientation, descendantFocusability and layoutManager.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
