/*
 * Drives the cart's bottom bar: a check-all box, the total price with fee and discount memos, a
 * charge button, a stack of cross-shop promotion rows, and delete, favourite and share actions
 * that replace the price area in edit modes. onCreateView inflates the layout, and onViewCreated
 * caches the child views and registers this instance as their click and checked-change listener.
 * Each onBind stores the component in mBottomChargeComponent and rewrites visibility, texts and
 * layout sizes from its footer. Click and check handlers read that stored component and the
 * engine's checked goods, then post cart events to the event center and tracking events to
 * UserTrackManager.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.model.BottomChargeComponent;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEditor;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.extra.source.SourceMetaService;
import com.alibaba.android.cart.kit.feature.CartFeatureProtocol;
import com.alibaba.android.cart.kit.protocol.data.DataSourceRegistry;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.CartUtils;
import com.alibaba.android.cart.kit.utils.ColorUtils;
import com.alibaba.android.cart.kit.utils.DensityUtils;
import com.alibaba.android.cart.kit.utils.ImageLayoutUtils;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.alibaba.android.cart.kit.utils.PriceRenderer;
import com.alibaba.android.cart.kit.utils.StringUtils;
import com.alibaba.android.cart.kit.utils.ViewStyleUtils;
import com.alibaba.android.cart.kit.view.IconFontTextView;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.GroupCommitData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent2;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;
import com.taobao.wireless.trade.mcart.sdk.utils.CheckResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部栏 ViewHolder
 */
public class BottomChargeViewHolder extends CartViewHolder<View, BottomChargeComponent> implements View.OnClickListener,
                                                                                                   CompoundButton.OnCheckedChangeListener {

    /**
     * Shared factory through which holders of this type are created for BottomChargeComponent
     * data.
     */
    public static final IViewHolderFactory<View, BottomChargeComponent, BottomChargeViewHolder> FACTORY =
            new BottomChargeViewHolderFactory();

    /**
     * 底部栏
     */
    protected ViewGroup mLayoutNormalStatus;

    /**
     * 动态跨店满减
     */
    protected ViewGroup mDynamicPromotionContainer;
    /**
     * Divider drawn above the promotion container; onBind always shows or hides it together with
     * the container.
     */
    protected View  mDynamicPromotionSplitLine;

    /**
     * 底部栏"高度可变"的"底部容器
     */
    protected ViewGroup mChargeBarContainer;

    /**
     * 正常状态"高度不变"的容器
     */
    protected CheckBox mCheckboxCharge;
    /**
     * Icon text view that mirrors the checkbox state; setIconChecked keeps its selected flag and
     * glyph in step with mCheckboxCharge.
     */
    protected TextView mIconCheckboxCharge;
    protected TextView mCheckboxLabel;
    protected TextView mTextViewPriceLabel;
    protected TextView mTextViewPrice;
    /**
     * Fee memo next to the price; detectChargePromotionSpaceExceed may hide it when its measured
     * text does not fit.
     */
    protected TextView mTextViewExtraFeeMemo;
    /**
     * Discount memo whose text source, colour and style key depend on which onBind branch is
     * taken.
     */
    protected TextView mTextViewDiscountMemo;
    /**
     * 结算按钮
     */
    protected Button mButtonCharge;

    /**
     * 管理状态下控件
     */
    protected View mViewDelete;
    /**
     * Edit-mode actions: delete, move to favourites and share; all three are hidden in
     * EditMode.NON.
     */
    protected View mViewAddFavourite;

    /**
     * Its tag holds the share url set in onBind, which onClick forwards with the share event.
     */
    protected View mViewCartShare;

    /**
     * Last bound component; null until the first onBind, and onCheckedChanged ignores events while
     * it or its footer is null.
     */
    protected BottomChargeComponent mBottomChargeComponent = null;

    /**
     * Feature service taken from the core once at construction; its support() selects the middle
     * memo layout in onBind.
     */
    protected CartFeatureProtocol mVenusManager;

    public BottomChargeViewHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> cartCore,
                                  Class<? extends BottomChargeComponent> clazz) {
        super(context, cartCore, clazz, BottomChargeViewHolder.class);
        // Looked up here so onBind need not query the core on every bind.
        mVenusManager = cartCore.getService(CartFeatureProtocol.class);
    }

    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        // Inflated without attaching to the parent; the parent only supplies layout params, and
        // the host attaches the view itself.
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_bottom_charge_view, parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        mDynamicPromotionSplitLine = view.findViewById(CartKitResources.IdResources.view_dynamic_promotions_top_line);
        mDynamicPromotionContainer = (ViewGroup) view.findViewById(
                CartKitResources.IdResources.layout_dynamic_promotions_container);

        /* 底部栏 整个容器 */
        mChargeBarContainer = (ViewGroup) view.findViewById(
                CartKitResources.IdResources.layout_bottom_charge_bar_container);
        mCheckboxCharge = (CheckBox) view.findViewById(CartKitResources.IdResources.checkbox_charge);
        mIconCheckboxCharge = (TextView) view.findViewById(CartKitResources.IdResources.icon_checkbox_charge);
        mCheckboxLabel = (TextView) view.findViewById(CartKitResources.IdResources.textview_cart_check_all);
        mTextViewPriceLabel = (TextView) view.findViewById(
                CartKitResources.IdResources.tv_bottom_charge_closingcost_label);
        mTextViewPrice = (TextView) view.findViewById(CartKitResources.IdResources.tv_charge_closingcost_price);
        mTextViewExtraFeeMemo = (TextView) view.findViewById(
                CartKitResources.IdResources.tv_bottom_charge_extra_fee_memo);
        mTextViewDiscountMemo = (TextView) view.findViewById(
                CartKitResources.IdResources.tv_bottom_charge_discount_memo);
        mButtonCharge = (Button) view.findViewById(CartKitResources.IdResources.button_cart_charge);

        mViewDelete = view.findViewById(CartKitResources.IdResources.tv_cart_delete);
        mViewAddFavourite = view.findViewById(CartKitResources.IdResources.tv_cart_fav);
        mViewCartShare = view.findViewById(CartKitResources.IdResources.tv_cart_share);
        // Container of the normal (non-edit) price and charge area; its visibility also gates
        // detectChargePromotionSpaceExceed.
        mLayoutNormalStatus = (ViewGroup) view.findViewById(CartKitResources.IdResources.layout_normal_status);

        // 当前色值
        Drawable bg = mContext.getResources().getDrawable(CartKitResources.DrawableResources.ack_bg_gradient_orange_b);
        // The button gets a fixed gradient background and white text at creation; onApplyStyle may
        // restyle it later through the "bottomCharge_submit" key.
        mButtonCharge.setBackgroundDrawable(bg);
        mButtonCharge.setTextColor(Color.WHITE);

        // Listeners are set once here; onBind only detaches and reattaches the checkbox listener
        // around programmatic state changes.
        mViewDelete.setOnClickListener(this);
        mViewAddFavourite.setOnClickListener(this);
        mViewCartShare.setOnClickListener(this);
        mCheckboxCharge.setOnCheckedChangeListener(this);
        mButtonCharge.setOnClickListener(this);
        // Tapping the label toggles the checkbox, which then runs onCheckedChanged like a direct
        // tap.
        mCheckboxLabel.setOnClickListener(this);
    }

    @Override
    protected void onBind(BottomChargeComponent data) {
        // Stored before the early return so the handlers always see the latest component, even
        // while the bar is hidden.
        mBottomChargeComponent = data;
        CartEditor cartEditor = mEngine.getService(CartEditor.class);
        FooterComponent footerComponent = data.getFooterComponent();
        // With no footer or no goods in the cart the bar is hidden and nothing else is rendered,
        // so hidden views keep their previous texts.
        if (footerComponent == null || cartEditor.goodsCount() == 0) {
            // The parent container is hidden too, so the host area does not stay visible around an
            // invisible bar.
            if (mRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mRootView.getParent()).setVisibility(View.GONE);
            }
            mRootView.setVisibility(View.GONE);
            return;
        } else {
            if (mRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mRootView.getParent()).setVisibility(View.VISIBLE);
            }
            mRootView.setVisibility(View.VISIBLE);
        }
        // EditMode.NON is normal browsing: the price and charge area shows and the management
        // actions hide; any other mode swaps them and also clears the promotion rows.
        if (data.getEditMode() == EditMode.NON) {
            mLayoutNormalStatus.setVisibility(View.VISIBLE);
            mViewAddFavourite.setVisibility(View.GONE);
            mViewDelete.setVisibility(View.GONE);
            mViewCartShare.setVisibility(View.GONE);
        } else {
            mDynamicPromotionSplitLine.setVisibility(View.GONE);
            mDynamicPromotionContainer.setVisibility(View.GONE);
            mDynamicPromotionContainer.removeAllViews();
            mLayoutNormalStatus.setVisibility(View.GONE);
            mViewAddFavourite.setVisibility(View.VISIBLE);
            mViewDelete.setVisibility(View.VISIBLE);

            // The share url comes from the data source registry with an empty default; an empty
            // value means the share action is not offered.
            String shareUrl = DataSourceRegistry.get("share_source", "share_url", "");
            if (TextUtils.isEmpty(shareUrl)) {
                mViewCartShare.setVisibility(View.GONE);
            } else {
                mViewCartShare.setVisibility(View.VISIBLE);
                mViewCartShare.setTag(shareUrl);
                int screenWidth = DensityUtils.screenWidth(mContext);
                // On screens no wider than 320dp the delete action is fixed at 58dp; this width is
                // not reset when a later bind happens on a wider screen.
                if (screenWidth <= DensityUtils.dp2px(mContext, 320)) {
                    ViewGroup.LayoutParams params = mViewDelete.getLayoutParams();
                    params.width = DensityUtils.dp2px(mContext, 58);
                    mViewDelete.setLayoutParams(params);
                }
            }
        }
        // Height goes back to 50dp on every bind before detectChargePromotionSpaceExceed may add
        // to it; without the reset, each bind would stack another text height on top of the last.
        resetChargeBarDefaultHeight();
        // In EDIT_ALL the promotion, price and memo rendering is skipped entirely; only the button
        // text and check-all state below are updated.
        if (EditMode.EDIT_ALL != data.getEditMode()) {
            // Promotion rows are shown only when online, with a pay component, a single currency
            // symbol and at least one promotion in the list.
            if (footerComponent != null && NetworkUtils.available(mContext) &&
                    footerComponent.getPay() != null &&
                    !footerComponent.getPay().isMultipleCurrencySymbol() &&
                    footerComponent.getDynamicCrossShopPromotions() != null &&
                    footerComponent.getDynamicCrossShopPromotions().size() > 0) {
                // Old rows are removed first so rebinding does not duplicate them.
                mDynamicPromotionContainer.removeAllViews();
                mDynamicPromotionSplitLine.setVisibility(View.VISIBLE);
                mDynamicPromotionContainer.setVisibility(View.VISIBLE);
                List<PromotionComponent2> promotionComponentList = footerComponent.getDynamicCrossShopPromotions();
                // Row minimum height is 40dp for a single promotion and 28dp for each row when
                // there are two or more; for example three promotions give three rows of at least
                // 28dp.
                int containerMinimumHeight = DensityUtils.dp2px(mContext, 40);
                int priomotionSize = promotionComponentList.size();
                if (priomotionSize > 1) {
                    containerMinimumHeight = DensityUtils.dp2px(mContext, 28);
                }
                for (int i = 0; i < priomotionSize; i++) {
                    PromotionComponent2 promotion = promotionComponentList.get(i);
                    View dynamicPromotionItem = generateDynamicPromotionItemView(promotion, containerMinimumHeight);
                    // Promotions without a title produce no view and are skipped.
                    if (dynamicPromotionItem != null) {
                        mDynamicPromotionContainer.addView(dynamicPromotionItem);
                    }
                }
            } else {
                mDynamicPromotionSplitLine.setVisibility(View.GONE);
                mDynamicPromotionContainer.setVisibility(View.GONE);
                mDynamicPromotionContainer.removeAllViews();
            }
            // Clears the price label's vertical centering; the branches below that show only the
            // fee memo turn it back on.
            setChargeLineVerticalGravity(false);

            if (footerComponent != null && footerComponent.getPay() != null) {
                PayComponent payComponent = footerComponent.getPay();

                // price
                String newPrice = payComponent.getPriceTitle();
                // The currency symbol is passed to the price renderer alongside the price text.
                String symbol = payComponent.getCurrencySymbol();

                // The formatted price is compared with the view's current text so an unchanged
                // value skips re-rendering; an empty price title leaves the old text in place.
                if (!TextUtils.isEmpty(newPrice)) {
                    String oldPrice = mTextViewPrice.getText().toString();
                    newPrice = DensityUtils.delZeroAndDot(newPrice);
                    if (newPrice != null && !newPrice.equals(oldPrice)) {
                        PriceRenderer.renderBottomChargePrice(mTextViewPrice, newPrice, symbol);
                    }
                }

                // Three memo layouts follow: one when the engine comes from TSM, one when the
                // feature service is supported, and a default one.
                if (mEngine.comesFromTSM()) {
                    mTextViewExtraFeeMemo.setVisibility(View.GONE);
                    mTextViewDiscountMemo.setTextColor(mContext.getResources().getColor(
                            CartKitResources.ColorResources.ack_text_accessory));
                    ViewStyleUtils.renderSingleView(mTextViewDiscountMemo, "bottomCharge_discountMemoMkt");
                    // Without a TSM total discount only the discount memo shows, carrying the post
                    // title; with one, the discount memo shows the discount and the fee memo shows
                    // the post title in brackets, e.g. a post title "X" becomes " (X)".
                    if (TextUtils.isEmpty(payComponent.getTsmTotalDiscount())) {
                        mTextViewDiscountMemo.setVisibility(View.VISIBLE);
                        DensityUtils.setTextViewText(mTextViewDiscountMemo, payComponent.getPostTitle());
                    } else {
                        // Narrows the charge button on small screens to leave room for both memos.
                        autoScaleChargeButtonWidth();
                        // 此种情况 需要显示运费，运费就是原先的msg
                        mTextViewExtraFeeMemo.setVisibility(View.VISIBLE);
                        mTextViewDiscountMemo.setVisibility(View.VISIBLE);
                        DensityUtils.setTextViewText(mTextViewDiscountMemo, payComponent.getTsmTotalDiscount());
                        String shippingPriceString =
                                TextUtils.isEmpty(payComponent.getPostTitle()) ? "" : " (" + payComponent.getPostTitle() + ")";
                        DensityUtils.setTextViewText(mTextViewExtraFeeMemo, shippingPriceString);
                    }
                } else if (mVenusManager.support()) {
                    autoScaleChargeButtonWidth();
                    // Here the fee memo is hidden with multiple currency symbols or without
                    // network, and shown otherwise.
                    if (payComponent.isMultipleCurrencySymbol() || !NetworkUtils.available(mContext)) {
                        mTextViewExtraFeeMemo.setVisibility(View.GONE);
                    } else {
                        mTextViewExtraFeeMemo.setVisibility(View.VISIBLE);
                    }
                    mTextViewDiscountMemo.setVisibility(View.GONE);
                    mTextViewDiscountMemo.setTextColor(mContext.getResources()
                            .getColor(CartKitResources.ColorResources.ack_orange_2));
                    ViewStyleUtils.renderSingleView(mTextViewDiscountMemo, "bottomCharge_discountMemo");

                    DensityUtils.setTextViewText(mTextViewExtraFeeMemo, payComponent.getPostTitle());
                    String discountTips = payComponent.getTotalDiscountTitle();

                    // A non-empty total discount title fills the discount memo; otherwise only the
                    // fee memo shows and the price label is vertically centered.
                    if (!TextUtils.isEmpty(discountTips)) {
                        mTextViewDiscountMemo.setVisibility(View.VISIBLE);
                        mTextViewDiscountMemo.setText(discountTips);
                    } else {
                        autoScaleChargeButtonWidth();
                        setChargeLineVerticalGravity(true);
                        mTextViewExtraFeeMemo.setVisibility(View.VISIBLE);
                        mTextViewDiscountMemo.setVisibility(View.GONE);
                        DensityUtils.setTextViewText(mTextViewExtraFeeMemo, payComponent.getPostTitle());
                    }
                } else {
                    // Default layout: the fee memo always shows the post title, and the price
                    // label is vertically centered.
                    autoScaleChargeButtonWidth();
                    setChargeLineVerticalGravity(true);
                    mTextViewExtraFeeMemo.setVisibility(View.VISIBLE);
                    mTextViewDiscountMemo.setTextColor(mContext.getResources()
                            .getColor(CartKitResources.ColorResources.ack_orange_2));
                    ViewStyleUtils.renderSingleView(mTextViewDiscountMemo, "bottomCharge_discountMemo");

                    List<CartComponent> validList = CartUtils.getCheckedGoodsItems(mEngine.getCartFrom());
                    // Discount tips show only when at least one goods item is checked and the tips
                    // are non-empty; otherwise the memo is hidden and its text cleared.
                    if (validList != null && validList.size() > 0 && !TextUtils.isEmpty(payComponent.getDiscountTips())) {
                        mTextViewDiscountMemo.setVisibility(View.VISIBLE);
                        mTextViewDiscountMemo.setText(payComponent.getDiscountTips());
                    } else {
                        mTextViewDiscountMemo.setVisibility(View.GONE);
                        mTextViewDiscountMemo.setText("");
                    }
                    DensityUtils.setTextViewText(mTextViewExtraFeeMemo, payComponent.getPostTitle());
                }
            }

            // footerComponent cannot be null here because of the early return above; when the
            // memos do not fit, the check-all label is hidden to give them its width.
            boolean discountExceed = footerComponent.getPay() != null
                    && detectChargePromotionSpaceExceed(footerComponent.getPay());
            mCheckboxLabel.setVisibility(discountExceed ? View.GONE : View.VISIBLE);
        }
        // A positive quantity shows the count and makes the button clickable; zero shows "0"
        // without changing clickability; a missing quantity shows the plain label and disables
        // clicks.
        if (footerComponent.getQuantity() != null) {
            if (footerComponent.getQuantity().getValue() > 0) {
                mButtonCharge.setText(mContext.getResources()
                        .getString(CartKitResources.StringResources.ack_charge_with_count,
                                footerComponent.getQuantity().getValue() + ""));
                mButtonCharge.setClickable(true);
            } else {
                mButtonCharge.setText(mContext.getResources()
                        .getString(CartKitResources.StringResources.ack_charge_with_count, "0"));
            }
        } else {
            // Here the resource id overload of setText is used, so the label comes from string
            // resources.
            mButtonCharge.setText(CartKitResources.StringResources.ack_charge);
            mButtonCharge.setClickable(false);
        }
        if (footerComponent.getCheckAll() != null) {
            if (footerComponent.getCheckAll().isChecked()) {
                // The listener is detached while syncing the checkbox to the model, so this
                // programmatic change posts no check event and no tracking, then it is reattached.
                mCheckboxCharge.setOnCheckedChangeListener(null);
                mCheckboxCharge.setChecked(true);
                setIconChecked(true);
                mCheckboxCharge.setOnCheckedChangeListener(this);
                // The content description names the action a tap would perform: cancel select-all
                // when checked, select all when unchecked.
                mCheckboxCharge.setContentDescription("取消全选");
            } else {
                mCheckboxCharge.setOnCheckedChangeListener(null);
                mCheckboxCharge.setChecked(false);
                setIconChecked(false);
                mCheckboxCharge.setContentDescription("全选");
                mCheckboxCharge.setOnCheckedChangeListener(this);
            }
        }
    }

    /**
     * Builds one promotion row, or returns null when the promotion has no title. Inflated with a
     * null parent, so the row gets default layout params when added to the container.
     */
    private View generateDynamicPromotionItemView(PromotionComponent2 promotion, int containerMinimumHeight) {
        View result = null;
        if (!TextUtils.isEmpty(promotion.getTitle())) {
            View promotionView = LayoutInflater.from(mContext).inflate(CartKitResources.LayoutResources.ack_bottom_dynamic_cross_shop_promotion, null);
            LinearLayout promotionItemContainer = (LinearLayout) promotionView.findViewById(CartKitResources.IdResources.layout_root_dynamic_promotion);
            ImageView icon = (ImageView) promotionView.findViewById(CartKitResources.IdResources.iv_dynamic_promotion_item_icon);
            TextView title = (TextView) promotionView.findViewById(CartKitResources.IdResources.tv_dynamic_promotion_item_text);
            LinearLayout nextTitleLayout = (LinearLayout) promotionView.findViewById(CartKitResources.IdResources.layout_dynamic_promotion_gather_order);
            TextView nextTitle = (TextView) promotionView.findViewById(CartKitResources.IdResources.tv_dynamic_promotion_next_title);
            IconFontTextView nextTitleArrow = (IconFontTextView) promotionView.findViewById(CartKitResources.IdResources.icon_dynamic_promotion_right_arrow);
            promotionItemContainer.setMinimumHeight(containerMinimumHeight);
            if (!TextUtils.isEmpty(promotion.getColor())) {
                // An unparsable colour string falls back to opaque white.
                promotionItemContainer.setBackgroundColor(ColorUtils.parseColor(promotion.getColor(), 0xFFFFFFFF));
            }
            ImageLayoutUtils.setImageViewLayout(icon, promotion.getIcon());
            title.setText(promotion.getTitle());
            // The follow-up link needs both a next title and a url; missing either hides the link
            // area entirely.
            if (TextUtils.isEmpty(promotion.getNextTitle()) || TextUtils.isEmpty(promotion.getUrl())) {
                nextTitleLayout.setVisibility(View.GONE);
            } else {
                nextTitleLayout.setVisibility(View.VISIBLE);
                nextTitle.setText(promotion.getNextTitle());
                String nextTitleUrl = promotion.getUrl();
                // The listener gets this holder and the url to open when the link is tapped.
                nextTitleLayout.setOnClickListener(new BottomChargeUrlClickListener(this, nextTitleUrl));
            }
            // Style keys are applied after the texts are set, per element of the row.
            ViewStyleUtils.renderSingleView(icon, "bottomCharge_dynamic_promotion_rule");
            ViewStyleUtils.renderSingleView(title, "bottomCharge_dynamic_promotion_title");
            ViewStyleUtils.renderSingleView(nextTitle, "bottomCharge_dynamic_promotion_next_title");
            ViewStyleUtils.renderSingleView(nextTitleArrow, "bottomCharge_dynamic_promotion_next_title_arrow");
            result = promotionView;
        }
        return result;
    }

    /**
     * Checks whether the memos fit beside the price in the normal single-currency layout, growing
     * the bar or hiding the fee memo if not; returns true when the check-all label should be
     * hidden to free space.
     */
    private boolean detectChargePromotionSpaceExceed(PayComponent payComponent) {
        boolean exceed = false;
        // In edit modes the normal area is hidden, so the result is always false there.
        if (mLayoutNormalStatus != null && mLayoutNormalStatus.getVisibility() == View.VISIBLE) {
            final int PROMOTION_SIDE_PADDING = DensityUtils.dp2px(mContext, 2);
            String extraFeeMemo = payComponent.getPostTitle();
            String discountMemo = payComponent.getTotalDiscountTitle();
            // The discount text measured is the TSM total discount for TSM carts, otherwise the
            // total discount title.
            String extraTspInfo = null;
            if (mEngine.comesFromTSM()) {
                extraTspInfo = payComponent.getTsmTotalDiscount();
            } else {
                extraTspInfo = discountMemo;
            }
            if (!payComponent.isMultipleCurrencySymbol()) {
                int space = ((RelativeLayout.LayoutParams) mButtonCharge.getLayoutParams()).leftMargin;
                // Space left of the button: screen width minus button width, its left margin,
                // checkbox and label widths, all taken from the last measure pass. Example: 1080 -
                // 240 - 20 - 60 - 100 = 660 pixels.
                int leftSpace =
                        DensityUtils.screenWidth(mContext) - mButtonCharge.getMeasuredWidth() - space - mCheckboxCharge
                                .getMeasuredWidth() - mCheckboxLabel.getMeasuredWidth();
                Rect boundsDiscount = DensityUtils.getTextContentRect(mTextViewDiscountMemo.getPaint(), extraTspInfo);
                int discountMemoWidth = boundsDiscount == null ? 0 : boundsDiscount.width();
                // A discount wider than the free space marks an overflow; if it still does not fit
                // with the label's width added back plus 2dp, the bar grows by the text height.
                // With 660 free and a 100 label, 700 only hides the label; 800 also grows the bar.
                if (discountMemoWidth >= leftSpace) {
                    if (discountMemoWidth + PROMOTION_SIDE_PADDING > (leftSpace + mCheckboxLabel.getMeasuredWidth())) {
                        int discountMemoHeight = boundsDiscount == null ? 0 : boundsDiscount.height();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChargeBarContainer.getLayoutParams();
                        params.height = params.height + discountMemoHeight;
                        mChargeBarContainer.setLayoutParams(params);
                    }
                    exceed = true;
                }
                Rect boundOrderFee = DensityUtils.getTextContentRect(mTextViewExtraFeeMemo.getPaint(), extraFeeMemo);
                int orderMoneyWidth = boundOrderFee == null ? 0 : boundOrderFee.width();
                int rightSpace = ((RelativeLayout.LayoutParams) mTextViewExtraFeeMemo.getLayoutParams()).rightMargin;
                int extraPriceWidth = mTextViewPriceLabel.getMeasuredWidth();
                Rect boundPrice = DensityUtils.getTextContentRect(mTextViewPrice.getPaint(), StringUtils.get(mTextViewPrice.getText()));
                // For the fee memo the free space is reduced further by the price label width, the
                // rendered price width and the memo's right margin.
                int newLeftSpace = leftSpace - extraPriceWidth - (boundPrice == null ? 0 : boundPrice.width()) - rightSpace;
                if (orderMoneyWidth >= newLeftSpace) {
                    // Same test as for the discount, but a fee memo that is too wide is hidden
                    // instead of growing the bar.
                    if (orderMoneyWidth + PROMOTION_SIDE_PADDING >= (newLeftSpace + mCheckboxLabel.getMeasuredWidth())) {
                        // the extra fee memo is hidden, so it no longer counts as exceeding
                        mTextViewExtraFeeMemo.setVisibility(View.GONE);
                    } else {
                        // It fits once the label's width is freed, so it stays visible and the
                        // label is hidden.
                        mTextViewExtraFeeMemo.setVisibility(View.VISIBLE);
                        exceed = true;
                    }
                }
            }
        }
        return exceed;
    }

    /**
     * Baseline bar height of 50dp that detectChargePromotionSpaceExceed may enlarge.
     */
    private void resetChargeBarDefaultHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChargeBarContainer.getLayoutParams();
        params.height = DensityUtils.dp2px(mContext, 50);
        mChargeBarContainer.setLayoutParams(params);
    }

    /**
     * Passing true adds CENTER_VERTICAL to the price label; false clears the rule by setting it to
     * 0.
     */
    private void setChargeLineVerticalGravity(boolean right) {
        if (mTextViewPriceLabel != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTextViewPriceLabel.getLayoutParams();
            if (right) {
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            } else {
                params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            }
        }
    }

    /**
     * Compares the raw pixel width with 720 and then sets the button to 80dp; on wider screens the
     * current width is left unchanged.
     */
    private void autoScaleChargeButtonWidth() {
        int screenWidth = DensityUtils.screenWidth(mContext);
        if (screenWidth <= 720) {
            ViewGroup.LayoutParams params = mButtonCharge.getLayoutParams();
            params.width = DensityUtils.dp2px(mContext, 80);
            mButtonCharge.setLayoutParams(params);
        }
    }

    /**
     * Applies the configured style keys to the bar's fixed views after the base styling.
     */
    @Override
    protected void onApplyStyle() {
        super.onApplyStyle();
        ViewStyleUtils.renderSingleView(mButtonCharge, "bottomCharge_submit");
        ViewStyleUtils.renderSingleView(mViewCartShare, "bottomCharge_share");
        ViewStyleUtils.renderSingleView(mViewAddFavourite, "bottomCharge_addFav");
        ViewStyleUtils.renderSingleView(mViewDelete, "bottomCharge_delete");
        ViewStyleUtils.renderSingleView(mTextViewPrice, "bottomCharge_price");
        ViewStyleUtils.renderSingleView(mIconCheckboxCharge, "bottomCharge_checkBox");
        ViewStyleUtils.renderSingleView(mDynamicPromotionSplitLine, "bottomCharge_dynamicPromotionSplitLine");
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; ids without a branch are ignored.
        if (v.getId() == CartKitResources.IdResources.button_cart_charge) {// 结算
            // charge() returns null when submission is blocked, so only a non-null list leads to
            // the submit event.
            List<ItemComponent> items = charge();
            if (items != null) {
                Map<String, String> extraParams = new HashMap<>();
                SourceMetaService sourceMetaService = mEngine.getService(SourceMetaService.class);
                // Source metadata is added only when the service exists and reports support;
                // otherwise extraParams stays empty.
                if (sourceMetaService != null && sourceMetaService.support()) {
                    StringBuilder itemIdBuilder = new StringBuilder();
                    StringBuilder shopIdBuilder = new StringBuilder();
                    try {
                        // Item and shop ids are comma-joined and the trailing comma removed, e.g.
                        // items 1 and 2 give "1,2"; charge only returns non-empty lists, so there
                        // is always a comma to remove.
                        for (ItemComponent item : items) {
                            itemIdBuilder.append(item.getItemId())
                                    .append(",");
                            shopIdBuilder.append(item.getShopId())
                                    .append(",");
                        }
                        itemIdBuilder.deleteCharAt(itemIdBuilder.length() - 1);
                        shopIdBuilder.deleteCharAt(shopIdBuilder.length() - 1);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    extraParams.put("Itemid", itemIdBuilder.toString());
                    extraParams.put("Shopid", shopIdBuilder.toString());
                    Map<String, String> sourceMeta = sourceMetaService.parseSourceMeta(mEngine.getContext());
                    String promotionBusinessId = sourceMeta == null ? null : sourceMeta.get("promotionBusinessId");
                    // A missing promotionBusinessId is replaced by a single space, so the Source
                    // key is always present.
                    if (promotionBusinessId == null) {
                        promotionBusinessId = " ";
                    }
                    extraParams.put("Source", promotionBusinessId);
                }

                // The submit event carries the checked items; tracking then sends the same items
                // plus the source extras.
                CartEvent event =
                        CartEvent.Builder.of(EventCodes.EVENT_BIZ_SUBMIT, mEngine).putParam(items).build();
                mEventCenter.postEvent(event);

                TrackEvent trackEvent = TrackEvent.Builder.page(mEngine, UserTrackKey.UT_CHARGE_GOTO_SUBMIT)
                        .putParam(items).putExtraByMap(extraParams).build();
                UserTrackManager.postEvent(trackEvent);
            }
        } else if (v.getId() == CartKitResources.IdResources.textview_cart_check_all) {// 全选或者反选
            // Flipping the checkbox triggers onCheckedChanged through the listener set in
            // onViewCreated.
            mCheckboxCharge.setChecked(!mCheckboxCharge.isChecked());
        } else if (v.getId() == CartKitResources.IdResources.tv_cart_delete) {// 删除
            // Deleting needs at least one checked goods item; otherwise a "nothing selected" toast
            // is shown and no event is posted.
            List<CartComponent> goods = CartUtils.getCheckedGoodsItems(mEngine.getCartFrom());
            if (goods != null && goods.size() > 0) {
                CartEvent event = CartEvent.Builder.of(EventCodes.EVENT_BIZ_DELETE, mEngine)
                        .putParam(goods)
                        .putExtraByKeyValue("isCombo", false)
                        .build();
                mEventCenter.postEvent(event);

                TrackEvent trackEvent =
                        TrackEvent.Builder.page(mEngine, UserTrackKey.UT_CHARGE_EDIT_STATUS_DELETE_BUTTON_CLICK)
                                .putParam(goods).build();
                UserTrackManager.postEvent(trackEvent);
            } else {
                ACKWidgetHolder.showToast(mContext, CartKitResources.StringResources.ack_msg_select_none, Toast.LENGTH_SHORT);
            }
        } else if (v.getId() == CartKitResources.IdResources.tv_cart_fav) {// 移入收藏
            // Moving to favourites follows the same rule: checked goods are required, otherwise
            // the toast is shown.
            List<CartComponent> goods = CartUtils.getCheckedGoodsItems(mEngine.getCartFrom());
            if (goods != null && goods.size() > 0) {
                CartEvent event = CartEvent.Builder.of(EventCodes.EVENT_BIZ_ADD_FAVOURITE, mEngine).putParam(goods)
                        .build();
                mEventCenter.postEvent(event);

                TrackEvent trackEvent =
                        TrackEvent.Builder.page(mEngine, UserTrackKey.UT_CHARGE_ADD_TO_FAVORITE).putParam(goods).build();
                UserTrackManager.postEvent(trackEvent);
            } else {
                ACKWidgetHolder.showToast(mContext, CartKitResources.StringResources.ack_msg_select_none, Toast.LENGTH_SHORT);
            }
        } else if (v.getId() == CartKitResources.IdResources.tv_cart_share) {// 分享
            // Sharing also requires checked goods and forwards the url stored in the view's tag by
            // onBind.
            List<CartComponent> goods = CartUtils.getCheckedGoodsItems(mEngine.getCartFrom());
            if (goods != null && goods.size() > 0) {
                CartEvent event =
                        CartEvent.Builder.of(EventCodes.EVENT_BIZ_SHARE_GOODS, mEngine)
                                .putParam(goods)
                                .putExtraByKeyValue("share_url", v.getTag())
                                .build();
                mEventCenter.postEvent(event);

                TrackEvent trackEvent =
                        TrackEvent.Builder.page(mEngine, UserTrackKey.UT_CHARGE_GOTO_SHARE)
                                .putParam(goods)
                                .putExtraByKeyValue("share_url", v.getTag())
                                .build();
                UserTrackManager.postEvent(trackEvent);
            } else {
                ACKWidgetHolder.showToast(mContext, CartKitResources.StringResources.ack_msg_select_none, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignored until onBind has stored a component with a footer, so early events neither track
        // nor post.
        if (mBottomChargeComponent != null && mBottomChargeComponent.getFooterComponent() != null) {
            setIconChecked(isChecked);
            FooterComponent footer = mBottomChargeComponent.getFooterComponent();
            if (isChecked) {
                // The model and tracking are updated only when the footer's check-all state
                // differs, so resyncing an equal state sends no duplicate tracking.
                if (footer.getCheckAll() != null && !footer.getCheckAll().isChecked()) {
                    TrackEvent trackEvent =
                            TrackEvent.Builder.page(mEngine, UserTrackKey.UT_CHARGE_ALL_CHECKBOX_CHECKED).build();
                    UserTrackManager.postEvent(trackEvent);
                    footer.getCheckAll().setChecked(true, true);
                }
            } else {
                if (footer.getCheckAll() != null && footer.getCheckAll().isChecked()) {
                    TrackEvent trackEvent =
                            TrackEvent.Builder.page(mEngine, UserTrackKey.UT_CHARGE_ALL_CHECKBOX_UNCHECK).build();
                    UserTrackManager.postEvent(trackEvent);
                    footer.getCheckAll().setChecked(false, true);
                }
            }

            // The check event is posted on every accepted change, with the currently checked goods
            // from the engine's cart.
            List<CartComponent> goods = CartUtils.getCheckedGoodsItems(mEngine.getCartFrom());
            CartEvent event = CartEvent.Builder.of(EventCodes.EVENT_BIZ_CHECK, mEngine).putParam(goods).build();
            mEventCenter.postEvent(event);
        }
    }

    /**
     * Keeps the icon's selected flag and glyph in line with the checkbox; the two glyphs stand for
     * checked and unchecked.
     */
    private void setIconChecked(boolean isChecked) {
        if (isChecked) {
            mIconCheckboxCharge.setSelected(true);
            mIconCheckboxCharge.setText(Html.fromHtml("&#xe618;"));
        } else {
            mIconCheckboxCharge.setSelected(false);
            mIconCheckboxCharge.setText(Html.fromHtml("&#xe617;"));
        }
    }

    /**
     * Validates submission: tracks the pay tap, then needs a cart manager, at least one checked
     * valid item and no more than the check maximum. A failed submit check in EditMode.NON opens
     * the grouped charge flow and returns null; otherwise the checked items are returned.
     */
    private List<ItemComponent> charge() {
        List<ItemComponent> items = null;
        /* charge entrance */
        TrackEvent trackEvent =
                TrackEvent.Builder.page(mEngine, UserTrackKey.UT_CHARGE_PAY).putParam(mBottomChargeComponent).build();
        UserTrackManager.postEvent(trackEvent);

        CartManager manager = CartManager.getInstance(mEngine.getCartFrom());
        if (manager == null) {
            return null;
        }
        List<ItemComponent> checkedItems = manager.getAllCheckedValidItemComponents();
        int count = checkedItems == null ? 0 : checkedItems.size();
        if (count > 0) {
            int max = manager.getCheckMax();
            // Too many items shows a toast naming the limit, e.g. 51 checked with a maximum of 50
            // shows 50, and nothing is submitted.
            if (count > max) {
                String msg = mContext.getString(CartKitResources.StringResources.ack_charge_max_tips, max);
                ACKWidgetHolder.showToast(mContext, msg, Toast.LENGTH_SHORT);
            } else {
                CheckResult result = manager.checkSubmitItems();
                // A null check result counts as a pass, and outside EditMode.NON a failed check
                // still returns the items.
                if (result != null && !result.isSuccess() && mBottomChargeComponent.getEditMode() == EditMode.NON) {
                    GroupCommitData grouped = manager.getGroupCommitData();
                    CartEvent event = CartEvent.Builder.of(EventCodes.EVENT_BIZ_SHOW_GROUP_CHARGE, mEngine)
                            .putParam(grouped)
                            .build();
                    mEventCenter.postEvent(event);

                    trackEvent = TrackEvent.Builder.page(mEngine, UserTrackKey.UT_CHARGE_GOTO_GROUP_SUBMIT)
                            .putParam(grouped).build();
                    UserTrackManager.postEvent(trackEvent);
                } else {
                    items = checkedItems;
                }
            }
        } else {
            // With nothing checked, the "nothing selected" toast is shown and null returned.
            ACKWidgetHolder.showToast(mContext, CartKitResources.StringResources.ack_msg_select_none, Toast.LENGTH_SHORT);
        }
        return items;
    }
}
