/*
 * Binds the footer row of a bundle in the cart, which shows a promotion line, an optional icon and
 * buttonGatherOrder leading to a coudan URL. bindBundleBottom reads the shop and promotion
 * components from BundleHolderData, chooses the text and the URL, and stores the URL in coudanUrl.
 * CoudanClickListener reads coudanUrl, bundleData, cartFrom and the button's visibility from this
 * holder when the row is tapped. onApplyStyle renders the named styles, and applyNextTextColor
 * colors the arrow depending on whether a next title exists. A bind that has coudan info posts a
 * coudan exposure event unless the source is TSM.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.model.BundleHolderData;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.ColorUtils;
import com.alibaba.android.cart.kit.utils.ImageLayoutUtils;
import com.alibaba.android.cart.kit.utils.StringUtils;
import com.alibaba.android.cart.kit.utils.ViewStyleUtils;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CoudanInfo;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * 捆绑购买店铺底部 ViewHolder
 *
 */
public class BundleBottomViewHolder extends CartViewHolder<View, BundleHolderData> {

    /**
     * viewholder factory
     */
    public static final IViewHolderFactory<View, BundleHolderData, BundleBottomViewHolder> FACTORY
            = new ItemHolderFactory();

    /**** 组件对应的视图 begin *****/

    /**
     * 图标
     */
    protected ImageView iconImage;
    /**
     * 促销文本
     */
    protected TextView promotionText;
    /**
     * 凑单按钮
     */
    protected View buttonGatherOrder;
    // 凑单层
    protected View coudanView;

    /**** 组件对应的视图 end *****/

    /**
     * 捆绑购买数据
     */
    protected BundleHolderData bundleData = null;
    /**
     * 引导按钮文本
     */
    protected TextView nextTitleText;
    /**
     * 引导按钮图标
     */
    protected TextView nextText;

    /**
     * 点击跳转的url
     */
    String coudanUrl;

    /**
     * One listener per holder, kept across binds; it reads this holder's fields at click time, so
     * it always uses the URL of the current bind.
     */
    private final View.OnClickListener coudanClickListener = new CoudanClickListener(this);

    /**
     * Captured at construction from the core; used below to skip the discount exposure for the two
     * TSM native sources, and by CoudanClickListener to pick the CartManager instance.
     */
    CartFrom cartFrom;

    @Override
    protected void onBind(BundleHolderData data) {
        bindBundleBottom(data);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param cartCore
     * @param modelClass
     */
    public BundleBottomViewHolder(@NonNull Context context,
                                  BaseCartCore cartCore,
                                  Class modelClass) {
        super(context, cartCore, modelClass, BundleBottomViewHolder.class);
        cartFrom = cartCore.getCartFrom();
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_listview_item_bundlebottom,
                                       parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        // 图标
        this.iconImage = (ImageView) mRootView
                .findViewById(CartKitResources.IdResources.image_view_icon);
        this.coudanView = mRootView
                .findViewById(CartKitResources.IdResources.rl_coudan_view);
        this.promotionText = (TextView) mRootView
                .findViewById(CartKitResources.IdResources.textview_promotion);
        this.buttonGatherOrder = mRootView
                .findViewById(CartKitResources.IdResources.button_gather_order);
        // The title and the arrow text live inside the button, so they are looked up from it
        // rather than from the root.
        this.nextTitleText = (TextView) buttonGatherOrder.findViewById(
                CartKitResources.IdResources.tv_next_title);
        this.nextText = (TextView) buttonGatherOrder.findViewById(
                CartKitResources.IdResources.icon_allow);
    }

    @Override
    protected void onApplyStyle() {
        ViewStyleUtils.renderSingleView(this.coudanView,
                                        "bundleBottom_coudanView");
        ViewStyleUtils.renderSingleView(this.promotionText,
                                        "bundleBottom_textviewPromotion");
        ViewStyleUtils.renderSingleView(this.nextTitleText,
                                        "bundleBottom_next");
        // The title and the arrow share the bundleBottom_next style; applyNextTextColor then
        // overrides the arrow's color on each bind that has a URL.
        ViewStyleUtils.renderSingleView(this.nextText,
                                        "bundleBottom_next");
        ViewStyleUtils.renderSingleView(this.buttonGatherOrder,
                                        "bundleBottom_buttonGatherOrder");
    }

    /**
     * Without a next title the arrow uses ack_G_black_light_5; with one it takes the textColor
     * attribute of the bundleBottom_next style, with ack_orange_1 passed to ColorUtils.parseColor
     * as the default.
     */
    private void applyNextTextColor(boolean hasTitle) {
        int textColor = mContext.getResources()
                .getColor(CartKitResources.ColorResources.ack_G_black_light_5);
        if (hasTitle) {
            textColor = ColorUtils.parseColor(
                    ViewStyleUtils.getViewStyleAttribute("bundleBottom_next",
                                                         "textColor"),
                    mContext.getResources()
                            .getColor(CartKitResources.ColorResources.ack_orange_1));
        }

        if (nextText != null) {
            nextText.setTextColor(textColor);
        }
    }

    protected void bindBundleBottom(BundleHolderData data) {
        this.bundleData = data;
        // 当组件数据为空时，隐藏该条目
        if ((this.bundleData == null)) {
            // A null bundle hides the whole row and skips all other binding.
            mRootView.setVisibility(View.GONE);
        } else {
            // 重置跳转的url
            coudanUrl = null;

            // Either component may be null; each branch below checks before use.
            ShopComponent sc = this.bundleData.getShopComponent();
            PromotionComponent pc = this.bundleData.getPromotionComponent();

            CoudanInfo coudanInfo = null;
            if (sc != null) {
                coudanInfo = sc.getCoudan();
                // The tag encodes the shop id as "shopid=" followed by the id, and is set only
                // when a shop component exists.
                this.buttonGatherOrder.setTag("shopid=" + sc.getShopId());
            }

            boolean subTitleShowed = false;
            // Text priority: coudan subtitle, then coudan title, then the first promotion title.
            // When coudan info exists but has neither text, the promotion title is not tried and
            // the line is hidden.
            if (coudanInfo != null) {
                // 有拼单的显示拼单信息
                this.promotionText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(coudanInfo.getSubTitle())) {
                    this.promotionText.setText(coudanInfo.getSubTitle());
                    // Remembered so that the click URL below comes from getSubUrl, matching the
                    // text shown.
                    subTitleShowed = true;
                } else if (!TextUtils.isEmpty(coudanInfo.getTitle())) {
                    this.promotionText.setText(coudanInfo.getTitle());
                } else {
                    this.promotionText.setVisibility(View.GONE);
                }
            } else if (pc != null && pc.getTitles() != null && pc.getTitles().size() > 0) {
                // 直接显示促销文本
                String promotion = pc.getTitles().get(0);
                this.promotionText.setText(StringUtils.get(promotion));
                this.promotionText.setVisibility(View.VISIBLE);
            } else {
                // 没有促销信息时隐藏该区域
                this.promotionText.setVisibility(View.GONE);
            }

            // 没有拼单不显示入口按钮区域
            if (coudanInfo != null) {
                // The icon and the button appear only with coudan info; without it both are hidden
                // in the final branch.
                String pic = coudanInfo.getPic();
                if (!TextUtils.isEmpty(pic)) {
                    iconImage.setVisibility(View.VISIBLE);
                    ImageLayoutUtils.setImageViewLayout(this.iconImage, pic);
                } else {
                    iconImage.setVisibility(View.GONE);
                }

                // 获取点击跳转的url
                if (subTitleShowed) {
                    // Example: with subtitle "A" and title "B" both set, "A" is shown and
                    // getSubUrl is opened; with only title "B", "B" is shown and getUrl is opened.
                    coudanUrl = coudanInfo.getSubUrl();
                } else {
                    coudanUrl = coudanInfo.getUrl();
                }

                // The button and the click listener appear only with a non-empty URL; otherwise
                // the listener is removed, so taps on the coudan view do nothing.
                if (!TextUtils.isEmpty(coudanUrl)) {
                    coudanView.setOnClickListener(coudanClickListener);

                    String nextTitle = coudanInfo.getNextTitle();

                    boolean hasNextTitle = false;
                    if (!TextUtils.isEmpty(nextTitle)) {
                        nextTitleText.setText(nextTitle);
                        hasNextTitle = true;
                    } else {
                        // Cleared explicitly so a recycled row does not keep an earlier title.
                        nextTitleText.setText("");
                        hasNextTitle = false;
                    }

                    applyNextTextColor(hasNextTitle);

                    this.buttonGatherOrder.setVisibility(View.VISIBLE);

                    // 在购物车上显示，不适合从TSM过来，凑单显示统计
                    if (!mEngine.comesFromTSM()) {
                        // The pool-order exposure is skipped when the engine reports a TSM origin,
                        // while the discount case below checks the two TSM native CartFrom values
                        // instead.
                        UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine,
                                                                           UserTrackKey.UT_SHOP_COUDAN_EXPOSURE)
                                                           .putParam(sc)
                                                           .putExtraByKeyValue("sign",
                                                                               "_Show-poolorder")
                                                           .build());
                    }
                } else {
                    coudanView.setOnClickListener(null);
                    this.buttonGatherOrder.setVisibility(View.GONE);

                    // 在购物车上显示，不在TSM过来，折扣
                    if (cartFrom != CartFrom.TSM_NATIVE_TAOBAO && cartFrom != CartFrom.TSM_NATIVE_TMALL) {
                        UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine,
                                                                           UserTrackKey.UT_SHOP_COUDAN_EXPOSURE)
                                                           .putParam(sc)
                                                           .putExtraByKeyValue("sign",
                                                                               "_Show-discount")
                                                           .build());
                    }
                }
            } else {
                // 整块的入口隐藏
                this.buttonGatherOrder.setVisibility(View.GONE);
                // 隐藏图标
                this.iconImage.setVisibility(View.GONE);
            }

            // 最后显示
            mRootView.setVisibility(View.VISIBLE);
        }
    }
}
