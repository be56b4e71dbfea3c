/*
 * Turns cart UI events, delivered as overrides of CartEventStatisticsAdapter, into user-tracking
 * events. Each click handler first writes a warning-level JuLog line under TAG with the view and
 * any id. It then calls UserTrackHelper.click with that view and a ClickParamBuilder seeded from
 * one UTCtrlParam constant, adding an item id or seller id where the event carries one.
 * showGroupCharge sends an ext event instead, and onCaughException does nothing.
 */
package com.taobao.ju.android.cart;

import android.view.View;

import com.taobao.android.trade.cart.statistics.CartEventStatisticsAdapter;
import com.taobao.ju.android.common.global.ParamType;
import com.taobao.ju.android.common.usertrack.UserTrackHelper;
import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;
import com.taobao.ju.android.sdk.utils.JuLog;
import com.taobao.ju.track.param.ClickParamBuilder;
import com.taobao.ju.track.param.ExtParamBuilder;

/**
 * 购物车埋点
 *
 */
public class CartStatistics extends CartEventStatisticsAdapter {

    /**
     * Log tag for every JuLog call in this class, so all cart tracking lines can be filtered
     * together.
     */
    public static final String TAG = "JuCartStatistics";

    @Override
    public void clickCharge(View control) {

        JuLog.w(TAG, "clickCharge" + " , view:" + control);

        // The third argument to click is false here, as it is for the detail, shop and home
        // handlers; the edit, check, delete and quantity handlers pass true.
        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_CHARGE), false);
    }

    @Override
    public void showGroupCharge() {
        // Has no view argument, so it goes through UserTrackHelper.ext with an ExtParamBuilder
        // instead of click, and writes no log line.
        UserTrackHelper.ext(ExtParamBuilder.make(UTCtrlParam.EXT_CART_SEPARATE_PAY));
    }

    @Override
    public void clickChangeNumer(View control, String itemId) {

        JuLog.w(TAG, "clickChangeNumer , view:" + control + " ,itemId:" + itemId);

        // The item id is stored under the key held in ParamType.PARAM_ITEM_ID.name; a null itemId
        // is passed on as it is.
        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_CHANGE_NUMER).add(ParamType.PARAM_ITEM_ID.name, itemId), true);

    }

    @Override
    public void clickEditShopGoods(View control, long sellerId) {

        JuLog.w(TAG, "clickEditShopGoods" + " , view:" + control + " ,sellerId:" + sellerId);

        // sellerId is a long here, unlike the String item ids, and is added under the
        // ParamType.PARAM_SELLER_ID.name key.
        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_EDIT_SHOP_GOODS).add(ParamType.PARAM_SELLER_ID.name, sellerId), true);
    }

    @Override
    public void clickEditAllGoods(View control) {
        JuLog.w(TAG, "clickEditAllGoods" + " , view:" + control);

        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_EDIT_ALL_GOODS), true);
    }

    @Override
    public void clickGoToDetail(View control, String itemId) {
        JuLog.w(TAG, "clickGoToDetail" + " , view:" + control + " , itemId:" + itemId);

        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_GO_TO_DETAIL).add(ParamType.PARAM_ITEM_ID.name, itemId), false);
    }

    @Override
    public void clickGoToShop(View control, long sellerId) {
        JuLog.w(TAG, "clickGoToShop" + " , view:" + control + " ,sellerId:" + sellerId);

        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_GO_TO_SHOP).add(ParamType.PARAM_SELLER_ID.name, sellerId), false);
    }

    @Override
    public void clickClearInvalidGoods(View control) {
        JuLog.w(TAG, "clickClearInvalidGoods" + " , view:" + control);

        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_CLEAR_INVALID_GOODS), true);
    }

    @Override
    public void clickDeleteAllChecked(View control) {
        JuLog.w(TAG, "clickDeleteAllChecked" + " , view:" + control);

        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_DELETE_ALL_CHECKED), true);
    }

    @Override
    public void showConfirmDeleteDialog(View control, String itemId) {
        JuLog.w(TAG, "showConfirmDeleteDialog" + " , view:" + control + " , itemId:" + itemId);

        // Although it reports a dialog being shown, it is recorded through click against the given
        // view, like a button press.
        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_SHOW_CONFIRM_DELETE_DIALOG).add(ParamType.PARAM_ITEM_ID.name, itemId), true);
    }

    @Override
    public void clickDeleteItemInEdit(View control, String itemId) {
        JuLog.w(TAG, "clickDeleteItemInEdit" + " , view:" + control + " , itemId:" + itemId);

        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_DELETE_ITEM_IN_EDIT).add(ParamType.PARAM_ITEM_ID.name, itemId), true);
    }

    @Override
    public void clickGoToHome(View control) {
        JuLog.w(TAG, "clickGoToHome" + " , view:" + control);

        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_GO_TO_HOME), false);
    }

    @Override
    public void clickCheckAll(View control) {

        JuLog.w(TAG, "clickCheckAll" + " , view:" + control);

        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_CHECK_ALL), true);
    }

    @Override
    public void clickCheckItem(View control, String itemId) {
        JuLog.w(TAG, "clickCheckItem" + " , view:" + control + " , itemId:" + itemId);

        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_CHECK_ITEM).add(ParamType.PARAM_ITEM_ID.name, itemId), true);
    }

    @Override
    public void clickCheckShop(View control, long sellerId) {

        JuLog.w(TAG, "clickCheckShop" + " , view:" + control + " , sellerId:" + sellerId);

        UserTrackHelper.click(control, ClickParamBuilder.make(UTCtrlParam.CART_BTN_CHECK_SHOP).add(ParamType.PARAM_SELLER_ID.name, sellerId), true);
    }

    /**
     * Exceptions passed in are dropped: nothing is logged or tracked.
     */
    @Override
    public void onCaughException(Exception ex) {
    }

}
