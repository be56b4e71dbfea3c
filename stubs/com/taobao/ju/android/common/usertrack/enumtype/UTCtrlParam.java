/*
 * Stand-in for the Ju usertrack control names (com.taobao.ju.android.common.usertrack.enumtype): the
 * controls the cart tracks; the constant's name is the control name that is logged.
 */
package com.taobao.ju.android.common.usertrack.enumtype;

public enum UTCtrlParam {
    CART_BTN_CHANGE_NUMER,
    CART_BTN_CHARGE,
    CART_BTN_CHECK_ALL,
    CART_BTN_CHECK_ITEM,
    CART_BTN_CHECK_SHOP,
    CART_BTN_CLEAR_INVALID_GOODS,
    CART_BTN_DELETE_ALL_CHECKED,
    CART_BTN_DELETE_ITEM_IN_EDIT,
    CART_BTN_DELETE_ITEM_IN_OTHER,
    CART_BTN_DIALOG_COUPON_ITEM_CLICK,
    CART_BTN_EDIT_ALL_GOODS,
    CART_BTN_EDIT_SHOP_GOODS,
    CART_BTN_GO_TO_DETAIL,
    CART_BTN_GO_TO_HOME,
    CART_BTN_GO_TO_SHOP,
    CART_BTN_INVALID_SIMILIAR,
    CART_BTN_OPERATION,
    CART_BTN_POP_SKU,
    CART_BTN_PROMOTION_ENTER,
    CART_BTN_SHOP_COUPON_CLICK,
    CART_BTN_SIMILIAR,
    CART_RECOMMEND_LIST,
    CART_RECOMMEND_LIST_LOAD,
    CART_SHOW_CONFIRM_DELETE_DIALOG,
    CART_SHOW_INVALID_DELETE_DIALOG,
    CART_SIMILAR_LIST,
    EXT_CART_SEPARATE_PAY
}
