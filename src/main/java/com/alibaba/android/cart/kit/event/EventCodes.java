/*
 * Assigns each cart event a unique int code from three counters, one per series, each raised by
 * pre-increment in the order the fields appear. Java runs static initializers top to bottom, so
 * the order of declarations fixes every value: the base and lifecycle series run from 20001, the
 * business series from 21001 and the user-track series from 23001. Inserting, removing or moving a
 * field shifts every later code in the same series.
 */
package com.alibaba.android.cart.kit.event;

/**
 * 事件码
 */
public class EventCodes {

    /**
     * Counter used by the base series; every ++ writes back, so after class initialization it
     * holds the last code handed out, 20022.
     */
    protected static int EVENT_BASE = 20000;
    protected static int EVENT_BIZ_BASE = 21000;
    /**
     * Computed while EVENT_BASE is still 20000, because the line above runs first, giving 23000;
     * the four track codes become 23001 to 23004.
     */
    protected static int EVENT_USER_TRACK_BASE = EVENT_BASE + 3000;

    /**
     * Pre-increment, so the first code is base plus one: 20001.
     */
    public static final int EVENT_INVALID = ++EVENT_BASE;

    // 生命周期 事件码
    public static final int EVENT_ON_CREATE = ++EVENT_BASE;
    public static final int EVENT_ON_START = ++EVENT_BASE;
    public static final int EVENT_ON_RESUME = ++EVENT_BASE;
    public static final int EVENT_ON_PAUSE = ++EVENT_BASE;
    public static final int EVENT_ON_STOP = ++EVENT_BASE;
    public static final int EVENT_ON_DESTROY = ++EVENT_BASE;
    public static final int EVENT_ON_ACTIVITY_RESULT = ++EVENT_BASE;

    // 页面构建事件码
    public static final int EVENT_ON_BUILD_HEADER = ++EVENT_BASE;
    public static final int EVENT_ON_BUILD_BODY = ++EVENT_BASE;
    public static final int EVENT_ON_BUILD_FOOTER = ++EVENT_BASE;
    public static final int EVENT_ON_BUILD_ACTIONBAR = ++EVENT_BASE;

    // 通知刷新页面事件码
    public static final int EVENT_ON_REFRESH_HEADER = ++EVENT_BASE;
    public static final int EVENT_ON_REFRESH_BODY = ++EVENT_BASE;
    public static final int EVENT_ON_REFRESH_FOOTER = ++EVENT_BASE;
    public static final int EVENT_ON_REFRESH_ACTIONBAR = ++EVENT_BASE;

    public static final int EVENT_ON_PULL_DOWN_REFRESH = ++EVENT_BASE;
    public static final int EVENT_ON_PULL_UP_REFRESH = ++EVENT_BASE;

    public static final int EVENT_ON_BACK_KEY_PRESSED = ++EVENT_BASE;

    /**
     * Query-cart codes close the base series at 20020, 20021 and 20022, well below the business
     * series starting at 21001.
     */
    public static final int EVENT_ON_QUERYCART_REQUEST_START = ++EVENT_BASE;
    public static final int EVENT_ON_QUERYCART_REQUEST_FINISH_SUCCESS = ++EVENT_BASE;
    public static final int EVENT_ON_QUERYCART_REQUEST_FINISH_ERROR = ++EVENT_BASE;


    /**
     * These four are not final, so they are ordinary static fields and not compile-time constants;
     * their values are set once, during class initialization.
     */
    public static int EVENT_USER_TRACK_NET = ++EVENT_USER_TRACK_BASE;
    public static int EVENT_USER_TRACK_PAGE = ++EVENT_USER_TRACK_BASE;
    public static int EVENT_USER_TRACK_PERFORMANCE = ++EVENT_USER_TRACK_BASE;
    public static int EVENT_USER_TRACK_BUNDLE_SELF = ++EVENT_USER_TRACK_BASE;

    /******************************************* 业务事件 *********************************************/
    public static final int EVENT_BIZ_ADD_BAG = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_ADD_FAVOURITE = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_CHECK = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_DELETE = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_DELETE_DIRECTLY = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_EDIT_SHOP = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_EDIT_GOODS = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_EDIT_GOODS_FINISH = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_GOTO_SHOP = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_SUBMIT = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_GROUP_SUBMIT = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_SHOW_GROUP_CHARGE = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_SHARE_GOODS = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_EDIT_ALL_GOODS = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_ITEM_OPERATION = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_SHOW_COUPON = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_SHOW_SKU = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_UPDATE_SKU = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_UPDATE_QUANTITY = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_CLEAR_INVALID = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_SHOW_QUANTITY_DIALOG = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_SHOW_SIMILAR = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_SHOW_PROMOTION_COUNT_TIPS = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_SHOW_PROMOTION_CHANGED_TIPS = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_CROSS_SHOP_UNFOLD = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_CROSS_SHOP_PROMOTION_LIST = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_ADD_FAVOURITE_SUCCESS = ++EVENT_BIZ_BASE;
    public static final int EVENT_BIZ_ADD_BAG_SUCCESS = ++EVENT_BIZ_BASE;


    /**
     * The private constructor keeps the class from being instantiated; it only holds static codes.
     */
    private EventCodes() {
    }
}
