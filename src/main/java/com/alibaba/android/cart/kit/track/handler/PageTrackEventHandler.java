/*
 * Forwards page tracking events to the listener registered for the event's engine. processEvent
 * accepts only events that carry a context, hands them to doHandleEvent and reports success or
 * failure. doHandleEvent reads the event's UserTrackKey and fetches the page listener from
 * UserTrackManager for the event's engine. It then lets the listener veto the event through
 * intercept, and otherwise maps the key through one switch to a single listener callback. The
 * handler keeps no fields of its own; each event is handled from the data it carries plus the
 * listener lookup.
 */
package com.alibaba.android.cart.kit.track.handler;

import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.BaseTrackEventHandler;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.track.listener.UserTrackListener;
import com.taobao.android.trade.event.EventResult;

/**
 * 页面埋点处理器
 */
public class PageTrackEventHandler extends BaseTrackEventHandler {

    /**
     * Overrides the base handler's hook for one event. The returned EventResult only reflects
     * whether a context was present, not whether a listener existed or which callback ran.
     */
    @Override
    protected EventResult processEvent(TrackEvent event) {
        // A null context ends handling before any listener lookup, so no intercept or callback is
        // reached for such events.
        if (event.getContext() != null) {
            doHandleEvent(event);
            // SUCCESS is returned even when doHandleEvent does nothing, for example when the key
            // is null, no listener is found, intercept returns true, or the key hits the default
            // branch.
            return EventResult.SUCCESS;
        }
        // FAILURE here means only that the event had no context; nothing was dispatched.
        return EventResult.FAILURE;
    }

    /**
     * Public and static, so it can be called without a handler instance and without the context
     * check in processEvent; in that case a null context is passed straight on to intercept and
     * the callbacks. It returns nothing, so callers cannot tell whether any callback ran.
     */
    public static void doHandleEvent(TrackEvent event) {
        // The key picks the callback below and also supplies the trackName string passed to it.
        UserTrackKey userTrackKey = event.getUserTrackKey();
        // The listener is fetched on every call by the event's engine, so events from different
        // engines can reach different listeners, and a listener registered later is picked up by
        // later events.
        UserTrackListener utListener = UserTrackManager.getPageTrackListener(event.getEngine());
        // Both values must be non-null before going further; the null check on the key also keeps
        // the enum switch below from being reached with null, which Java would reject with a
        // NullPointerException. If either is null the method returns silently.
        if (userTrackKey != null && utListener != null) {
            // 判断是否需要拦截
            if (utListener.intercept(event.getContext(), userTrackKey, event.getParam(), event.getExtras())) {
                // When intercept returns true, no callback in the switch runs for this event,
                // whatever its key. Intercept receives the context, the key itself, the param and
                // the extras, not the trackName string.
                return;
            }

            // Each case below calls exactly one listener method with the same four arguments
            // (context, the key's trackName, param, extras) and then breaks, so no case falls
            // through into another. Example: with UT_SHOP_CHECKBOX_CHECKED and an intercept that
            // returns false, only shopCheckBoxChecked runs, and processEvent then returns SUCCESS.
            switch (userTrackKey) {
                // Pull-to-refresh and pull-up-to-load-more are separate keys, and each goes to its
                // own callback.
                case UT_PULL_DOWN_TO_REFRESH:
                    utListener.pullDownToRefresh(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_PULL_UP_TO_LOAD_MORE:
                    utListener.pullUpToLoadMore(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Action bar keys come next. The checked and uncheck forms of the edit-all key are
                // separate constants with separate callbacks, so the new state is carried by the
                // key rather than by the param.
                case UT_ACTIONBAR_TITLE_DOUBLE_CLICK:
                    utListener.actionBarTitleDoubleClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_ACTIONBAR_EDIT_ALL_CHECKED:
                    utListener.actionBarEditAllChecked(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_ACTIONBAR_EDIT_ALL_UNCHECK:
                    utListener.actionBarEditAllUncheck(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Shop-level keys cover the checkbox, edit button, coupon button, coupon dialog
                // and shop page navigation, each with its own callback.
                case UT_SHOP_CHECKBOX_CHECKED:
                    utListener.shopCheckBoxChecked(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_SHOP_CHECKBOX_UNCHECK:
                    utListener.shopCheckBoxUncheck(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_SHOP_EDIT_BUTTON_CLICK:
                    utListener.shopEditButtonClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_SHOP_COUPON_BUTTON_CLICK:
                    utListener.shopCouponButtonClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_SHOP_COUPON_DIALOG_ITEM_CLICK:
                    utListener.shopCouponDialogItemClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_SHOP_COUPON_DIALOG_ITEM_GET_SUCCESS:
                    utListener.shopCouponDialogItemGetSuccess(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_SHOP_GOTO_SHOP_PAGE:
                    utListener.shopGotoShopPage(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Goods-level keys start here. Many actions exist in an edit-status and an
                // edit-all-status form, and each form has its own callback, so the listener can
                // tell which editing mode the action came from.
                case UT_GOODS_CHECKBOX_CHECKED:
                    utListener.goodsCheckBoxChecked(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_CHECKBOX_UNCHECK:
                    utListener.goodsCheckBoxUncheck(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_EDIT_STATUS_SKU_CLICK:
                    utListener.goodsEditStatusSkuClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_EDIT_ALL_STATUS_SKU_CLICK:
                    utListener.goodsEditAllStatusSkuClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_SHOW_LONG_CLICK_DIALOG:
                    utListener.goodsShowLongClickDialog(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_EDIT_STATUS_ADD_NUMBER_BUTTON_CLICK:
                    utListener.goodsEditStatusAddNumberButtonClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_EDIT_ALL_STATUS_ADD_NUMBER_BUTTON_CLICK:
                    utListener.goodsEditAllStatusAddNumberButtonClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_EDIT_STATUS_DEC_NUMBER_BUTTON_CLICK:
                    utListener.goodsEditStatusDecNumberButtonClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_EDIT_ALL_STATUS_DEC_NUMBER_BUTTON_CLICK:
                    utListener.goodsEditAllStatusDecNumberButtonClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // The show-number-edit-dialog keys call methods spelled with Num instead of
                // Number; the key and method names differ, so search by the key when tracing this
                // mapping.
                case UT_GOODS_EDIT_STATUS_SHOW_NUMBER_EDIT_DIALOG:
                    utListener.goodsEditStatusShowNumEditDialog(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_EDIT_ALL_STATUS_SHOW_NUMBER_EDIT_DIALOG:
                    utListener.goodsEditAllStatusShowNumEditDialog(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // The zero-number-delete and add-to-favorite keys exist only in the edit-status
                // form here; no edit-all-status case is handled for them in this switch.
                case UT_GOODS_EDIT_STATUS_ZERO_NUMBER_DELETE:
                    utListener.goodsEditStatusZeroNumberDelete(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_EDIT_STATUS_ADD_TO_FAVORITE:
                    utListener.goodsEditStatusAddToFavorite(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_GOTO_DETAIL:
                    utListener.goodsGotoDetail(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_GOTO_SIMILAR:
                    utListener.goodsGotoSimilar(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Invalid-goods keys mirror some of the goods keys (detail, long-click dialog,
                // similar) but call separate invalid-goods callbacks.
                case UT_INVALID_GOODS_GOTO_DETAIL:
                    utListener.invalidGoodsGotoDetail(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_INVALID_GOODS_SHOW_LONG_CLICK_DIALOG:
                    utListener.invalidGoodsShowLongClickDialog(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_INVALID_GOODS_GOTO_SIMILAR:
                    utListener.invalidGoodsGotoSimilar(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Submit and cancel on the clear-all-invalid dialog are separate keys, so each
                // choice reaches its own callback.
                case UT_CLEAR_ALL_INVALID_DIALOG_SUBMIT_CLICK:
                    utListener.clearAllInvalidDialogSubmitClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_CLEAR_ALL_INVALID_DIALOG_CANCEL_CLICK:
                    utListener.clearAllInvalidDialogCancelClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Charge keys follow: the all-checkbox pair, the submit, group-submit and pay
                // actions, favorite, the edit-status delete button, share and discount intro. The
                // delete-button callback name is spelled with a capital L in CLick.
                case UT_CHARGE_ALL_CHECKBOX_CHECKED:
                    utListener.chargeAllCheckBoxChecked(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_CHARGE_ALL_CHECKBOX_UNCHECK:
                    utListener.chargeAllCheckBoxUncheck(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_CHARGE_GOTO_SUBMIT:
                    utListener.chargeGotoSubmit(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_CHARGE_GOTO_GROUP_SUBMIT:
                    utListener.chargeGotoGroupSubmit(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_CHARGE_PAY:
                    utListener.chargePay(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_CHARGE_GROUP_SUBMIT_DIALOG_ITEM_CLICK:
                    utListener.chargeGroupSubmitDialogItemClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_CHARGE_ADD_TO_FAVORITE:
                    utListener.chargeAddToFavorite(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_CHARGE_EDIT_STATUS_DELETE_BUTTON_CLICK:
                    utListener.chargeEditStatusDeleteButtonCLick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_CHARGE_GOTO_SHARE:
                    utListener.chargeGotoShare(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_CHARGE_DISCOUNT_INTRO:
                    utListener.chargeDiscountIntro(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Goods deletion is keyed by where it started (long-click dialog, edit status,
                // edit-all status), and each origin has its own callback.
                case UT_DELETE_GOODS_ON_LONG_CLICK_DIALOG:
                    utListener.deleteGoodsOnLongClickDialog(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_DELETE_GOODS_ON_EDIT_STATUS:
                    utListener.deleteGoodsOnEditStatus(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_DELETE_GOODS_ON_EDIT_ALL_STATUS:
                    utListener.deleteGoodsOnEditAllStatus(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // The two SKU_EDIT keys are routed to callbacks named SkuConfirmed, not SkuEdit;
                // keep these two names matched when either the enum or the listener interface is
                // changed.
                case UT_GOODS_EDIT_STATUS_SKU_EDIT:
                    utListener.goodsEditStatusSkuConfirmed(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOODS_EDIT_ALL_STATUS_SKU_EDIT:
                    utListener.goodsEditAllStatusSkuConfirmed(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Recommend keys call methods named recommendGoods..., although the constants
                // themselves have no GOODS in their names.
                case UT_RECOMMEND_ITEM_CLICK:
                    utListener.recommendGoodsItemClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_RECOMMEND_CART_ICON_CLICK:
                    utListener.recommendGoodsCartIconClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_RECOMMEND_ADD_CART_SUCCESS:
                    utListener.recommendGoodsAddCartSuccess(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Invalid-goods deletion from the long-click dialog has its own key, separate from
                // UT_DELETE_GOODS_ON_LONG_CLICK_DIALOG above.
                case UT_DELETE_INVALID_GOODS_ON_LONG_CLICK_DIALOG:
                    utListener.deleteInvalidGoodsOnLongClickDialog(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_DELETE_DIALOG_SUBMIT_BUTTON_CLICK:
                    utListener.deleteDialogSubmitButtonClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_DELETE_DIALOG_CANCEL_BUTTON_CLICK:
                    utListener.deleteDialogCancelButtonClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_SHOW_GROUP_PROMOTION_DIALOG:
                    utListener.showGroupPromotionDialog(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // UT_TSM_COUDAN_CLICK is routed to tmallCoudanClick; the shop coudan keys that
                // follow split click and exposure into separate callbacks.
                case UT_TSM_COUDAN_CLICK:
                    utListener.tmallCoudanClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_SHOP_COUDAN_CLICK:
                    utListener.shopCoudanClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_SHOP_COUDAN_EXPOSURE:
                    utListener.shopCoudanExposure(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Banner keys split navigation, close button and exposure into three callbacks.
                case UT_BANNER_GOTO_URL:
                    utListener.bannerGotoUrl(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_BANNER_CLOSE_BUTTON_CLICK:
                    utListener.bannerCloseButtonClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_BANNER_EXPOSURE:
                    utListener.bannerExposure(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_TABBAR_CART_TAB_CLICK:
                    utListener.tabbarCartTabClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GOTO_HOME_PAGE:
                    utListener.gotoHomePage(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_USE_NATIVE_WAYS_SUBMITORDER:
                    utListener.useNativeWaysSubmitorder(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // The two model keys each call their own callback, so they arrive as distinct
                // events rather than as one key with a param.
                case UT_MODEL_NORMAL:
                    utListener.modelNormal(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_MODEL_DOUBLE11:
                    utListener.modelDouble11(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GUESS_LIKE_TOAST_EXPOSURE:
                    utListener.guessLikeToastExposure(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_GUESS_LIKE_TOAST_CLICK:
                    utListener.guessLikeToastClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // These constants use the UC_ prefix rather than UT_. They are still handled in
                // this switch like the others, and their callbacks are named crossShop....
                case UC_CROSS_SHOP_SHOW_PROMOTION:
                    utListener.crossShopShowH5Promotion(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UC_CROSS_SHOP_UNFOLD_BAR:
                    utListener.crossShopUnfoldShopBar(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UC_CROSS_SHOP_ENTRANCE_EXPOSURE:
                    utListener.crossShopEntranceExposure(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UC_CROSS_SHOP_ITEM_EXPOSURE:
                    utListener.crossShopItemExposure(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // The venus within-max and exceed-max check-count keys are separate constants,
                // each with its own callback.
                case UT_VENUS_WITHIN_MAX_CHECK_COUNT:
                    utListener.venusWithinMaxCheckCount(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_VENUS_EXCEED_MAX_CHECK_COUNT:
                    utListener.venusExceedMaxCheckCount(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Submit and cancel on the add-favorite dialog are separate keys with separate
                // callbacks, like the other dialog pairs above.
                case UT_ADD_FAV_DIALOG_SUBMIT_BUTTON_CLICK:
                    utListener.addFavDialogSubmitButtonClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                case UT_ADD_FAV_DIALOG_CANCEL_BUTTON_CLICK:
                    utListener.addFavDialogCancelButtonClick(event.getContext(), userTrackKey.trackName, event.getParam(), event.getExtras());
                    break;
                // Any key without a case here is dropped with no callback and no error. It is
                // still counted as SUCCESS by processEvent, so a new enum constant needs its own
                // case before it reaches the listener.
                default:
                    break;
            }
        }
    }


}
