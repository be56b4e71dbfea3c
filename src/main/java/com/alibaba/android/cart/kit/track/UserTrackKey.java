/*
 * Lists the cart page's user-track actions; each constant carries the string it stands for in
 * trackName. A TrackEvent holds one of these constants as its key. Inside the code, the Java name
 * identifies an action; the strings follow mixed naming styles. UT_GOODS_GOTO_DETAIL and
 * UT_INVALID_GOODS_GOTO_DETAIL share the same string, so trackName alone cannot tell them apart.
 */
package com.alibaba.android.cart.kit.track;

/**
 * 统一管理埋点Action的key
 */
public enum  UserTrackKey {
    /**
     * Each constructor argument becomes that constant's trackName. Editing a string changes the
     * value carried by every event built with that key, and a constant can be renamed without
     * touching its string.
     */
    UT_PULL_DOWN_TO_REFRESH                       ("PulltoRefresh"),
    /**
     * Pull-down refresh and pull-up load more are separate keys, one per list gesture.
     */
    UT_PULL_UP_TO_LOAD_MORE                       ("load_more"),

    // 双击actionBar标题回到顶部
    UT_ACTIONBAR_TITLE_DOUBLE_CLICK               ("GoTop"),
    // 点击编辑所有选中的事件
    UT_ACTIONBAR_EDIT_ALL_CHECKED                 ("TopEdit"),
    // 完成编辑所有的事件
    UT_ACTIONBAR_EDIT_ALL_UNCHECK                 ("edit_all_finish"),

    // Shop Header check
    UT_SHOP_CHECKBOX_CHECKED                    ("Select-Shop"),
    /**
     * The checked and unchecked shop keys use different string styles, so neither string can be
     * derived from the other; each must be spelled out here.
     */
    UT_SHOP_CHECKBOX_UNCHECK                    ("shop_uncheck"),
    /**
     * Entering edit mode for a single shop has its own key, separate from the edit-all action in
     * the action bar.
     */
    UT_SHOP_EDIT_BUTTON_CLICK                   ("ShopEdit"),

    //店铺的Header，如果跳转到店铺
    UT_SHOP_GOTO_SHOP_PAGE                      ("Shop"),
    /**
     * Coupon tracking has three steps with separate keys: the header button click, a click on an
     * item in the dialog, and a successful claim.
     */
    UT_SHOP_COUPON_BUTTON_CLICK                     ("GetCoupon"),
    /**
     * This string uses the lower-case underscore style, unlike the button and success keys next to
     * it.
     */
    UT_SHOP_COUPON_DIALOG_ITEM_CLICK                ("shop_coupon_dialog_item_click"),
    /**
     * The success key is separate from the item click, so a click and its result are two distinct
     * keys.
     */
    UT_SHOP_COUPON_DIALOG_ITEM_GET_SUCCESS          ("GetCouponSucc"),

    // Goods所在的行
    UT_GOODS_CHECKBOX_CHECKED                     ("Select-Item"),
    /**
     * Like the shop pair above, the item checkbox has distinct keys for the checked and unchecked
     * states.
     */
    UT_GOODS_CHECKBOX_UNCHECK                     ("item_uncheck"),

    // 点击了goods的sku点击
    UT_GOODS_EDIT_STATUS_SKU_CLICK                ("ShopSKUPop"),
    // 点击了编辑所有中的goods的sku点击
    UT_GOODS_EDIT_ALL_STATUS_SKU_CLICK            ("TopSKUPop"),
    // 编辑状态的goods的SKU确定事件
    UT_GOODS_EDIT_STATUS_SKU_EDIT                 ("ShopEditSKU"),
    // 编辑所有状态的goods的SKU确定事件
    UT_GOODS_EDIT_ALL_STATUS_SKU_EDIT             ("TopEditSKU"),

    /**
     * Recommendation keys cover three steps: opening the item, tapping its cart icon, and the add
     * to cart succeeding.
     */
    UT_RECOMMEND_ITEM_CLICK                         ("DetailRecomm"),
    /**
     * The icon tap and the successful add have separate keys, so a tap that fails to add still has
     * a key of its own.
     */
    UT_RECOMMEND_CART_ICON_CLICK                    ("AddRecomm"),
    /**
     * This is the last recommendation key; the quantity stepper keys follow.
     */
    UT_RECOMMEND_ADD_CART_SUCCESS                   ("AddRecommSuc"),

    // 添加 数量
    UT_GOODS_EDIT_STATUS_ADD_NUMBER_BUTTON_CLICK  ("ShopStepperIncrease"),
    // 减少 数量
    UT_GOODS_EDIT_STATUS_DEC_NUMBER_BUTTON_CLICK  ("ShopStepperDecrease"),
    // 添加 数量
    UT_GOODS_EDIT_ALL_STATUS_ADD_NUMBER_BUTTON_CLICK  ("TopStepperIncrease"),
    // 减少 数量
    UT_GOODS_EDIT_ALL_STATUS_DEC_NUMBER_BUTTON_CLICK  ("TopStepperDecrease"),

    // 跳转到详情
    UT_GOODS_GOTO_DETAIL                          ("ItemPic"),
    // 跳转到相似
    UT_GOODS_GOTO_SIMILAR                         ("Similar"),

    // 显示商品数量编辑对话框
    UT_GOODS_EDIT_STATUS_SHOW_NUMBER_EDIT_DIALOG  ("ShopChangeNum"),
    // 点击编辑所有中的goods的数量编辑
    UT_GOODS_EDIT_ALL_STATUS_SHOW_NUMBER_EDIT_DIALOG ("TopChangeNum"),
    // 把商品加入收藏夹
    UT_GOODS_EDIT_STATUS_ADD_TO_FAVORITE          ("ItemFavorite"),
    // 显示长按对话框
    UT_GOODS_SHOW_LONG_CLICK_DIALOG               ("ItemEdit"),

    // 提交清理无效宝贝
    UT_CLEAR_ALL_INVALID_DIALOG_SUBMIT_CLICK      ("InvalidEmpty"),
    // 取消
    UT_CLEAR_ALL_INVALID_DIALOG_CANCEL_CLICK      ("clear_invalid_cancel"),

    // banner区域点击跳转
    UT_BANNER_GOTO_URL                            ("OperateEnter"),
    // banner区域关闭按钮被点击
    UT_BANNER_CLOSE_BUTTON_CLICK                  ("OperateDel"),
    // banner区域曝光
    UT_BANNER_EXPOSURE                            ("cart_banner_exposure"),

    // 跳转到首页事件
    UT_GOTO_HOME_PAGE                             ("goto_main_meeting"),

    // 长按对话框里的删除动作
    UT_DELETE_GOODS_ON_LONG_CLICK_DIALOG          ("ItemEditDelete"),
    // 编辑状态下的删除行为
    UT_DELETE_GOODS_ON_EDIT_STATUS                ("ShopEditDelete"),
    // 编辑所有状态下的删除行为
    UT_DELETE_GOODS_ON_EDIT_ALL_STATUS            ("delete_item_custombutton"),


    // 编辑状态下，商品数量输入为0，直接删除
    UT_GOODS_EDIT_STATUS_ZERO_NUMBER_DELETE       ("edit_num_delete"),

    // 在对话框点击删除无效宝贝
    UT_DELETE_INVALID_GOODS_ON_LONG_CLICK_DIALOG  ("InvalidItemDelete"),
    // 删除对话框提交按钮点击
    UT_DELETE_DIALOG_SUBMIT_BUTTON_CLICK          ("delete_selected_confirm"),
    // 删除对话框取消按钮点击
    UT_DELETE_DIALOG_CANCEL_BUTTON_CLICK          ("delete_selected_cancel"),

    // 跳转到详情
    UT_INVALID_GOODS_GOTO_DETAIL                  ("ItemPic"),
    // 跳转到相似
    UT_INVALID_GOODS_GOTO_SIMILAR                 ("InvalidRecomm"),
    // 显示无效宝贝的长按对话框
    UT_INVALID_GOODS_SHOW_LONG_CLICK_DIALOG       ("invalid_open_other_feature"),

    // 全选被选中
    UT_CHARGE_ALL_CHECKBOX_CHECKED                ("SelectAll"),
    // 全选被取消
    UT_CHARGE_ALL_CHECKBOX_UNCHECK                ("select_all_uncheck"),

    // goto提交按钮被点击
    UT_CHARGE_GOTO_SUBMIT                         ("submit"),

    // 团购提交订单按钮被点击
    UT_CHARGE_GOTO_GROUP_SUBMIT                   ("group_submit"),

    // 支付按钮被点击
    UT_CHARGE_PAY                                 ("Pay"),

    // 团购提交订单对话框中的条目被点击
    UT_CHARGE_GROUP_SUBMIT_DIALOG_ITEM_CLICK      ("group_submit_item_click"),

    // 加入收藏夹
    UT_CHARGE_ADD_TO_FAVORITE                     ("TopToFavorite"),
    // goto分享
    UT_CHARGE_GOTO_SHARE                          ("Share"),

    // 编辑所有状态下的删除按钮
    UT_CHARGE_EDIT_STATUS_DELETE_BUTTON_CLICK     ("TopDelete"),

    // 点击优惠详情文字，跳转
    UT_CHARGE_DISCOUNT_INTRO                      ("DiscountIntro"),

    /** 结算区选择切换 **/
    UC_ALICART_CHARGE_SELECT_CHANGE                ("change_select_change"),

    //跨店展开条
    UC_CROSS_SHOP_UNFOLD_BAR                       ("cross_shop_unfold_bar"),

    //跨店优惠展示
    UC_CROSS_SHOP_SHOW_PROMOTION                       ("cross_shop_show_promotion"),

    //跨店入口曝光
    UC_CROSS_SHOP_ENTRANCE_EXPOSURE                    ("cross_shop_entrance_exposure"),

    //跨店item曝光
    UC_CROSS_SHOP_ITEM_EXPOSURE                   ("cross_shop_item_exposure"),

    // TSMHeader凑单入口点击
    UT_TSM_COUDAN_CLICK                     ("SuperMarketCoudan"),
    // 店铺Header凑单入口点击
    UT_SHOP_COUDAN_CLICK                    ("Coudan"),
    // 凑单入口曝光
    UT_SHOP_COUDAN_EXPOSURE                   ("cart_coudan_exposure"),

    // 显示团购满减信息对话框
    UT_SHOW_GROUP_PROMOTION_DIALOG            ("group_promotion"),

    // 主Tab按钮点击情况
    UT_TABBAR_CART_TAB_CLICK              ("single_tap_on_tabbar_item"),

    // 使用原生方式提交订单
    UT_USE_NATIVE_WAYS_SUBMITORDER        ("native_submit_order"),

    // 清除购物车的冲刺模式
    UT_MODEL_NORMAL("cart_to_double11_mode_button"),
    // 购物车进入冲刺模式
    UT_MODEL_DOUBLE11("cart_to_normal_mode_button"),

    // 猜你喜欢的toast曝光
    UT_GUESS_LIKE_TOAST_EXPOSURE                  ("guess_like_toast_expose"),
    // 猜你喜欢的toast点击
    UT_GUESS_LIKE_TOAST_CLICK                     ("guess_like_toast_click"),

    // 选中商品数量在合理范围内时上报
    UT_VENUS_WITHIN_MAX_CHECK_COUNT               ("withinMaxCheckCount"),
    // 选中商品数量超过合理范围时上报
    UT_VENUS_EXCEED_MAX_CHECK_COUNT               ("exceedMaxCheckCount"),

    //收藏夹提示框确认按钮被点击
    UT_ADD_FAV_DIALOG_SUBMIT_BUTTON_CLICK         ("add_fav_confirm"),
    //收藏夹提示框取消按钮被点击
    UT_ADD_FAV_DIALOG_CANCEL_BUTTON_CLICK         ("add_fav_cancel");


    /**
     * The constant list already ends with the semicolon above, so this is an empty declaration,
     * which Java accepts.
     */
    ;

    /**
     * Enum constructors are private in any case. This runs once per constant when the class
     * initialises, storing that constant's string.
     */
    private UserTrackKey(String key) {
        this.trackName = key;
    }

    /**
     * Callers read the field directly as constant.trackName. It is public and not final, so an
     * assignment anywhere would change the string for every later use of that constant, because
     * each enum constant is a single shared instance.
     */
    public String trackName;

}
