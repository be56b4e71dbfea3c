/*
 * Supplies do-nothing callbacks for page interaction tracking, so a subclass overrides only the
 * events it records. Every event hook shares one signature: an Android Context, a name string, an
 * untyped display object and a map of track fields, none of which the defaults read or change.
 * intercept is the only method with a result, and it returns false for any input. Related actions
 * come as separate hooks, such as checked versus uncheck or single-item edit versus edit-all, so
 * overriding one of a pair leaves its partner a no-op.
 */
package com.alibaba.android.cart.kit.track.listener;

import android.content.Context;

import com.alibaba.android.cart.kit.track.UserTrackKey;

import java.util.Map;

/**
 * 页面相关的统计监听器
 */
public abstract class AbsPageTrackListener {

    /**
     * Returns false whatever key, display object or fields are passed; a subclass must override it
     * for any input to yield true.
     */
    public boolean intercept(Context context, UserTrackKey trackKey, Object displayObj, Map<String,Object> trackFields) {
        return false;
    }

    /**
     * The default ignores its arguments, so a null displayObj or an empty trackFields map causes
     * no error here.
     */
    public void pullDownToRefresh(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
        
    }

    public void pullUpToLoadMore(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
        
    }

    public void actionBarTitleDoubleClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    /**
     * Checked and uncheck are distinct methods rather than one method with a boolean; a subclass
     * tracking both states has to override both.
     */
    public void actionBarEditAllChecked(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void actionBarEditAllUncheck(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    /**
     * Shop-level checkbox hooks mirror the action-bar pair above, again split into a checked and
     * an uncheck method.
     */
    public void shopCheckBoxChecked(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void shopCheckBoxUncheck(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void shopEditButtonClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    /**
     * Long-click dialog events for valid goods have their own hook, separate from
     * invalidGoodsShowLongClickDialog further down.
     */
    public void goodsShowLongClickDialog(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    /**
     * Coupon tracking runs through three hooks: the button, a successful item fetch and an item
     * click, each overridable on its own.
     */
    public void shopCouponButtonClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void shopCouponDialogItemGetSuccess(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void shopCouponDialogItemClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void shopGotoShopPage(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    /**
     * Goods-level checkbox pair; a subclass that overrides only one of the two still gets silence
     * from the other.
     */
    public void goodsCheckBoxChecked(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void goodsCheckBoxUncheck(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    /**
     * Single-item and edit-all variants exist for SKU clicks, SKU confirmation and the number
     * controls, always as separate methods.
     */
    public void goodsEditStatusSkuClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void goodsEditAllStatusSkuClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void goodsEditStatusSkuConfirmed(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void goodsEditAllStatusSkuConfirmed(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    /**
     * Recommendation hooks cover the item click, the cart icon click and a successful add to cart
     * as three independent events.
     */
    public void recommendGoodsItemClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void recommendGoodsCartIconClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void recommendGoodsAddCartSuccess(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    /**
     * Add and decrease number buttons each have an edit and an edit-all form, giving four hooks
     * for count changes alone.
     */
    public void goodsEditStatusAddNumberButtonClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void goodsEditAllStatusAddNumberButtonClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void goodsEditStatusDecNumberButtonClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void goodsEditAllStatusDecNumberButtonClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void goodsEditStatusShowNumEditDialog(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void goodsEditAllStatusShowNumEditDialog(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    /**
     * Zero-number delete gets its own hook, separate from the delete-goods hooks further down.
     */
    public void goodsEditStatusZeroNumberDelete(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void goodsEditStatusAddToFavorite(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void goodsGotoDetail(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void goodsGotoSimilar(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    /**
     * Invalid goods use their own detail, long-click and similar hooks, so overriding the
     * valid-goods versions does not cover them.
     */
    public void invalidGoodsGotoDetail(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void invalidGoodsShowLongClickDialog(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void invalidGoodsGotoSimilar(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    /**
     * Submit and cancel on the clear-all-invalid dialog are separate hooks, letting a subclass
     * count either outcome alone.
     */
    public void clearAllInvalidDialogSubmitClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void clearAllInvalidDialogCancelClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    /**
     * The charge checkbox follows the same checked and uncheck split as the shop and goods
     * checkboxes.
     */
    public void chargeAllCheckBoxChecked(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void chargeAllCheckBoxUncheck(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void chargeGotoSubmit(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    /**
     * Only this hook writes its map type as Map<String, Object> with a space; the signature is
     * otherwise identical to the rest.
     */
    public void chargeGotoGroupSubmit(Context context, String name, Object displayObj, Map<String, Object> trackFields) {
    
    }

    public void chargePay(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void chargeGroupSubmitDialogItemClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void chargeAddToFavorite(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    /**
     * The capital L in the method name is part of the signature, so an override must spell it
     * exactly the same way.
     */
    public void chargeEditStatusDeleteButtonCLick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void chargeGotoShare(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    public void chargeDiscountIntro(Context context, String name, Object displayObj, Map<String,Object> trackFields) {

    }

    /**
     * Deleting goods has three entry hooks, namely the long-click dialog, edit status and edit-all
     * status, followed by separate dialog submit and cancel hooks.
     */
    public void deleteGoodsOnLongClickDialog(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void deleteGoodsOnEditStatus(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void deleteGoodsOnEditAllStatus(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void deleteInvalidGoodsOnLongClickDialog(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void deleteDialogSubmitButtonClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void deleteDialogCancelButtonClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void showGroupPromotionDialog(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    /**
     * tmallCoudanClick and shopCoudanClick are distinct hooks, and only the shop variant also has
     * an exposure hook.
     */
    public void tmallCoudanClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void shopCoudanClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void shopCoudanExposure(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
        
    }

    /**
     * Banner tracking covers the URL navigation, the exposure and the close button, each as its
     * own method.
     */
    public void bannerGotoUrl(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void bannerExposure(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void bannerCloseButtonClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void tabbarCartTabClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void gotoHomePage(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void useNativeWaysSubmitorder(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    /**
     * modelNormal and modelDouble11 are separate hooks with the same signature; the default treats
     * both as no-ops.
     */
    public void modelNormal(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void modelDouble11(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void guessLikeToastExposure(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void guessLikeToastClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    /**
     * The four crossShop hooks each stand alone, so a subclass may record exposure without
     * recording clicks.
     */
    public void crossShopShowH5Promotion(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void crossShopUnfoldShopBar(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void crossShopEntranceExposure(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void crossShopItemExposure(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    /**
     * venusWithinMaxCheckCount and venusExceedMaxCheckCount form a pair, and only an override of
     * both sees both results.
     */
    public void venusWithinMaxCheckCount(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void venusExceedMaxCheckCount(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    /**
     * The add-favorite dialog's submit and cancel follow the same two-hook pattern used by the
     * delete dialogs.
     */
    public void addFavDialogSubmitButtonClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }

    public void addFavDialogCancelButtonClick(Context context, String name, Object displayObj, Map<String,Object> trackFields) {
    
    }
}
