/*
 * Maps cart UI events delivered to a UserTrackListener onto tracking calls. Each handler that
 * records something logs a line under TAG and sends one JUT click built from a UTCtrlParam
 * constant; the group-submit handler sends one JUT ext event instead. Handlers that receive a shop
 * or item pull the seller id or item id out of the event object and attach it as a parameter. The
 * expected object type differs per event, and a null or mismatched object sends nothing. Many
 * callbacks are empty overrides, so those events record nothing, and the class keeps no state, so
 * calls may arrive in any order.
 */
package com.taobao.ju.android.cart.track;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.model.EditableShop;
import com.alibaba.android.cart.kit.track.listener.UserTrackListener;
import com.taobao.ju.android.common.global.ParamType;
import com.taobao.ju.android.common.usertrack.JUT;
import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;
import com.taobao.ju.android.sdk.utils.JuLog;
import com.taobao.ju.track.param.JExtParamBuilder;
import com.taobao.ju.track.param.JParamBuilder;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;

import java.util.Map;

public class JuPageTrackListener extends UserTrackListener{

    /**
     * Tag for every JuLog.w line in this class.
     */
    public static final String TAG = "JuPageTrackListener";

    /**
     * Pull-down refresh and pull-up load-more record nothing.
     */
    @Override
    public void pullDownToRefresh(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    @Override
    public void pullUpToLoadMore(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    /**
     * Only the checked transition of edit-all is tracked; actionBarEditAllUncheck below is empty,
     * so these clicks count checks, not toggles.
     */
    @Override
    public void actionBarEditAllChecked(Context context, String pageName, Object object, Map<String, Object> params) {
        JuLog.w(TAG,"topbarEditChecked ");
        JUT.click(context, JParamBuilder.make(UTCtrlParam.CART_BTN_EDIT_ALL_GOODS),true);
    }

    @Override
    public void actionBarEditAllUncheck(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    @Override
    public void shopCheckBoxChecked(Context context, String pageName, Object object, Map<String, Object> params) {
        // object here is a plain ShopComponent; shopEditButtonClick expects an EditableShop
        // instead.
        if(object != null && object instanceof ShopComponent){
            ShopComponent component = (ShopComponent)object;
            if(component != null){
                // The seller id value is not checked, so zero is sent like any other id under
                // ParamType.PARAM_SELLER_ID.name.
                long sellerId = component.getSellerId();
                JuLog.w(TAG, "shopChecked , sellerId:" + sellerId);
                JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_CHECK_SHOP).add(ParamType.PARAM_SELLER_ID.name,sellerId),true);
            }
        }
    }

    /**
     * Unchecking a shop sends nothing, the same as unchecking an item or select-all.
     */
    @Override
    public void shopCheckBoxUncheck(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    @Override
    public void shopEditButtonClick(Context context, String pageName, Object object, Map<String, Object> params) {
        // Here the shop arrives wrapped in an EditableShop, and the click is sent only when
        // getShopComponent returns non-null.
        if(object != null && object instanceof EditableShop){
            EditableShop component = (EditableShop)object;
            ShopComponent shopComponent = component.getShopComponent();
            if(shopComponent != null){
                long sellerId = shopComponent.getSellerId();
                JuLog.w(TAG, "shopEditClick ," + "sellerId:" + sellerId);
                JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_EDIT_SHOP_GOODS).add(ParamType.PARAM_SELLER_ID.name,sellerId),true);
            }
        }
    }

    @Override
    public void goodsShowLongClickDialog(Context context, String pageName, Object object, Map<String, Object> params) {
        // Long-press on a valid item: the click is skipped when the id is null or empty, since
        // TextUtils.isEmpty covers both.
        if(object != null && object instanceof ItemComponent){
            ItemComponent component = (ItemComponent)object;
            String itemId = component.getItemId();
            if(!TextUtils.isEmpty(itemId)){
                JuLog.w(TAG, "itemOpenLongClickDialog , itemId:" + itemId);
                JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_SHOW_CONFIRM_DELETE_DIALOG).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
            }
        }
    }

    @Override
    public void shopCouponButtonClick(Context context, String pageName, Object object, Map<String, Object> params) {
        JuLog.w(TAG,"clickGoodsCoupons ");
        // object is not read, so no shop or seller id is attached to coupon events.
        JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_SHOP_COUPON_CLICK),true);
    }

    /**
     * A successful coupon fetch records nothing; only the coupon button and dialog item clicks are
     * tracked.
     */
    @Override
    public void shopCouponDialogItemGetSuccess(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void shopCouponDialogItemClick(Context context, String pageName, Object object, Map<String, Object> params) {
        JuLog.w(TAG,"shopCouponDialogItemClick ");
        // As with the coupon button, no coupon, shop or item id is attached.
        JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_DIALOG_COUPON_ITEM_CLICK),true);
    }

    @Override
    public void shopGotoShopPage(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof ShopComponent){
            long sellerId = ((ShopComponent)object).getSellerId();
            JuLog.w(TAG,"gotoShop ," + "sellerId:" + sellerId);
            // Opening the shop page passes false as the third JUT.click argument, as do
            // goodsGotoDetail, invalidGoodsGotoDetail, chargeGotoSubmit and gotoHomePage; every
            // other click here passes true.
            JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_GO_TO_SHOP).add(ParamType.PARAM_SELLER_ID.name,sellerId),false);
        }
    }

    @Override
    public void goodsCheckBoxChecked(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof ItemComponent){
            ItemComponent component = (ItemComponent)object;
            String itemId = component.getItemId();
            // An item with an empty or null id is checked without any click being sent.
            if(!TextUtils.isEmpty(itemId)){
                JuLog.w(TAG, "itemChecked , itemId:" + itemId);
                JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_CHECK_ITEM).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
            }
        }
    }

    @Override
    public void goodsCheckBoxUncheck(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    /**
     * SKU clicks in single-item edit mode and in edit-all mode both send CART_BTN_POP_SKU with no
     * item id, so the two modes produce identical clicks.
     */
    @Override
    public void goodsEditStatusSkuClick(Context context, String pageName, Object object, Map<String, Object> params) {
        JuLog.w(TAG,"itemEditSkuClick ");
        JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_POP_SKU),true);
    }

    @Override
    public void goodsEditAllStatusSkuClick(Context context, String pageName, Object object, Map<String, Object> params) {
        JuLog.w(TAG,"goodsEditAllStatusSkuClick ");
        JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_POP_SKU),true);
    }

    /**
     * Confirming a SKU choice records nothing in either mode.
     */
    @Override
    public void goodsEditStatusSkuConfirmed(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    @Override
    public void goodsEditAllStatusSkuConfirmed(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    /**
     * All four quantity buttons (add and decrease, single and edit-all mode) send
     * CART_BTN_CHANGE_NUMER with the item id, so the click alone shows neither direction nor mode;
     * only the log text differs.
     */
    @Override
    public void goodsEditStatusAddNumberButtonClick(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof ItemComponent){
            ItemComponent component = (ItemComponent)object;
            String itemId = component.getItemId();
            if(!TextUtils.isEmpty(itemId)){
                JuLog.w(TAG,"goodsEditStatusAddNumberButtonClick ," + "itemId:" + itemId);
                JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_CHANGE_NUMER).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
            }
        }
    }

    @Override
    public void goodsEditAllStatusAddNumberButtonClick(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof ItemComponent){
            ItemComponent component = (ItemComponent)object;
            String itemId = component.getItemId();
            if(!TextUtils.isEmpty(itemId)){
                JuLog.w(TAG,"goodsEditAllStatusAddNumberButtonClick ," + "itemId:" + itemId);
                JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_CHANGE_NUMER).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
            }
        }
    }

    @Override
    public void goodsEditStatusDecNumberButtonClick(Context context, String pageName, Object object, Map<String, Object> params) {
        // Same guard and param as the add buttons: an empty id sends nothing.
        if(object != null && object instanceof ItemComponent){
            ItemComponent component = (ItemComponent)object;
            String itemId = component.getItemId();
            if(!TextUtils.isEmpty(itemId)){
                JuLog.w(TAG,"goodsEditStatusDecNumberButtonClick ," + "itemId:" + itemId);
                JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_CHANGE_NUMER).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
            }
        }
    }

    @Override
    public void goodsEditAllStatusDecNumberButtonClick(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof ItemComponent){
            ItemComponent component = (ItemComponent)object;
            String itemId = component.getItemId();
            if(!TextUtils.isEmpty(itemId)){
                JuLog.w(TAG,"goodsEditAllStatusDecNumberButtonClick ," + "itemId:" + itemId);
                JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_CHANGE_NUMER).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
            }
        }
    }

    /**
     * Opening the number-entry dialog, deleting at zero quantity and adding to favorites record
     * nothing.
     */
    @Override
    public void goodsEditStatusShowNumEditDialog(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void goodsEditAllStatusShowNumEditDialog(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void goodsEditStatusZeroNumberDelete(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    @Override
    public void goodsEditStatusAddToFavorite(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    @Override
    public void goodsGotoDetail(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof ItemComponent){
            String itemId = ((ItemComponent)object).getItemId();
            JuLog.w(TAG,"itemGotoDetail , itemId:" + itemId);
            // The item id is not checked for empty here, unlike the checkbox and quantity
            // handlers, so an item with no id still sends a click.
            JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_GO_TO_DETAIL).add(ParamType.PARAM_ITEM_ID.name,itemId),false);
        }

    }

    @Override
    public void goodsGotoSimilar(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof CartGoodsComponent){
            // object is a CartGoodsComponent here, not an ItemComponent; the item comes from
            // getItemComponent, a null item sends nothing, and the id is not checked for empty.
            CartGoodsComponent component = (CartGoodsComponent)object;
            ItemComponent itemComponent = component.getItemComponent();
            if(itemComponent != null){
                String itemId = itemComponent.getItemId();
                JuLog.w(TAG, "itemGotoSimilar , itemId:" + itemId);
                JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_SIMILIAR).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
            }
        }
    }

    @Override
    public void invalidGoodsGotoDetail(Context context, String pageName, Object object, Map<String, Object> params) {
        // Invalid items opening detail reuse CART_BTN_GO_TO_DETAIL, so detail opens from valid and
        // invalid rows share one control; only the log text differs.
        if(object != null && object instanceof ItemComponent){
            String itemId = ((ItemComponent)object).getItemId();
            JuLog.w(TAG,"invalidGotoDetail , itemId:" + itemId);
            JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_GO_TO_DETAIL).add(ParamType.PARAM_ITEM_ID.name,itemId),false);
        }
    }

    @Override
    public void invalidGoodsShowLongClickDialog(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof ItemComponent){
            String itemId = ((ItemComponent)object).getItemId();
            JuLog.w(TAG,"invalidOpenLongClickDialog , itemId:" + itemId);
            // Invalid long-press uses its own CART_SHOW_INVALID_DELETE_DIALOG param and, unlike
            // goodsShowLongClickDialog, has no empty-id check.
            JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_SHOW_INVALID_DELETE_DIALOG).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
        }
    }

    @Override
    public void invalidGoodsGotoSimilar(Context context, String pageName, Object object, Map<String, Object> params) {
        // Unwraps the item the same way as goodsGotoSimilar but sends CART_BTN_INVALID_SIMILIAR.
        if(object != null && object instanceof CartGoodsComponent){
            CartGoodsComponent component = (CartGoodsComponent)object;
            ItemComponent itemComponent = component.getItemComponent();
            if(itemComponent != null){
                String itemId = itemComponent.getItemId();
                JuLog.w(TAG,"invalidGotoSimilar , itemId:" + itemId);
                JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_INVALID_SIMILIAR).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
            }
        }
    }

    @Override
    public void clearAllInvalidDialogSubmitClick(Context context, String pageName, Object object, Map<String, Object> params) {
        JuLog.w(TAG,"clearAllInvalidClick");
        // Only confirming clear-all is tracked; the cancel override below is empty.
        JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_CLEAR_INVALID_GOODS),true);
    }

    @Override
    public void clearAllInvalidDialogCancelClick(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    /**
     * Select-all records only checks, like the shop and item checkboxes.
     */
    @Override
    public void chargeAllCheckBoxChecked(Context context, String pageName, Object object, Map<String, Object> params) {
        JuLog.w(TAG," chargeSelectChange  select true ");
        JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_CHECK_ALL),true);
    }

    @Override
    public void chargeAllCheckBoxUncheck(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    @Override
    public void chargeGotoSubmit(Context context, String pageName, Object object, Map<String, Object> params) {
        JuLog.w(TAG,"goChargeSubmit");
        // Checkout sends one click with no item or shop data; object and params are not read.
        JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_CHARGE),false);
    }

    @Override
    public void chargeGotoGroupSubmit(Context context, String pageName, Object object, Map<String, Object> params) {
        JuLog.w(TAG, "goChargeGroupSubmit");
        // Group submit goes out as an ext event through JUT.ext with no context, unlike the click
        // events elsewhere; object and the map are not read.
        JUT.ext(JExtParamBuilder.make(UTCtrlParam.EXT_CART_SEPARATE_PAY));
    }

    /**
     * Pay, the group-submit dialog item, favorites and share from the charge bar all record
     * nothing.
     */
    @Override
    public void chargePay(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void chargeGroupSubmitDialogItemClick(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    @Override
    public void chargeAddToFavorite(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    @Override
    public void chargeEditStatusDeleteButtonCLick(Context context, String pageName, Object object, Map<String, Object> params) {

        JuLog.w(TAG, "chargeEditDelete ");
        // Deleting all checked items sends one click with no ids, however many items are checked.
        JUT.click(context, JParamBuilder.make(UTCtrlParam.CART_BTN_DELETE_ALL_CHECKED), true);
    }

    @Override
    public void chargeGotoShare(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    /**
     * Long-press deletes of valid items here and of invalid items in
     * deleteInvalidGoodsOnLongClickDialog both send CART_BTN_DELETE_ITEM_IN_OTHER with the item
     * id.
     */
    @Override
    public void deleteGoodsOnLongClickDialog(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof ItemComponent){
            String itemId = ((ItemComponent)object).getItemId();
            JuLog.w(TAG,"deleteItemSystemButtonClick , itemId:" + itemId);
            JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_DELETE_ITEM_IN_OTHER).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
        }

    }

    /**
     * Single-item edit and edit-all deletes both send CART_BTN_DELETE_ITEM_IN_EDIT and log the
     * same text, so the mode is not recorded.
     */
    @Override
    public void deleteGoodsOnEditStatus(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof ItemComponent){
            String itemId = ((ItemComponent)object).getItemId();
            JuLog.w(TAG,"deleteItemSystemButtonClick , itemId:" + itemId);
            JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_DELETE_ITEM_IN_EDIT).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
        }
    }

    @Override
    public void deleteGoodsOnEditAllStatus(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof ItemComponent){
            String itemId = ((ItemComponent)object).getItemId();
            JuLog.w(TAG,"deleteItemSystemButtonClick , itemId:" + itemId);
            JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_DELETE_ITEM_IN_EDIT).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
        }
    }

    @Override
    public void deleteInvalidGoodsOnLongClickDialog(Context context, String pageName, Object object, Map<String, Object> params) {
        if(object != null && object instanceof ItemComponent){
            // None of the delete handlers checks the id for empty, so any ItemComponent sends a
            // click.
            String itemId = ((ItemComponent)object).getItemId();
            JuLog.w(TAG,"deleteInvalidItem , itemId:" + itemId);
            JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_DELETE_ITEM_IN_OTHER).add(ParamType.PARAM_ITEM_ID.name,itemId),true);
        }
    }

    /**
     * Submitting or cancelling the delete dialog records nothing; the deletes themselves are
     * tracked by the handlers above.
     */
    @Override
    public void deleteDialogSubmitButtonClick(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void deleteDialogCancelButtonClick(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    /**
     * Showing the group promotion dialog records nothing.
     */
    @Override
    public void showGroupPromotionDialog(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void tmallCoudanClick(Context context, String pageName, Object object, Map<String, Object> params) {
        JuLog.w(TAG,"clickGoToCoudan ");
        // The Tmall coudan entry is tracked with no data from object; the shop-level coudan click
        // and exposure below are empty.
        JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_PROMOTION_ENTER),true);
    }

    @Override
    public void shopCoudanClick(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void shopCoudanExposure(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    /**
     * Banner clicks, exposures and closes record nothing.
     */
    @Override
    public void bannerGotoUrl(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void bannerExposure(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void bannerCloseButtonClick(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    /**
     * Cart tab clicks record nothing.
     */
    @Override
    public void tabbarCartTabClick(Context context, String pageName, Object object, Map<String, Object> params) {
    }

    @Override
    public void gotoHomePage(Context context, String pageName, Object object, Map<String, Object> params) {
        JuLog.w(TAG,"gotoMainMeeting ");
        // Going home sends a click with false as the third argument, like shopGotoShopPage.
        JUT.click(context,JParamBuilder.make(UTCtrlParam.CART_BTN_GO_TO_HOME),false);
    }

    /**
     * Native order submit and the two model switches record nothing.
     */
    @Override
    public void useNativeWaysSubmitorder(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void modelNormal(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void modelDouble11(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    /**
     * Guess-like toast exposure and click are the last callbacks, and neither is tracked.
     */
    @Override
    public void guessLikeToastExposure(Context context, String pageName, Object object, Map<String, Object> params) {

    }

    @Override
    public void guessLikeToastClick(Context context, String pageName, Object object, Map<String, Object> params) {

    }
}
