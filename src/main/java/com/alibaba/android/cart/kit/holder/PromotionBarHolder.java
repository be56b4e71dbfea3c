/*
 * Renders a promotion bar for a bundle component. bindData stores the component, then sets in turn
 * the background, the icon, the cross-shop title, the promotion text and the right-hand action
 * label, and finally shows the container. The background is a remote image if one is given, else a
 * gradient or solid color parsed from the left and right color strings, else white. Each text or
 * icon is hidden when its source string is blank, and text colors come from the component's font
 * color with fixed fallbacks. PromotionBarClickListener reads container and data back from this
 * holder, so taps do nothing until a bind has shown the container.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.protocol.image.ImageLoadOptions;
import com.alibaba.android.cart.kit.protocol.image.ImageLoader;
import com.alibaba.android.cart.kit.utils.ColorUtils;
import com.alibaba.android.cart.kit.utils.ImageLayoutUtils;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;
import com.taobao.wireless.trade.mcart.sdk.utils.StringUtils;

/**
 * Holder for Promotion Bar Item
 * 
 */
public class PromotionBarHolder extends CartViewHolder<View, BundleComponent> {

    /**
     * Shared factory producing holders typed for BundleComponent.
     */
    public static final IViewHolderFactory<View, BundleComponent, PromotionBarHolder> FACTORY = new PromotionBarHolderFactory();

    /**
     * Passed to parseColor as the fallback and compared against afterwards, so a result equal to
     * it counts as no usable color.
     */
    protected static final int INVALID_COLOR = 291;

    protected View container;

    protected View crossStoreView;

    protected ImageView iconImage;

    protected TextView crossShopTitleText;

    protected TextView nextTitleText;

    protected TextView promotionText;

    protected ImageView backgroundImage;

    protected View contentContainer;

    /**
     * Set on every bind, including to null, so the listener always sees the latest bundle.
     */
    protected BundleComponent data = null;

    /**
     * Copied from the bundle on each bind; whether it is blank decides the action label's text.
     */
    private String url;

    private final View.OnClickListener clickListener = new PromotionBarClickListener(this);

    @Override
    protected void onBind(BundleComponent model) {
        bindData(model);
    }

    public PromotionBarHolder(@NonNull Context context, BaseCartCore engine, Class clazz) {
        // clazz names the accepted data class; this holder uses the three-argument base
        // constructor.
        super(context, engine, clazz);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup root) {
        // Inflated with no parent view, so the layout is built without a parent to attach to.
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_list_item_promotion_bar, null);
    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {

        // The root view itself serves as container, so hiding it hides the whole bar.
        container = getView();
        iconImage = (ImageView) getView().findViewById(CartKitResources.IdResources.image_view_icon);
        crossStoreView = container.findViewById(CartKitResources.IdResources.ll_cross_store_view);
        crossShopTitleText = (TextView) container.findViewById(CartKitResources.IdResources.tv_cross_shop_title);
        promotionText = (TextView) container.findViewById(CartKitResources.IdResources.textview_promotion);
        nextTitleText = (TextView) container.findViewById(CartKitResources.IdResources.tv_next_title);
        backgroundImage = (ImageView) container.findViewById(CartKitResources.IdResources.image_view_background);
        contentContainer = container.findViewById(CartKitResources.IdResources.promotion_content_container);

        // Only the cross-store area takes clicks.
        crossStoreView.setOnClickListener(clickListener);
    }

    protected void bindData(BundleComponent bundle) {
        // Assigned before the null check, so a null bind also clears the data the listener reads.
        data = bundle;

        if (data == null) {
            container.setVisibility(View.GONE);
            return;
        }

        // 渲染背景
        String currentBgUrl = data.getBackgroundPic();
        // A non-blank background URL wins over the colors: the image loads and the content area
        // turns white.
        if (!StringUtils.isBlank(currentBgUrl)) {
            backgroundImage.setVisibility(View.VISIBLE);
            ImageLoadOptions options = new ImageLoadOptions.Builder()
                    .setBizId(97)
                    .build();
            ImageLoader.loadImage(currentBgUrl, backgroundImage, options);
            // promotion_content_container的背景色设置为白色
            contentContainer.setBackgroundColor(Color.WHITE);
        } else {
            backgroundImage.setVisibility(View.GONE);
            // promotion_content_container的背景色设置为前端传递下来的Color
            String leftColor = data.getBackgroundLeftColor();
            String rightColor = data.getBackgroundRightColor();

            // Each side is parsed on its own; when a string cannot be parsed, the fallback comes
            // back.
            int leftUseColor = ColorUtils.parseColor(leftColor, INVALID_COLOR);
            int rightUseColor = ColorUtils.parseColor(rightColor, INVALID_COLOR);

            // Four cases are handled. If both colors parse, colors becomes {left, right} and a
            // left-to-right gradient fills the area. If only one parses, that color fills it
            // solid. If neither parses, the area is white.
            if (leftUseColor != INVALID_COLOR && rightUseColor != INVALID_COLOR) {
                int[] colors = new int[] { leftUseColor, rightUseColor };
                GradientDrawable backgroundDrawble = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                backgroundDrawble.setShape(GradientDrawable.RECTANGLE);
                backgroundDrawble.setCornerRadius(0);
                contentContainer.setBackgroundDrawable(backgroundDrawble);
            } else if (leftUseColor != INVALID_COLOR && rightUseColor == INVALID_COLOR) {
                contentContainer.setBackgroundColor(leftUseColor);
            } else if (leftUseColor == INVALID_COLOR && rightUseColor != INVALID_COLOR) {
                contentContainer.setBackgroundColor(rightUseColor);
            } else {
                contentContainer.setBackgroundColor(Color.WHITE);
            }
        }
        String currentUrl = data.getPic();
        // The icon is shown and laid out only for a non-blank URL; otherwise it is hidden.
        if (!StringUtils.isBlank(currentUrl)) {
            iconImage.setVisibility(View.VISIBLE);
            ImageLayoutUtils.setImageViewLayout(iconImage, currentUrl);
        } else {
            iconImage.setVisibility(View.GONE);
        }

        String crossShopTitle = data.getCrossShopTitle();
        if (!StringUtils.isBlank(crossShopTitle)) {
            crossShopTitleText.setVisibility(View.VISIBLE);
            crossShopTitleText.setText(crossShopTitle);
        } else {
            crossShopTitleText.setVisibility(View.GONE);
        }
        // The color is applied even when the title is hidden, so the view already carries it when
        // next shown.
        int crossShopTitleColor = ColorUtils.parseColor(data.getFontColor(), -6710887);
        crossShopTitleText.setTextColor(crossShopTitleColor);

        // 优惠内容
        String promotionContent = data.getTitle();
        if (!StringUtils.isBlank(promotionContent)) {
            promotionText.setVisibility(View.VISIBLE);
            promotionText.setText(promotionContent);
        } else {
            promotionText.setVisibility(View.GONE);
        }
        // Uses the same font color and fallback as the title.
        int promotionTextColor = ColorUtils.parseColor(data.getFontColor(), -6710887);
        promotionText.setTextColor(promotionTextColor);

        //最右侧     去领取
        url = data.getUrl();
        String rightTitle = data.getNextTitle();
        // A blank next title falls back to a fixed label.
        if (StringUtils.isBlank(rightTitle)) {
            rightTitle = "去领取";
        }

        // Without a URL the label is emptied, consistent with the listener posting nothing for a
        // blank URL.
        if (!StringUtils.isBlank(url)) {
            nextTitleText.setText(rightTitle);
        } else {
            nextTitleText.setText("");
        }
        // The action label falls back to a different default than the two texts above.
        int defaultFontColor = ColorUtils.parseColor(data.getFontColor(), -13421773);
        nextTitleText.setTextColor(defaultFontColor);

        // Shown last, after every part is filled.
        container.setVisibility(View.VISIBLE);

    }

}
