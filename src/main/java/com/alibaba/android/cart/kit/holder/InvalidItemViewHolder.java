/*
 * Renders one invalid cart item row and turns taps on it into navigation, events and tracking.
 * bindData fills the picture, action button, reason, title, find-similar button and bottom divider
 * from the InvalidItemData, and keeps the model and its ItemComponent in fields. onClick and
 * onLongClick read those fields later, so they depend on an earlier bind. A tap on the
 * find-similar button posts a show-similar event with a recommend URL, a tap on the row opens the
 * item's detail page, and a long press posts a delete event; each of these paths also posts a
 * user-track event.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartGlobal;
import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.model.InvalidItemData;
import com.alibaba.android.cart.kit.model.CartItemData;
import com.alibaba.android.cart.kit.protocol.image.ImageLoader;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.CartUtils;
import com.alibaba.android.cart.kit.utils.ColorUtils;
import com.alibaba.android.cart.kit.utils.SpmHelper;
import com.alibaba.android.cart.kit.utils.StringUtils;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.Locale;

public class InvalidItemViewHolder extends CartViewHolder<View, InvalidItemData> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Shared factory instance; every holder it makes gets InvalidItemData as its model class.
     */
    public static final IViewHolderFactory<View, InvalidItemData, InvalidItemViewHolder> FACTORY = new InvalidItemViewHolderFactory();

    protected View              bottomLine;
    protected ViewGroup         detailContainer;
    protected TextView          titleView;
    protected TextView          reasonView;
    protected TextView          similarButton;
    protected Button            actionButton;
    protected ViewGroup         iconContainer;
    protected ImageView         picView;

    /**
     * Last model passed to bindData. The click handlers read it, so a tap before the first bind
     * would find it null.
     */
    private CartItemData      itemData;
    // 无效的宝贝信息，用于跳转宝贝详情，发布埋点
    private ItemComponent itemComponent;

    public InvalidItemViewHolder(@NonNull Context context, BaseCartCore cartCore, Class modelClass) {
        super(context, cartCore, modelClass, InvalidItemViewHolder.class);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup container) {
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_listview_item_invalid, container, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        // Views are looked up on mRootView. The root gets both click and long-click listeners
        // here, while the find-similar button gets its listener only in bindData, and only when a
        // recommend URL exists.
        bottomLine = mRootView.findViewById(CartKitResources.IdResources.view_bottom_line);
        titleView = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_goods_title);
        reasonView = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_invalid_reason);
        iconContainer = (ViewGroup) mRootView.findViewById(CartKitResources.IdResources.layout_icon);
        detailContainer = (ViewGroup) mRootView.findViewById(CartKitResources.IdResources.layout_goods_detail);
        picView = (ImageView) mRootView.findViewById(CartKitResources.IdResources.imageview_goods_icon);
        similarButton = (TextView) mRootView.findViewById(CartKitResources.IdResources.button_invalid_similarity);
        actionButton = (Button) mRootView.findViewById(CartKitResources.IdResources.button_invalid);
        mRootView.setOnClickListener(this);
        mRootView.setOnLongClickListener(this);
    }

    protected void bindData(InvalidItemData model) {
        // A null model hides the whole row and leaves the fields from any earlier bind unchanged.
        if (model == null) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        mRootView.setVisibility(View.VISIBLE);
        itemData = model;
        itemComponent = itemData.getItemComponent();
        if (itemComponent != null) {
            // The picture is loaded only when the trimmed URL is non-empty; otherwise the image
            // view keeps whatever it showed before.
            String picUrl = trimSumImageSuffix(itemComponent.getPic());
            if (!TextUtils.isEmpty(picUrl)) {
                ImageLoader.loadImage(picUrl, picView);
            }
        }
        if (itemComponent != null) {
            String buttonTitle = itemComponent.getTitleInCheckBox();
            if (buttonTitle != null && buttonTitle.length() > 0) {
                actionButton.setText(buttonTitle);
            } else {
                // Falls back to the kit's default string resource when the item gives no button
                // title.
                actionButton.setText(CartKitResources.StringResources.ack_invalid);
            }

            // 按钮颜色
            String buttonColor = itemComponent.getTitleInCheckBoxColor();
            if (buttonColor != null && buttonColor.length() > 0) {
                // 0xff999999 is opaque grey in ARGB. mutate() gives this button its own drawable
                // state, so recoloring it does not change other views that share the same
                // background drawable. A background that is not a GradientDrawable is left
                // uncolored.
                int color = ColorUtils.parseColor(buttonColor, 0xff999999);
                if (actionButton.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) actionButton.getBackground().mutate()).setColor(color);
                }
            } else {
                // With no color given, the bordered background resource replaces whatever
                // background an earlier bind of this holder left.
                actionButton.setBackgroundResource(CartKitResources.DrawableResources.ack_invalid_border);
            }
        }
        // The reason line is shown only for a non-empty code message and hidden otherwise, so a
        // holder bound again never keeps the previous item's reason.
        if (itemComponent != null && itemComponent.getCodeMsg() != null && itemComponent.getCodeMsg().length() > 0) {
            reasonView.setVisibility(View.VISIBLE);
            String invalidReason = itemComponent.getCodeMsg();
            reasonView.setText(invalidReason);
        } else {
            reasonView.setVisibility(View.GONE);
        }
        if (itemComponent != null) {
            String goodsTitle = itemComponent.getTitle();
            if (!TextUtils.isEmpty(goodsTitle)) {
                titleView.setText(TextUtils.isEmpty(itemComponent.getTitle()) ? "" : goodsTitle);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        } else {
            titleView.setVisibility(View.GONE);
        }
        // The find-similar button depends only on the cart-wide recommend URL for this cart
        // source, not on the item itself.
        if (CartManager.getInstance(mEngine.getCartFrom()).getInvalidItemRecommendUrl() != null
            && !TextUtils.isEmpty(CartManager.getInstance(mEngine.getCartFrom()).getInvalidItemRecommendUrl())) {
            similarButton.setOnClickListener(this);
            similarButton.setVisibility(View.VISIBLE);
            String buttonTitleObject = CartEngine.getInstance(mEngine.getCartFrom()).getContext().getControlParas()
                    .getString("findSimilarBtnText");
            // The button text comes from the control parameter findSimilarBtnText, with the
            // literal default when that parameter is empty or missing.
            String buttonTitle = TextUtils.isEmpty(buttonTitleObject) ? "找相似" : buttonTitleObject;
            similarButton.setText(buttonTitle);
        } else {
            // INVISIBLE keeps the button's space so the row layout does not shift, and clearing
            // the listener stops the hidden button from handling taps.
            similarButton.setVisibility(View.INVISIBLE);
            similarButton.setOnClickListener(null);
        }
        // The divider under the row is hidden for the last item.
        if (itemData.getIsLastOne()) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    private String trimSumImageSuffix(String picUrl) {
        // Strips a trailing _sum.jpg. For example, abc.jpg_sum.jpg has length 15; minus 8 gives
        // substring(0, 7), which is abc.jpg. Other URLs and null come back unchanged.
        if (picUrl != null && picUrl.endsWith("_sum.jpg")) {
            picUrl = picUrl.substring(0, picUrl.length() - "_sum.jpg".length());
        }
        return picUrl;
    }


    @Override
    protected void onBind(InvalidItemData model) {
        bindData(model);
    }

    @Override
    public void onClick(View v) {
        // The recommend URL is built from the bound item and the ttid, read through
        // StringUtils.get. The spm value is then joined to it with an '&' separator.
        if (v.getId() == CartKitResources.IdResources.button_invalid_similarity) { // 找相似
            // 跳转到找相似页面，发布找相似点击事件
            String ttId = StringUtils.get(CartGlobal.INSTANCE.getTtid());
            String url = String.format(Locale.getDefault(),
                                       "%s&spm=%s",
                                       CartUtils.getInvalidRecommendUrl(itemData, ttId),
                                       SpmHelper.SpmUrlBuilder.goToSimilarFromInvalidGoods());
            // The event carries the URL so a listener can show similar items; the track event
            // records the same URL along with the item data.
            mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_SHOW_SIMILAR, mEngine)
                                               .putParam(url).build());
            UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_INVALID_GOODS_GOTO_SIMILAR)
                                               .putParam(itemData).putExtraByKeyValue("url", url).build());

        } else if (v.getId() == CartKitResources.IdResources.layout_root && itemComponent != null) { // 进入商品详情
            // Row taps are ignored when the bound item has no ItemComponent. An outer URL opens as
            // a web page, with spm joined by '&' and no extras; without an outer URL, the native
            // detail route is used.
            String detailUrl = itemComponent.getOuterUrl();
            String url;
            if (!TextUtils.isEmpty(detailUrl)) {
                // 跳转到web detail，增加埋点参数
                url = String.format(Locale.getDefault(),
                                       "%s&spm=%s",
                                       detailUrl,
                                       SpmHelper.SpmUrlBuilder.goToDetailFromValidGoods());
                NavigationFacade.openUrl(mContext, url, null);
            } else {
                // 跳转到native detail
                Bundle bundle = new Bundle();
                // The bundle passes the source tag, picture, title and price to the native detail
                // page. The real picture URL is preferred over the component's own, and a missing
                // ItemPay gives an empty price.
                bundle.putString("from", "buycart");
                if (itemData.getRealPicUrl() != null) {
                    bundle.putString("picurl", itemData.getRealPicUrl());
                } else {
                    bundle.putString("picurl", itemComponent.getPic());
                }
                bundle.putString("title", itemComponent.getTitle());
                if (itemComponent.getItemPay() != null) {
                    bundle.putString("price", itemComponent.getItemPay().getNowTitle());
                } else {
                    bundle.putString("price", "");
                }

                // The detail URL is a fixed prefix followed by the item id, .htm and an spm query
                // parameter.
                url = String.format(Locale.getDefault(),
                                       "%s%s.htm?spm=%s",
                                       "http://a.m.mall.example/i",
                                       itemComponent.getItemId(),
                                       SpmHelper.SpmUrlBuilder.goToDetailFromValidGoods());
                NavigationFacade.openUrl(mContext, url, bundle);
            }
            // Tracking runs after navigation in both branches and records whichever URL was
            // opened.
            UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_INVALID_GOODS_GOTO_DETAIL)
                                               .putParam(itemComponent).putExtraByKeyValue("url", url).build());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so Android does not also deliver a click to
        // the root when the finger lifts.
        mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_DELETE, mEngine)
                                       .putParam(itemData.getItemComponent()).build());
        // The delete event posted above carries the bound ItemComponent. The two track events then
        // record the delete and the long-press dialog being shown, both against the same
        // component.
        UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_DELETE_INVALID_GOODS_ON_LONG_CLICK_DIALOG)
                                           .putParam(itemData.getItemComponent()).build());
        UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_INVALID_GOODS_SHOW_LONG_CLICK_DIALOG)
                                           .putParam(itemComponent).build());
        return true;
    }
}
