/*
 * Base class for recording user actions on the cart page. intercept takes a UserTrackKey and
 * returns false unless it is overridden. Every other method takes a context, a page name, an event
 * object and a parameter map, and does nothing unless overridden, so a subclass chooses which
 * actions to record. intercept is the only method that returns a value, and the only one that
 * takes a key rather than a page name.
 */
package com.alibaba.android.cart.kit.track.listener;

import android.content.Context;

import com.alibaba.android.cart.kit.track.UserTrackKey;

import java.util.Map;

/**
 * The class is abstract with no abstract methods, so it must be subclassed, although an empty
 * subclass already acts as a listener that does nothing.
 */
public abstract class UserTrackListener {
    /**
     * Because this one method receives the UserTrackKey, a single override can inspect every keyed
     * event in one place.
     */
    public boolean intercept(Context context, UserTrackKey trackKey, Object object, Map<String,Object> params){return false;}
    /**
     * Each named hook from here down shares one four-argument signature, so a subclass can forward
     * any of them through a common helper.
     */
    public void pullDownToRefresh(Context context, String pageName, Object object, Map<String,Object> params){}
    public void pullUpToLoadMore(Context context, String pageName, Object object, Map<String,Object> params){}
    public void actionBarTitleDoubleClick(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * Checked and unchecked states get separate hooks instead of a boolean argument, a pattern
     * repeated for the shop, goods and charge check boxes.
     */
    public void actionBarEditAllChecked(Context context, String pageName, Object object, Map<String,Object> params){}
    public void actionBarEditAllUncheck(Context context, String pageName, Object object, Map<String,Object> params){}
    public void shopCheckBoxChecked(Context context, String pageName, Object object, Map<String,Object> params){}
    public void shopCheckBoxUncheck(Context context, String pageName, Object object, Map<String,Object> params){}
    public void shopEditButtonClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsShowLongClickDialog(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * The coupon button click, a successful coupon get in the dialog and a dialog item click are
     * three distinct hooks, so a fetch can be counted apart from the click that led to it.
     */
    public void shopCouponButtonClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void shopCouponDialogItemGetSuccess(Context context, String pageName, Object object, Map<String,Object> params){}
    public void shopCouponDialogItemClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void shopGotoShopPage(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsCheckBoxChecked(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsCheckBoxUncheck(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * EditStatus and EditAllStatus variants split each goods edit action by the edit mode it came
     * from; overriding one leaves the other as a no-op.
     */
    public void goodsEditStatusSkuClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsEditAllStatusSkuClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsEditStatusSkuConfirmed(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsEditAllStatusSkuConfirmed(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * The recommendation item click, the cart icon click and a successful add to cart are
     * separate, so a success is reported apart from the tap that started it.
     */
    public void recommendGoodsItemClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void recommendGoodsCartIconClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void recommendGoodsAddCartSuccess(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsEditStatusAddNumberButtonClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsEditAllStatusAddNumberButtonClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsEditStatusDecNumberButtonClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsEditAllStatusDecNumberButtonClick(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * Showing the number edit dialog has its own hooks, apart from the add and decrement buttons.
     */
    public void goodsEditStatusShowNumEditDialog(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsEditAllStatusShowNumEditDialog(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * Zero-number delete and add to favorite exist only in the EditStatus form, with no
     * EditAllStatus counterpart.
     */
    public void goodsEditStatusZeroNumberDelete(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsEditStatusAddToFavorite(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsGotoDetail(Context context, String pageName, Object object, Map<String,Object> params){}
    public void goodsGotoSimilar(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * Invalid goods have their own detail, long-click and similar hooks, so overriding
     * goodsGotoDetail or goodsGotoSimilar does not cover them.
     */
    public void invalidGoodsGotoDetail(Context context, String pageName, Object object, Map<String,Object> params){}
    public void invalidGoodsShowLongClickDialog(Context context, String pageName, Object object, Map<String,Object> params){}
    public void invalidGoodsGotoSimilar(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * Submit and cancel for the clear-all-invalid dialog are separate hooks, as they are for the
     * delete and add-favorite dialogs further down.
     */
    public void clearAllInvalidDialogSubmitClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void clearAllInvalidDialogCancelClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void chargeAllCheckBoxChecked(Context context, String pageName, Object object, Map<String,Object> params){}
    public void chargeAllCheckBoxUncheck(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * Submit, group submit and pay are three distinct hooks, so a subclass that tracks checkout
     * must override each one it cares about.
     */
    public void chargeGotoSubmit(Context context, String pageName, Object object, Map<String,Object> params){}
    public void chargeGotoGroupSubmit(Context context, String pageName, Object object, Map<String,Object> params){}
    public void chargePay(Context context, String pageName, Object object, Map<String,Object> params){}
    public void chargeGroupSubmitDialogItemClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void chargeAddToFavorite(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * The delete button in the charge area is separate from the goods delete hooks below, even
     * though it is also a delete in edit status.
     */
    public void chargeEditStatusDeleteButtonCLick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void chargeGotoShare(Context context, String pageName, Object object, Map<String,Object> params){}
    public void chargeDiscountIntro(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * Deletion is split by where it was triggered: the long-click dialog, EditStatus,
     * EditAllStatus and invalid goods each have their own hook.
     */
    public void deleteGoodsOnLongClickDialog(Context context, String pageName, Object object, Map<String,Object> params){}
    public void deleteGoodsOnEditStatus(Context context, String pageName, Object object, Map<String,Object> params){}
    public void deleteGoodsOnEditAllStatus(Context context, String pageName, Object object, Map<String,Object> params){}
    public void deleteInvalidGoodsOnLongClickDialog(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * Confirming or cancelling the delete dialog is reported apart from the trigger hooks above,
     * so one deletion can reach two hooks.
     */
    public void deleteDialogSubmitButtonClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void deleteDialogCancelButtonClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void showGroupPromotionDialog(Context context, String pageName, Object object, Map<String,Object> params){}
    public void tmallCoudanClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void shopCoudanClick(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * Exposure hooks, here and for banners, cross-shop entries and guessLike toasts, sit beside
     * the matching click hooks, so a subclass can record both for the same element.
     */
    public void shopCoudanExposure(Context context, String pageName, Object object, Map<String,Object> params){}
    public void bannerGotoUrl(Context context, String pageName, Object object, Map<String,Object> params){}
    public void bannerExposure(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * Closing the banner has its own hook, distinct from bannerGotoUrl and bannerExposure.
     */
    public void bannerCloseButtonClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void tabbarCartTabClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void gotoHomePage(Context context, String pageName, Object object, Map<String,Object> params){}
    public void useNativeWaysSubmitorder(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * modelNormal and modelDouble11 are separate hooks with identical signatures, and this class
     * holds no rule for which one applies.
     */
    public void modelNormal(Context context, String pageName, Object object, Map<String,Object> params){}
    public void modelDouble11(Context context, String pageName, Object object, Map<String,Object> params){}
    public void guessLikeToastExposure(Context context, String pageName, Object object, Map<String,Object> params){}
    public void guessLikeToastClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void crossShopShowH5Promotion(Context context, String pageName, Object object, Map<String,Object> params){}
    public void crossShopUnfoldShopBar(Context context, String pageName, Object object, Map<String,Object> params){}
    public void crossShopEntranceExposure(Context context, String pageName, Object object, Map<String,Object> params){}
    public void crossShopItemExposure(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * The venus pair sits on either side of a max check count, and each side has its own hook, so
     * overriding one does not record the other.
     */
    public void venusWithinMaxCheckCount(Context context, String pageName, Object object, Map<String,Object> params){}
    public void venusExceedMaxCheckCount(Context context, String pageName, Object object, Map<String,Object> params){}
    /**
     * Like every hook here, the add-favorite dialog hooks return nothing, so an override cannot
     * report a failure back to its caller.
     */
    public void addFavDialogSubmitButtonClick(Context context, String pageName, Object object, Map<String,Object> params){}
    public void addFavDialogCancelButtonClick(Context context, String pageName, Object object, Map<String,Object> params){}
}
