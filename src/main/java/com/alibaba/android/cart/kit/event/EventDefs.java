/*
 * Assigns int ids to cart events in three ranges, each constant taking the next value of a running
 * base counter during static initialisation, in declaration order. Lifecycle and UI events count
 * up from 20000 (EVENT_INVALID is 20001, the last query-cart event 20022), business events from
 * 21000 (EVENT_BIZ_ADD_BAG 21001 to EVENT_BIZ_ADD_BAG_SUCCESS 21028), and user-tracking events
 * from 23000, which is computed before the first increment (EVENT_USER_TRACK_NET 23001). The
 * ranges stay apart only while each holds fewer than 1000 entries. Inserting or moving a constant
 * shifts every later id in its range, and the user-tracking ids are not final.
 */
package com.alibaba.android.cart.kit.event;

/**
 * 总的预定事件定义
 */
public class EventDefs {

    /**
     * 基础事件Base
     */
    protected static int EVENT_BASE = 20000;

    /**
     * 业务事件Base
     */
    protected static int EVENT_BIZ_BASE = 21000;

    /**
     * 用户跟踪事件Base
     */
    protected static int EVENT_USER_TRACK_BASE = EVENT_BASE + 3000;

    /**
     * 非法值事件
     */
    public static final int EVENT_INVALID = ++EVENT_BASE;

    /**
     * Activity生命周期onCreate
     */
    public static final int EVENT_ON_CREATE = ++EVENT_BASE;

    /**
     * Activity生命周期onStart
     */
    public static final int EVENT_ON_START = ++EVENT_BASE;

    /**
     * Activity生命周期onResume
     */
    public static final int EVENT_ON_RESUME = ++EVENT_BASE;

    /**
     * Activity生命周期onPause
     */
    public static final int EVENT_ON_PAUSE = ++EVENT_BASE;

    /**
     * Activity生命周期onStop
     */
    public static final int EVENT_ON_STOP = ++EVENT_BASE;

    /**
     * Activity生命周期onDestroy
     */
    public static final int EVENT_ON_DESTROY = ++EVENT_BASE;

    /**
     * Activity生命周期onActivityResult
     */
    public static final int EVENT_ON_ACTIVITY_RESULT = ++EVENT_BASE;

    /**
     * ContainerUI的生命周期 构建HeaderUI
     */
    public static final int EVENT_ON_BUILD_HEADER = ++EVENT_BASE;
    /**
     * ContainerUI的生命周期 构建BodyUI
     */
    public static final int EVENT_ON_BUILD_BODY = ++EVENT_BASE;
    /**
     * ContainerUI的生命周期 构建FooterUI
     */
    public static final int EVENT_ON_BUILD_FOOTER = ++EVENT_BASE;
    /**
     * ContainerUI的生命周期 构建ActionBarUI
     */
    public static final int EVENT_ON_BUILD_ACTIONBAR = ++EVENT_BASE;


    /**
     * ContainerUI的生命周期 刷新HeaderUI
     */
    public static final int EVENT_ON_REFRESH_HEADER = ++EVENT_BASE;

    /**
     * ContainerUI的生命周期 刷新BodyUI
     */
    public static final int EVENT_ON_REFRESH_BODY = ++EVENT_BASE;

    /**
     * ContainerUI的生命周期 刷新FooterUI
     */
    public static final int EVENT_ON_REFRESH_FOOTER = ++EVENT_BASE;

    /**
     * ContainerUI的生命周期 刷新ActionBarUI
     */
    public static final int EVENT_ON_REFRESH_ACTIONBAR = ++EVENT_BASE;

    /**
     * 下拉刷新事件<br>
     */
    public static final int EVENT_ON_PULL_DOWN_REFRESH = ++EVENT_BASE;

    /**
     * 上滑加载更多事件<br>
     */
    public static final int EVENT_ON_PULL_UP_REFRESH = ++EVENT_BASE;

    /**
     * 返回键事件<br>
     */
    public static final int EVENT_ON_BACK_KEY_PRESSED = ++EVENT_BASE;

    /**
     * 查询购物车请求开始事件<br>
     */
    public static final int EVENT_ON_QUERYCART_REQUEST_START = ++EVENT_BASE;

    /**
     * 查询购物车请求成功事件<br>
     */
    public static final int EVENT_ON_QUERYCART_REQUEST_FINISH_SUCCESS = ++EVENT_BASE;

    /**
     * 查询购物车请求失败事件<br>
     */
    public static final int EVENT_ON_QUERYCART_REQUEST_FINISH_ERROR = ++EVENT_BASE;

    // 用户跟踪
    /**
     * 用户跟踪事件——网络请求
     */
    public static int EVENT_USER_TRACK_NET = ++EVENT_USER_TRACK_BASE;

    /**
     * 用户跟踪事件——页面数据
     */
    public static int EVENT_USER_TRACK_PAGE = ++EVENT_USER_TRACK_BASE;

    /**
     * 用户跟踪事件——性能
     */
    public static int EVENT_USER_TRACK_PERFORMANCE = ++EVENT_USER_TRACK_BASE;


    /**
     * 用户跟踪事件——自定义的事件.
     */
    public static int EVENT_USER_TRACK_BUNDLE_SELF = ++EVENT_USER_TRACK_BASE;


    /**
     * 业务事件——添加到购物袋
     */
    public static final int EVENT_BIZ_ADD_BAG = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——加入到购物收藏夹
     */
    public static final int EVENT_BIZ_ADD_FAVOURITE = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——勾选
     */
    public static final int EVENT_BIZ_CHECK = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——删除单个Item
     */
    public static final int EVENT_BIZ_DELETE = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——直接删除Item
     */
    public static final int EVENT_BIZ_DELETE_DIRECTLY = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——编辑Shop
     */
    public static final int EVENT_BIZ_EDIT_SHOP = ++EVENT_BIZ_BASE;


    /**
     * 业务事件——开始编辑Item
     */
    public static final int EVENT_BIZ_EDIT_GOODS = ++EVENT_BIZ_BASE;


    /**
     * 业务事件——结束编辑Item
     */
    public static final int EVENT_BIZ_EDIT_GOODS_FINISH = ++EVENT_BIZ_BASE;


    /**
     * 业务事件——进入店铺
     */
    public static final int EVENT_BIZ_GOTO_SHOP = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——提交(结算)
     */
    public static final int EVENT_BIZ_SUBMIT = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——分组批量提交(结算)
     */
    public static final int EVENT_BIZ_GROUP_SUBMIT = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——展示组合套餐的信息
     */
    public static final int EVENT_BIZ_SHOW_GROUP_CHARGE = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——分享Item
     */
    public static final int EVENT_BIZ_SHARE_GOODS = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——进入批量编辑状态
     */
    public static final int EVENT_BIZ_EDIT_ALL_GOODS = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——Item类型的操作
     */
    public static final int EVENT_BIZ_ITEM_OPERATION = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——展示优惠券信息
     */
    public static final int EVENT_BIZ_SHOW_COUPON = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——展示SKU信息
     */
    public static final int EVENT_BIZ_SHOW_SKU = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——更新SKU信息
     */
    public static final int EVENT_BIZ_UPDATE_SKU = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——更新购买的数量
     */
    public static final int EVENT_BIZ_UPDATE_QUANTITY = ++EVENT_BIZ_BASE;


    /**
     * 业务事件——清除无效宝贝
     */
    public static final int EVENT_BIZ_CLEAR_INVALID = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——展示快速修改购买数量的对话框<br>
     */
    public static final int EVENT_BIZ_SHOW_QUANTITY_DIALOG = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——展示相似的宝贝对话框<br>
     */
    public static final int EVENT_BIZ_SHOW_SIMILAR = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——展示共用优惠的个数<br>
     */
    public static final int EVENT_BIZ_SHOW_PROMOTION_COUNT_TIPS = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——展示共用优惠的变化<br>
     */
    public static final int EVENT_BIZ_SHOW_PROMOTION_CHANGED_TIPS = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——展开/折叠其它优惠的展示
     */
    public static final int EVENT_BIZ_CROSS_SHOP_UNFOLD = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——展示多商品优惠的列表
     */
    public static final int EVENT_BIZ_CROSS_SHOP_PROMOTION_LIST = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——添加收藏夹成功
     */
    public static final int EVENT_BIZ_ADD_FAVOURITE_SUCCESS = ++EVENT_BIZ_BASE;

    /**
     * 业务事件——添加购物袋成功
     */
    public static final int EVENT_BIZ_ADD_BAG_SUCCESS = ++EVENT_BIZ_BASE;

    /**
     * Private, so the class is never instantiated or subclassed from outside its own body and
     * serves only as a holder of static ids.
     */
    private EventDefs() {
    }

}
