/*
 * Turns cart page UI callbacks inherited from UserTrackListener into user-tracking records. A
 * handler that records something follows one path: it picks a UTCtrlParam constant, wraps it with
 * CtrlParamBuilder.make, and for shop or item events pulls a seller id or item id out of the
 * untyped extra argument and adds it to the builder. It then writes a warning-level JuLog line and
 * hands the builder to UserTrack.click together with the Context. The class keeps no state, so
 * handlers can be called in any order. No handler reads the event or params arguments, and many
 * overrides are left empty so those callbacks record nothing.
 */
package com.taobao.ju.android.cart.track;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.model.GoodsModel;
import com.alibaba.android.cart.kit.model.ShopModel;
import com.alibaba.android.cart.kit.track.listener.UserTrackListener;
import com.taobao.ju.android.common.global.ParamType;
import com.taobao.ju.android.common.usertrack.UserTrack;
import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;
import com.taobao.ju.android.sdk.utils.JuLog;
import com.taobao.ju.track.param.CtrlParamBuilder;
import com.taobao.ju.track.param.ExtParamBuilder;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;

import java.util.Map;

/**
 * 交易购物车应用监听事件
 *
 */
public class PageTrackListener extends UserTrackListener {
    /**
     * Log tag passed to every JuLog.w call in this class, so all of its cart tracking lines can be
     * filtered together.
     */
    public static final String TAG = "JuPageTrackListener";

    /**
     * Pull-to-refresh produces no tracking record.
     */
    @Override
    public void pullDownToRefresh(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Loading more on pull-up is not tracked either.
     */
    @Override
    public void pullUpToLoadMore(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Records the edit-all action bar toggle with no shop or item parameter; extra is ignored, so
     * a record is written whatever the caller passes.
     */
    @Override
    public void actionBarEditAllChecked(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, "topbarEditChecked ");
        UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_EDIT_ALL_GOODS;
        CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
        UserTrack.click(context, utParamData, true);
    }

    /**
     * Only the checked side of the edit-all toggle is recorded; turning it off again leaves no
     * trace.
     */
    @Override
    public void actionBarEditAllUncheck(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Expects extra to be a ShopComponent itself, whereas shopEditButtonClick expects a ShopModel
     * that wraps one; any other type, including null (instanceof is false for null), skips the
     * record without logging.
     */
    @Override
    public void shopCheckBoxChecked(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ShopComponent) {
            ShopComponent shopComponent = (ShopComponent) extra;
            if (shopComponent != null) {
                // The seller id is read as a long and added under the PARAM_SELLER_ID key name;
                // for example a component with seller id 12345 gives a record carrying that key
                // with value 12345.
                long shopId = shopComponent.getSellerId();
                JuLog.w(TAG, "shopChecked , sellerId:" + shopId);
                UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_CHECK_SHOP;
                CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
                utParamData.add(ParamType.PARAM_SELLER_ID.getName(), shopId);
                UserTrack.click(context, utParamData, true);
            }
        }
    }

    /**
     * Unchecking a shop is not recorded, so the record stream shows shop selections but not
     * deselections.
     */
    @Override
    public void shopCheckBoxUncheck(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Here extra must be a ShopModel; the seller id is taken from its inner ShopComponent, and
     * when getShopComponent returns null no record or log line is produced.
     */
    @Override
    public void shopEditButtonClick(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ShopModel) {
            ShopModel item = (ShopModel) extra;
            ShopComponent subComponent = item.getShopComponent();
            if (subComponent != null) {
                long shopId = subComponent.getSellerId();
                JuLog.w(TAG, "shopEditClick ,sellerId:" + shopId);
                UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_EDIT_SHOP_GOODS;
                CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
                utParamData.add(ParamType.PARAM_SELLER_ID.getName(), shopId);
                UserTrack.click(context, utParamData, true);
            }
        }
    }

    /**
     * Long-press on a valid item; the record is written only when the item id is non-empty,
     * because TextUtils.isEmpty treats both null and "" as empty, so an item without an id is
     * skipped.
     */
    @Override
    public void goodsShowLongClickDialog(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            if (!TextUtils.isEmpty(itemId)) {
                JuLog.w(TAG, "itemOpenLongClickDialog , itemId:" + itemId);
                UTCtrlParam utCtrlParam = UTCtrlParam.CART_SHOW_CONFIRM_DELETE_DIALOG;
                CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
                utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
                UserTrack.click(context, utParamData, true);
            }
        }
    }

    /**
     * The shop coupon button is recorded without a seller id; extra is not inspected, so every
     * shop's coupon click gives the same record.
     */
    @Override
    public void shopCouponButtonClick(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, "clickGoodsCoupons ");
        UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_SHOP_COUPON_CLICK;
        CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
        UserTrack.click(context, utParamData, true);
    }

    /**
     * Successfully receiving a coupon from the dialog is not tracked.
     */
    @Override
    public void shopCouponDialogItemGetSuccess(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * A click on a coupon entry in the dialog is recorded without any coupon or shop parameter, so
     * entries cannot be told apart in the data.
     */
    @Override
    public void shopCouponDialogItemClick(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, "shopCouponDialogItemClick ");
        UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_DIALOG_COUPON_ITEM_CLICK;
        CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
        UserTrack.click(context, utParamData, true);
    }

    /**
     * Same ShopComponent check as shopCheckBoxChecked but without the extra null test on the cast
     * result, which is redundant after instanceof; the seller id is attached the same way.
     */
    @Override
    public void shopGotoShopPage(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ShopComponent) {
            ShopComponent shopComponent = (ShopComponent) extra;
            long shopId = shopComponent.getSellerId();
            JuLog.w(TAG, "gotoShop ,sellerId:" + shopId);
            UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_GO_TO_SHOP;
            CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
            utParamData.add(ParamType.PARAM_SELLER_ID.getName(), shopId);
            // The third argument is false here, as it is in goodsGotoDetail,
            // invalidGoodsGotoDetail, chargeGotoSubmit and gotoHomePage; every other click call in
            // this class passes true, so keep the value when copying a handler.
            UserTrack.click(context, utParamData, false);
        }
    }

    /**
     * Item checkbox checked: same extraction and non-empty id test as goodsShowLongClickDialog,
     * reported under CART_BTN_CHECK_ITEM.
     */
    @Override
    public void goodsCheckBoxChecked(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            if (!TextUtils.isEmpty(itemId)) {
                JuLog.w(TAG, "itemChecked , itemId:" + itemId);
                UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_CHECK_ITEM;
                CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
                utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
                UserTrack.click(context, utParamData, true);
            }
        }
    }

    /**
     * Unchecking an item is not recorded.
     */
    @Override
    public void goodsCheckBoxUncheck(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * The edit-mode SKU click carries no item id even though extra may hold one; it shares
     * CART_BTN_POP_SKU with goodsEditAllStatusSkuClick, so the two records are identical and only
     * the log text differs.
     */
    @Override
    public void goodsEditStatusSkuClick(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, "itemEditSkuClick ");
        UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_POP_SKU;
        CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
        UserTrack.click(context, utParamData, true);
    }

    /**
     * Edit-all variant of the SKU click; same constant and no parameters, see
     * goodsEditStatusSkuClick.
     */
    @Override
    public void goodsEditAllStatusSkuClick(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, "goodsEditAllStatusSkuClick ");
        UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_POP_SKU;
        CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
        UserTrack.click(context, utParamData, true);
    }

    /**
     * Confirming a SKU choice in edit mode is not tracked, so the data shows the picker opening
     * but not its result.
     */
    @Override
    public void goodsEditStatusSkuConfirmed(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Edit-all SKU confirmation is likewise not tracked.
     */
    @Override
    public void goodsEditAllStatusSkuConfirmed(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Increase-quantity click in edit mode; requires an ItemComponent with a non-empty id, and
     * reports under CART_BTN_CHANGE_NUMER.
     */
    @Override
    public void goodsEditStatusAddNumberButtonClick(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            if (!TextUtils.isEmpty(itemId)) {
                JuLog.w(TAG, "goodsEditStatusAddNumberButtonClick ,itemId:" + itemId);
                // CART_BTN_CHANGE_NUMER is shared by the increase and decrease buttons in both
                // edit modes, so a record does not say whether the quantity went up or down; only
                // the JuLog message names the handler.
                UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_CHANGE_NUMER;
                CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
                utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
                UserTrack.click(context, utParamData, true);
            }
        }
    }

    /**
     * Edit-all variant of the increase button; identical record to
     * goodsEditStatusAddNumberButtonClick.
     */
    @Override
    public void goodsEditAllStatusAddNumberButtonClick(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            if (!TextUtils.isEmpty(itemId)) {
                JuLog.w(TAG, "goodsEditAllStatusAddNumberButtonClick ,itemId:" + itemId);
                UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_CHANGE_NUMER;
                CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
                utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
                UserTrack.click(context, utParamData, true);
            }
        }
    }

    /**
     * Decrease-quantity click in edit mode; same checks and same constant as the increase
     * handlers.
     */
    @Override
    public void goodsEditStatusDecNumberButtonClick(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            if (!TextUtils.isEmpty(itemId)) {
                JuLog.w(TAG, "goodsEditStatusDecNumberButtonClick ,itemId:" + itemId);
                UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_CHANGE_NUMER;
                CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
                utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
                UserTrack.click(context, utParamData, true);
            }
        }
    }

    /**
     * Edit-all variant of the decrease button, giving the same record as the other three quantity
     * handlers.
     */
    @Override
    public void goodsEditAllStatusDecNumberButtonClick(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            if (!TextUtils.isEmpty(itemId)) {
                JuLog.w(TAG, "goodsEditAllStatusDecNumberButtonClick ,itemId:" + itemId);
                UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_CHANGE_NUMER;
                CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
                utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
                UserTrack.click(context, utParamData, true);
            }
        }
    }

    /**
     * Opening the quantity input dialog in edit mode is not tracked.
     */
    @Override
    public void goodsEditStatusShowNumEditDialog(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Same for the edit-all quantity dialog.
     */
    @Override
    public void goodsEditAllStatusShowNumEditDialog(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Deleting an item by bringing its quantity to zero produces no tracking record here.
     */
    @Override
    public void goodsEditStatusZeroNumberDelete(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Adding to favorites from edit mode is not tracked.
     */
    @Override
    public void goodsEditStatusAddToFavorite(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Unlike the checkbox and quantity handlers, the item id is not tested for emptiness here, so
     * any ItemComponent gives a record and the id is added as returned, whether null or "".
     */
    @Override
    public void goodsGotoDetail(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            JuLog.w(TAG, "itemGotoDetail , itemId:" + itemId);
            UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_GO_TO_DETAIL;
            CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
            utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
            UserTrack.click(context, utParamData, false);
        }
    }

    /**
     * Expects a GoodsModel rather than a bare ItemComponent; the record is skipped only when
     * getItemComponent returns null, and the item id is added without an emptiness test.
     */
    @Override
    public void goodsGotoSimilar(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof GoodsModel) {
            GoodsModel item = (GoodsModel) extra;
            ItemComponent subComponent = item.getItemComponent();

            if (subComponent != null) {
                String itemId = subComponent.getItemId();
                JuLog.w(TAG, "itemGotoSimilar , itemId:" + itemId);
                UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_SIMILIAR;
                CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
                utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
                UserTrack.click(context, utParamData, true);
            }
        }
    }

    /**
     * Shares CART_BTN_GO_TO_DETAIL and the false flag with goodsGotoDetail, so opening a valid or
     * an invalid item's detail page gives the same record; only the log text differs.
     */
    @Override
    public void invalidGoodsGotoDetail(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            JuLog.w(TAG, "invalidGotoDetail , itemId:" + itemId);
            UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_GO_TO_DETAIL;
            CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
            utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
            UserTrack.click(context, utParamData, false);
        }
    }

    /**
     * Long-press on an invalid item reports CART_SHOW_INVALID_DELETE_DIALOG, separate from the
     * CART_SHOW_CONFIRM_DELETE_DIALOG used for valid items; here the id is added without an
     * emptiness test.
     */
    @Override
    public void invalidGoodsShowLongClickDialog(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            JuLog.w(TAG, "invalidOpenLongClickDialog , itemId:" + itemId);
            UTCtrlParam utCtrlParam = UTCtrlParam.CART_SHOW_INVALID_DELETE_DIALOG;
            CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
            utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
            UserTrack.click(context, utParamData, true);
        }
    }

    /**
     * Invalid-item similar search has its own constant, CART_BTN_INVALID_SIMILIAR, so unlike the
     * detail handlers it can be told apart from goodsGotoSimilar; the GoodsModel unwrapping is the
     * same.
     */
    @Override
    public void invalidGoodsGotoSimilar(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof GoodsModel) {
            GoodsModel item = (GoodsModel) extra;
            ItemComponent subComponent = item.getItemComponent();

            if (subComponent != null) {
                String itemId = subComponent.getItemId();
                JuLog.w(TAG, "invalidGotoSimilar , itemId:" + itemId);
                UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_INVALID_SIMILIAR;
                CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
                utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
                UserTrack.click(context, utParamData, true);
            }
        }
    }

    /**
     * Only confirming the clear-all-invalid dialog is recorded; the cancel handler is empty.
     */
    @Override
    public void clearAllInvalidDialogSubmitClick(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, "clearAllInvalidClick");
        UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_CLEAR_INVALID_GOODS;
        CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
        UserTrack.click(context, utParamData, true);
    }

    /**
     * Cancelling the clear-invalid dialog leaves no record.
     */
    @Override
    public void clearAllInvalidDialogCancelClick(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Select-all in the charge bar is recorded without parameters; the matching uncheck handler is
     * empty.
     */
    @Override
    public void chargeAllCheckBoxChecked(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, " chargeSelectChange  select true ");
        UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_CHECK_ALL;
        CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
        UserTrack.click(context, utParamData, true);
    }

    /**
     * Clearing select-all is not tracked.
     */
    @Override
    public void chargeAllCheckBoxUncheck(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Settlement button click; recorded without any item list, and with false as the third click
     * argument.
     */
    @Override
    public void chargeGotoSubmit(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, "goChargeSubmit");
        UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_CHARGE;
        CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
        UserTrack.click(context, utParamData, false);
    }

    /**
     * The only handler that does not use UserTrack.click: it builds an ExtParamBuilder from the
     * UTCtrlParam constant and passes it to UserTrack.ext, which takes no Context, so the incoming
     * context is unused here.
     */
    @Override
    public void chargeGotoGroupSubmit(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, "goChargeGroupSubmit");
        UTCtrlParam utCtrlParam = UTCtrlParam.EXT_CART_SEPARATE_PAY;
        ExtParamBuilder utPageData = ExtParamBuilder.make(utCtrlParam);
        UserTrack.ext(utPageData);
    }

    /**
     * The pay step itself is not tracked.
     */
    @Override
    public void chargePay(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Choosing an entry in the group-submit dialog is not tracked.
     */
    @Override
    public void chargeGroupSubmitDialogItemClick(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Adding checked items to favorites from the charge bar is not tracked.
     */
    @Override
    public void chargeAddToFavorite(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Deleting all checked items in edit mode; recorded under CART_BTN_DELETE_ALL_CHECKED with no
     * item ids, so the number of deleted items is not captured.
     */
    @Override
    public void chargeEditStatusDeleteButtonCLick(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, "chargeEditDelete ");
        UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_DELETE_ALL_CHECKED;
        CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
        UserTrack.click(context, utParamData, true);
    }

    /**
     * Share from the charge bar is not tracked.
     */
    @Override
    public void chargeGotoShare(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Delete from the long-press dialog for a valid item reports CART_BTN_DELETE_ITEM_IN_OTHER;
     * the log text matches the two edit-mode delete handlers, so logs alone do not show which path
     * ran.
     */
    @Override
    public void deleteGoodsOnLongClickDialog(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            JuLog.w(TAG, "deleteItemSystemButtonClick , itemId:" + itemId);
            UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_DELETE_ITEM_IN_OTHER;
            CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
            utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
            UserTrack.click(context, utParamData, true);
        }
    }

    /**
     * Delete in edit mode reports CART_BTN_DELETE_ITEM_IN_EDIT with the item id, which is added
     * without an emptiness test.
     */
    @Override
    public void deleteGoodsOnEditStatus(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            JuLog.w(TAG, "deleteItemSystemButtonClick , itemId:" + itemId);
            UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_DELETE_ITEM_IN_EDIT;
            CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
            utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
            UserTrack.click(context, utParamData, true);
        }
    }

    /**
     * Edit-all delete uses the same constant and log text as deleteGoodsOnEditStatus, so neither
     * record nor log distinguishes the two modes.
     */
    @Override
    public void deleteGoodsOnEditAllStatus(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            JuLog.w(TAG, "deleteItemSystemButtonClick , itemId:" + itemId);
            UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_DELETE_ITEM_IN_EDIT;
            CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
            utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
            UserTrack.click(context, utParamData, true);
        }
    }

    /**
     * Deleting an invalid item from its long-press dialog uses CART_BTN_DELETE_ITEM_IN_OTHER, the
     * same constant as deleteGoodsOnLongClickDialog, so valid and invalid deletions merge in the
     * data; only the log text differs.
     */
    @Override
    public void deleteInvalidGoodsOnLongClickDialog(Context context, String event, Object extra, Map<String, Object> params) {
        if (extra != null && extra instanceof ItemComponent) {
            ItemComponent subComponent = (ItemComponent) extra;
            String itemId = subComponent.getItemId();
            JuLog.w(TAG, "deleteInvalidItem , itemId:" + itemId);
            UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_DELETE_ITEM_IN_OTHER;
            CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
            utParamData.add(ParamType.PARAM_ITEM_ID.getName(), itemId);
            UserTrack.click(context, utParamData, true);
        }
    }

    /**
     * Confirm and cancel on the generic delete dialog are not tracked; the delete handlers above
     * cover the deletions.
     */
    @Override
    public void deleteDialogSubmitButtonClick(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Cancelling the delete dialog produces no record.
     */
    @Override
    public void deleteDialogCancelButtonClick(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Showing the group promotion dialog is not tracked.
     */
    @Override
    public void showGroupPromotionDialog(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Recorded under CART_BTN_PROMOTION_ENTER with no parameters; the shop-level shopCoudanClick
     * below is empty, so only this variant reaches tracking.
     */
    @Override
    public void tmallCoudanClick(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, "clickGoToCoudan ");
        UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_PROMOTION_ENTER;
        CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
        UserTrack.click(context, utParamData, true);
    }

    /**
     * Shop-level coudan click is not tracked.
     */
    @Override
    public void shopCoudanClick(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Shop coudan exposure is not tracked.
     */
    @Override
    public void shopCoudanExposure(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Banner navigation is not tracked.
     */
    @Override
    public void bannerGotoUrl(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Banner exposure is not tracked.
     */
    @Override
    public void bannerExposure(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Closing the banner is not tracked.
     */
    @Override
    public void bannerCloseButtonClick(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Cart tab click in the tab bar is not tracked here.
     */
    @Override
    public void tabbarCartTabClick(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Going to the home page is recorded under CART_BTN_GO_TO_HOME with false as the third
     * argument, the same flag as the other handlers noted at shopGotoShopPage.
     */
    @Override
    public void gotoHomePage(Context context, String event, Object extra, Map<String, Object> params) {
        JuLog.w(TAG, "gotoMainMeeting ");
        UTCtrlParam utCtrlParam = UTCtrlParam.CART_BTN_GO_TO_HOME;
        CtrlParamBuilder utParamData = CtrlParamBuilder.make(utCtrlParam);
        UserTrack.click(context, utParamData, false);
    }

    /**
     * Submitting an order through useNativeWaysSubmitorder records nothing.
     */
    @Override
    public void useNativeWaysSubmitorder(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Switching to modelNormal is not tracked.
     */
    @Override
    public void modelNormal(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Switching to modelDouble11 is not tracked.
     */
    @Override
    public void modelDouble11(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Guess-like toast exposure is not tracked.
     */
    @Override
    public void guessLikeToastExposure(Context context, String event, Object extra, Map<String, Object> params) {
    }

    /**
     * Guess-like toast click is not tracked; like the other empty overrides it only satisfies the
     * UserTrackListener contract.
     */
    @Override
    public void guessLikeToastClick(Context context, String event, Object extra, Map<String, Object> params) {
    }
}
