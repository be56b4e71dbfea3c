/*
 * Turns taps on a goods row into actions on the shared GoodsViewHolder by comparing the tapped
 * view's id with the kit's resource ids. Quantity steps, the count dialog and the edit dialogs go
 * back to holder methods. Finish-edit, SKU and edit taps become CartEvents on the holder's event
 * center. Tapping the row opens the item detail page, but only outside edit mode. The listener
 * keeps no state of its own; it reads the holder's current item and goods components at click
 * time, so one instance stays valid as the holder is rebound.
 */
package com.alibaba.android.cart.kit.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartComponentUtils;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.SpmHelper;

import java.util.Locale;

/**
 * package access class
 */
class GoodsViewHolderClickListener implements View.OnClickListener {

    /**
     * Shared with the view holder; every branch reads the holder's components, context, engine and
     * event center live, so the holder must be bound before clicks arrive.
     */
    final GoodsViewHolder holder;

    GoodsViewHolderClickListener(GoodsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Ids are checked in a fixed order and only the first match runs; a view whose id matches
        // none of them is ignored.
        if (v.getId() == CartKitResources.IdResources.imagebutton_num_decrease) {
            holder.updateDecreaseState();
        } else if (v.getId() == CartKitResources.IdResources.imagebutton_num_increase) {
            holder.updateIncreaseState();
        } else if (v.getId() == CartKitResources.IdResources.textview_finish_edit) {
            // finish editing begin
            holder.mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_EDIT_GOODS_FINISH, holder.mEngine)
                    .putParam(holder.mCartGoodsComponent)
                    .build());
        } else if (v.getId() == CartKitResources.IdResources.layout_edit_sku) {
            // sku edit begin
            if (holder.mItemComponent != null) {
                // With no item component or no SKU data, a tap on the SKU area does nothing: no
                // toast, no tracking, no event.
                if (holder.mItemComponent.getSku() != null) {
                    String skuStatus = holder.mItemComponent.getSku().getSkuStatus();
                    // Only the exact status string "CAN_NOT_CHANGE_SKU" blocks editing. Any other
                    // value, or an empty one, falls through to the SKU panel.
                    if (!TextUtils.isEmpty(skuStatus) && skuStatus.equals("CAN_NOT_CHANGE_SKU")) {
                        // Priority-buy items get their own message explaining why the SKU is
                        // locked; all other locked items get the generic cannot-modify text.
                        if (CartComponentUtils.isPriorityBuyItem(holder.mItemComponent)) {
                            ACKWidgetHolder.showToast(holder.mContext,
                                    holder.mContext.getResources().getString(CartKitResources.StringResources.ack_msg_cannot_modify_sku_when_priority),
                                    Toast.LENGTH_SHORT);
                        } else {
                            ACKWidgetHolder.showToast(holder.mContext,
                                    holder.mContext.getResources().getString(CartKitResources.StringResources.ack_msg_cannot_modify),
                                    Toast.LENGTH_SHORT);
                        }
                    } else {
                        // Tracking depends on the edit mode: EDIT and EDIT_ALL each log their own
                        // key, and NON or a null component logs nothing. The SKU event below is
                        // posted in every case.
                        if (holder.mCartGoodsComponent != null) {
                            EditMode editMode = holder.mCartGoodsComponent.getEditMode();
                            if (editMode == EditMode.EDIT) {
                                UserTrackManager.postEvent(TrackEvent.Builder.page(holder.mEngine, UserTrackKey.UT_GOODS_EDIT_STATUS_SKU_CLICK)
                                        .putParam(holder.mCartGoodsComponent)
                                        .build());
                            } else if (editMode == EditMode.EDIT_ALL) {
                                UserTrackManager.postEvent(TrackEvent.Builder.page(holder.mEngine, UserTrackKey.UT_GOODS_EDIT_ALL_STATUS_SKU_CLICK)
                                        .putParam(holder.mCartGoodsComponent)
                                        .build());
                            }
                        }
                        // The goods component is passed as the event parameter even when it is
                        // null; the handler of EVENT_BIZ_SHOW_SKU has to cope with that.
                        holder.mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_SHOW_SKU, holder.mEngine)
                                .putParam(holder.mCartGoodsComponent)
                                .build());
                    }
                }
            }
        } else if (v.getId() == CartKitResources.IdResources.button_edit_num) {
            // quantity edit begin
            if (holder.mItemComponent != null) {
                // Null quantity data means the tap is ignored. A non-editable quantity shows a
                // toast instead of opening the count dialog.
                if (holder.mItemComponent.getItemQuantity() != null) {
                    if (holder.mItemComponent.getItemQuantity().isEditable()) {
                        holder.showEditCountDlg();
                    } else {
                        ACKWidgetHolder.showToast(holder.mContext, holder.mContext.getResources().getString(CartKitResources.StringResources.ack_msg_cannot_modify_count), Toast.LENGTH_SHORT);
                    }
                }
            }

        } else if (v.getId() == CartKitResources.IdResources.layout_root) {
            //非编辑态点击可以到详情
            boolean isEditMode = holder.mCartGoodsComponent != null && holder.mCartGoodsComponent.getEditMode() != EditMode.NON;
            // A null goods component counts as non-edit mode here, so the detail page still opens
            // as long as the item component is present.
            if (!isEditMode && holder.mItemComponent != null) {
                String detailUrl;
                String outterUrl = holder.mItemComponent.getOuterUrl();
                if (!TextUtils.isEmpty(outterUrl)) {
                    // The outer URL is used as given, with the spm parameter joined using "&"; no
                    // Bundle is passed on this path.
                    detailUrl = String.format(Locale.getDefault(), "%s&spm=%s", outterUrl, SpmHelper.SpmUrlBuilder.goToDetailFromValidGoods());
                    NavigationFacade.openUrl(holder.mContext, detailUrl, null);
                } else {
                    // Without an outer URL, the detail page gets a Bundle holding the source tag,
                    // picture, title and price.
                    Bundle params = new Bundle();
                    params.putString("from", "buycart");//from代表从购物车跳转到详情
                    // The real picture URL, which RealPicUrlLoadListener stores on the goods
                    // component after the image loads, takes priority over the item's own pic
                    // field.
                    if (holder.mCartGoodsComponent != null && holder.mCartGoodsComponent.getRealPicUrl() != null) {
                        params.putString("picurl", holder.mCartGoodsComponent.getRealPicUrl());
                    } else {
                        params.putString("picurl", holder.mItemComponent.getPic());
                    }
                    params.putString("title", holder.mItemComponent.getTitle());
                    if (holder.mItemComponent.getItemPay() != null) {
                        params.putString("price", holder.mItemComponent.getItemPay().getNowTitle());
                    } else {
                        // With no pay info the price is sent as an empty string rather than left
                        // out of the Bundle.
                        params.putString("price", "");
                    }
                    // The URL is built as a fixed prefix, then the item id, then ".htm?spm=" and
                    // the spm value; for item id 123 it ends in "123.htm?spm=" plus the spm.
                    detailUrl = String.format(Locale.getDefault(), "%s%s.htm?spm=%s", "http://a.m.taobao.com/i", holder.mItemComponent.getItemId(), SpmHelper.SpmUrlBuilder.goToDetailFromValidGoods());
                    NavigationFacade.openUrl(holder.mContext, detailUrl, params);
                }
                // Logged after either navigation path, with the URL actually opened attached under
                // "url".
                UserTrackManager.postEvent(TrackEvent.Builder.page(holder.mEngine, UserTrackKey.UT_GOODS_GOTO_DETAIL).putParam(holder.mItemComponent).putExtraByKeyValue("url", detailUrl).build());
            }
        } else if (v.getId() == CartKitResources.IdResources.item_goods_edit) {
            // edit component begin
            if (holder.mCartGoodsComponent != null) {
                EditMode editMode = holder.mCartGoodsComponent.getEditMode();
                // The edit-button click is tracked only when the component is in NON mode, so only
                // taps that enter editing are logged.
                if (editMode != null && editMode == EditMode.NON) {
                    //非编辑状态点击编辑
                    UserTrackManager.postEvent(TrackEvent.Builder.page(holder.mEngine, UserTrackKey.UT_SHOP_EDIT_BUTTON_CLICK)
                            .putParam(holder.mCartGoodsComponent)
                            .build());
                }
                // Posted in every edit mode; the event handler decides whether the tap enters or
                // leaves editing.
                holder.mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_EDIT_GOODS, holder.mEngine)
                        .putParam(holder.mCartGoodsComponent)
                        .build());
            }
        }
    }
}
