/*
 * Routes cart user-tracking events to a page track listener by turning each UserTrackKey into a
 * call on the matching listener callback. onHandleEvent is the subscriber entry point: it rejects
 * events that have no context and otherwise hands them to the static doHandleEvent. doHandleEvent
 * can also be called directly. It fetches the listener that UserTrackManager returns for the
 * event's engine and lets that listener intercept the event. If the listener does not intercept,
 * it calls the one callback matching the key. The class holds no state, so each dispatch reads
 * only the event and what the manager returns.
 */
package com.alibaba.android.cart.kit.track.subscriber;

import com.alibaba.android.cart.kit.track.AbsTrackSubscriber;
import com.alibaba.android.cart.kit.track.UserTrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.track.listener.AbsPageTrackListener;
import com.taobao.android.trade.event.EventResult;

/**
 * Stateless subscriber: its only instance method delegates to the static dispatcher, so handling
 * one event never affects the next.
 */
public class PageSubscriber extends AbsTrackSubscriber {

    /**
     * Every other field of the event is checked inside doHandleEvent, so a context is the only
     * requirement at this level. For example, an event with a null context returns FAILURE without
     * the listener ever being looked up.
     */
    @Override
    protected EventResult onHandleEvent(UserTrackEvent event) {
        // The context is forwarded unchanged as the first argument of every listener call, so
        // events without one are stopped here rather than reaching a callback.
        if (event.getContext() != null) {
            doHandleEvent(event);
            // SUCCESS only means a context was present. doHandleEvent may still have returned
            // without calling anything: the key may be null, no listener may be found, the
            // listener may intercept, or the key may have no case.
            return EventResult.SUCCESS;
        } else {
            // FAILURE is the only result that reports a problem, and it covers just the
            // missing-context case.
            return EventResult.FAILURE;
        }
    }

    /**
     * Public and static, so callers can dispatch without a subscriber instance. The event itself
     * must be non-null because its getters are called at once. Unlike onHandleEvent, this method
     * does not check the context, so a direct caller may pass a null context through to the
     * listener.
     */
    public static void doHandleEvent(UserTrackEvent event) {
        // The key alone picks the callback. The param and extras are passed along without being
        // read here.
        UserTrackKey key = event.getUserTrackKey();
        // The listener is resolved anew on every call from the event's engine, so different
        // engines can receive the same key on different listeners. A null result makes the method
        // return without doing anything.
        final AbsPageTrackListener listener = UserTrackManager.getPageTrackListener(event.getEngine());
        // The null checks come before intercept. Because of short-circuit evaluation, intercept is
        // never called on a null listener and never sees a null key. When intercept returns true,
        // the event is dropped and no specific callback runs. Intercept gets the key enum itself,
        // while the callbacks below get only key.trackName.
        if (key == null || listener == null ||
                listener.intercept(event.getContext(), key, event.getParam(), event.getExtras())) {
            return;
        }

        // Switching on a null enum would throw, and the guard above prevents that. There is no
        // default branch, so a key without a case here ends the method quietly. Each case passes
        // the same four values in the same order. For example, UT_CHARGE_PAY with a listener that
        // does not intercept leads to chargePay(context, UT_CHARGE_PAY.trackName, param, extras).
        switch (key) {
            // List refresh gestures: pulling down and pulling up each have their own callback.
            case UT_PULL_DOWN_TO_REFRESH:
                listener.pullDownToRefresh(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_PULL_UP_TO_LOAD_MORE:
                listener.pullUpToLoadMore(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;

            // Action bar events. Checking and unchecking all items in edit mode are separate keys,
            // not one key with a flag.
            case UT_ACTIONBAR_TITLE_DOUBLE_CLICK:
                listener.actionBarTitleDoubleClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_ACTIONBAR_EDIT_ALL_CHECKED:
                listener.actionBarEditAllChecked(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_ACTIONBAR_EDIT_ALL_UNCHECK:
                listener.actionBarEditAllUncheck(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Shop-level events cover the checkbox, the edit button, coupons and navigation to the
            // shop page.
            case UT_SHOP_CHECKBOX_CHECKED:
                listener.shopCheckBoxChecked(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_SHOP_CHECKBOX_UNCHECK:
                listener.shopCheckBoxUncheck(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_SHOP_EDIT_BUTTON_CLICK:
                listener.shopEditButtonClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_SHOP_COUPON_BUTTON_CLICK:
                listener.shopCouponButtonClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Clicking a coupon in the dialog and successfully getting one are separate keys, so a
            // listener can tell an attempt from a result.
            case UT_SHOP_COUPON_DIALOG_ITEM_CLICK:
                listener.shopCouponDialogItemClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_SHOP_COUPON_DIALOG_ITEM_GET_SUCCESS:
                listener.shopCouponDialogItemGetSuccess(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_SHOP_GOTO_SHOP_PAGE:
                listener.shopGotoShopPage(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Goods-level events start here. The checkbox pair follows the checked/uncheck pattern
            // used for shops and the action bar.
            case UT_GOODS_CHECKBOX_CHECKED:
                listener.goodsCheckBoxChecked(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_CHECKBOX_UNCHECK:
                listener.goodsCheckBoxUncheck(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Many goods keys come in pairs, one for a single edit status and one for edit-all
            // status. Each member of a pair has its own callback.
            case UT_GOODS_EDIT_STATUS_SKU_CLICK:
                listener.goodsEditStatusSkuClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_EDIT_ALL_STATUS_SKU_CLICK:
                listener.goodsEditAllStatusSkuClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_SHOW_LONG_CLICK_DIALOG:
                listener.goodsShowLongClickDialog(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_EDIT_STATUS_ADD_NUMBER_BUTTON_CLICK:
                listener.goodsEditStatusAddNumberButtonClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_EDIT_ALL_STATUS_ADD_NUMBER_BUTTON_CLICK:
                listener.goodsEditAllStatusAddNumberButtonClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Quantity changes use separate add and decrease keys, each again split into single
            // and edit-all variants.
            case UT_GOODS_EDIT_STATUS_DEC_NUMBER_BUTTON_CLICK:
                listener.goodsEditStatusDecNumberButtonClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_EDIT_ALL_STATUS_DEC_NUMBER_BUTTON_CLICK:
                listener.goodsEditAllStatusDecNumberButtonClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_EDIT_STATUS_SHOW_NUMBER_EDIT_DIALOG:
                listener.goodsEditStatusShowNumEditDialog(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_EDIT_ALL_STATUS_SHOW_NUMBER_EDIT_DIALOG:
                listener.goodsEditAllStatusShowNumEditDialog(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // The zero-number delete key has only a single-edit-status variant and no edit-all
            // counterpart among these cases.
            case UT_GOODS_EDIT_STATUS_ZERO_NUMBER_DELETE:
                listener.goodsEditStatusZeroNumberDelete(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_EDIT_STATUS_ADD_TO_FAVORITE:
                listener.goodsEditStatusAddToFavorite(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_GOTO_DETAIL:
                listener.goodsGotoDetail(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_GOTO_SIMILAR:
                listener.goodsGotoSimilar(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Invalid goods use keys and callbacks that are separate from the normal goods ones,
            // even for the same gesture such as going to detail.
            case UT_INVALID_GOODS_GOTO_DETAIL:
                listener.invalidGoodsGotoDetail(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_INVALID_GOODS_SHOW_LONG_CLICK_DIALOG:
                listener.invalidGoodsShowLongClickDialog(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_INVALID_GOODS_GOTO_SIMILAR:
                listener.invalidGoodsGotoSimilar(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Confirming and cancelling the clear-all-invalid dialog are reported as two different
            // callbacks.
            case UT_CLEAR_ALL_INVALID_DIALOG_SUBMIT_CLICK:
                listener.clearAllInvalidDialogSubmitClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_CLEAR_ALL_INVALID_DIALOG_CANCEL_CLICK:
                listener.clearAllInvalidDialogCancelClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Charge-area events cover the select-all checkbox, submit, grouped submit, pay,
            // favorites, delete, share and discount intro.
            case UT_CHARGE_ALL_CHECKBOX_CHECKED:
                listener.chargeAllCheckBoxChecked(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_CHARGE_ALL_CHECKBOX_UNCHECK:
                listener.chargeAllCheckBoxUncheck(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_CHARGE_GOTO_SUBMIT:
                listener.chargeGotoSubmit(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_CHARGE_GOTO_GROUP_SUBMIT:
                listener.chargeGotoGroupSubmit(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_CHARGE_PAY:
                listener.chargePay(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_CHARGE_GROUP_SUBMIT_DIALOG_ITEM_CLICK:
                listener.chargeGroupSubmitDialogItemClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_CHARGE_ADD_TO_FAVORITE:
                listener.chargeAddToFavorite(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // The listener method name is spelled chargeEditStatusDeleteButtonCLick, and any
            // change to the listener signature must keep it in step with this call.
            case UT_CHARGE_EDIT_STATUS_DELETE_BUTTON_CLICK:
                listener.chargeEditStatusDeleteButtonCLick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_CHARGE_GOTO_SHARE:
                listener.chargeGotoShare(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_CHARGE_DISCOUNT_INTRO:
                listener.chargeDiscountIntro(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Deleting goods has three keys, one for each place it can start: the long-click
            // dialog, edit status and edit-all status.
            case UT_DELETE_GOODS_ON_LONG_CLICK_DIALOG:
                listener.deleteGoodsOnLongClickDialog(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_DELETE_GOODS_ON_EDIT_STATUS:
                listener.deleteGoodsOnEditStatus(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_DELETE_GOODS_ON_EDIT_ALL_STATUS:
                listener.deleteGoodsOnEditAllStatus(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // The SKU_EDIT keys map to callbacks named SkuConfirmed, so looking for the key name
            // in the listener will not find the method.
            case UT_GOODS_EDIT_STATUS_SKU_EDIT:
                listener.goodsEditStatusSkuConfirmed(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOODS_EDIT_ALL_STATUS_SKU_EDIT:
                listener.goodsEditAllStatusSkuConfirmed(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Recommended goods report item clicks, cart icon clicks and successful add-to-cart as
            // three separate events.
            case UT_RECOMMEND_ITEM_CLICK:
                listener.recommendGoodsItemClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_RECOMMEND_CART_ICON_CLICK:
                listener.recommendGoodsCartIconClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_RECOMMEND_ADD_CART_SUCCESS:
                listener.recommendGoodsAddCartSuccess(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Deleting invalid goods from the long-click dialog has its own callback, separate
            // from deleting normal goods.
            case UT_DELETE_INVALID_GOODS_ON_LONG_CLICK_DIALOG:
                listener.deleteInvalidGoodsOnLongClickDialog(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // The delete dialog buttons get their own keys, apart from the keys that say where the
            // delete started.
            case UT_DELETE_DIALOG_SUBMIT_BUTTON_CLICK:
                listener.deleteDialogSubmitButtonClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_DELETE_DIALOG_CANCEL_BUTTON_CLICK:
                listener.deleteDialogCancelButtonClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_SHOW_GROUP_PROMOTION_DIALOG:
                listener.showGroupPromotionDialog(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // The key name and the callback name use different prefixes here, so the pairing is
            // fixed only by this case.
            case UT_TSM_COUDAN_CLICK:
                listener.tmallCoudanClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_SHOP_COUDAN_CLICK:
                listener.shopCoudanClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Exposure keys report that something was shown, while click keys report a tap. Both
            // are dispatched in the same way.
            case UT_SHOP_COUDAN_EXPOSURE:
                listener.shopCoudanExposure(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Banner events cover following its URL, closing it and its exposure.
            case UT_BANNER_GOTO_URL:
                listener.bannerGotoUrl(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_BANNER_CLOSE_BUTTON_CLICK:
                listener.bannerCloseButtonClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_BANNER_EXPOSURE:
                listener.bannerExposure(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_TABBAR_CART_TAB_CLICK:
                listener.tabbarCartTabClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GOTO_HOME_PAGE:
                listener.gotoHomePage(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // The key and the method both use the lowercase spelling "Submitorder".
            case UT_USE_NATIVE_WAYS_SUBMITORDER:
                listener.useNativeWaysSubmitorder(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // The model keys each call their own callback with the same arguments, and nothing
            // here compares them.
            case UT_MODEL_NORMAL:
                listener.modelNormal(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_MODEL_DOUBLE11:
                listener.modelDouble11(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GUESS_LIKE_TOAST_EXPOSURE:
                listener.guessLikeToastExposure(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_GUESS_LIKE_TOAST_CLICK:
                listener.guessLikeToastClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // These keys use the UC_ prefix instead of UT_ but are dispatched the same way. The
            // first maps to a callback named crossShopShowH5Promotion.
            case UC_CROSS_SHOP_SHOW_PROMOTION:
                listener.crossShopShowH5Promotion(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UC_CROSS_SHOP_UNFOLD_BAR:
                listener.crossShopUnfoldShopBar(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UC_CROSS_SHOP_ENTRANCE_EXPOSURE:
                listener.crossShopEntranceExposure(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UC_CROSS_SHOP_ITEM_EXPOSURE:
                listener.crossShopItemExposure(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // Within and exceeding the max check count are reported as two keys, not as one key
            // carrying a count.
            case UT_VENUS_WITHIN_MAX_CHECK_COUNT:
                listener.venusWithinMaxCheckCount(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_VENUS_EXCEED_MAX_CHECK_COUNT:
                listener.venusExceedMaxCheckCount(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            // The add-favorite dialog's submit and cancel buttons close out the dispatched keys.
            // Any new UserTrackKey needs its own case here, or it will pass the intercept check
            // and then be ignored.
            case UT_ADD_FAV_DIALOG_SUBMIT_BUTTON_CLICK:
                listener.addFavDialogSubmitButtonClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
            case UT_ADD_FAV_DIALOG_CANCEL_BUTTON_CLICK:
                listener.addFavDialogCancelButtonClick(event.getContext(), key.trackName, event.getParam(), event.getExtras());
                break;
        }
    }

}
