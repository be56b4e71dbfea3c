/*
 * Shows a label row with an icon loaded from the header's left-icon URL and the header's title
 * text, and applies named style keys to three divider lines. Views are found once in onViewCreated
 * and styled in onApplyStyle after the base styling. They are then filled on each onBind through
 * bindData.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.protocol.image.ImageLoader;
import com.alibaba.android.cart.kit.utils.ViewStyleUtils;
import com.taobao.wireless.trade.mcart.sdk.co.header.HeaderComponent;

/**
 * LabelViewHolder，负责显示标签的图标和标题
 */
public class LabelViewHolder extends CartViewHolder<View, HeaderComponent> {

    /**
     * Shared factory; its holders use HeaderComponent as the model class.
     */
    public static final IViewHolderFactory<View, HeaderComponent, LabelViewHolder> FACTORY
            = new LabelViewHolderFactory();

    private ImageView iconView;
    private TextView titleView;
    private View dividerLine1;
    private View dividerLine2;
    private View dividerLine3;

    public LabelViewHolder(@NonNull Context context, BaseCartCore cartCore, Class modelClass) {
        super(context, cartCore, modelClass, LabelViewHolder.class);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup container) {
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_listview_item_label, container, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        iconView = (ImageView) view.findViewById(CartKitResources.IdResources.iv_label_icon);
        titleView = (TextView) view.findViewById(CartKitResources.IdResources.tv_label_title);
        dividerLine1 = view.findViewById(CartKitResources.IdResources.divider_line1);
        dividerLine2 = view.findViewById(CartKitResources.IdResources.divider_line2);
        dividerLine3 = view.findViewById(CartKitResources.IdResources.divider_line3);
    }

    protected void bindData(HeaderComponent data) {
        // There is no null check here, so the model must be non-null. The icon URL is passed to
        // ImageLoader even when it is empty.
        String picUrl = data.getLeftIcon();
        ImageLoader.loadImage(picUrl, iconView);

        String labelTitle = data.getTitle();
        // The title is set on every bind, so a holder bound again shows the current header's
        // title.
        titleView.setText(labelTitle);
    }

    @Override
    protected void onApplyStyle() {
        // Base styling runs first; each divider is then styled by its own key,
        // labelView_dividerLine1 to 3.
        super.onApplyStyle();
        ViewStyleUtils.renderSingleView(dividerLine1, "labelView_dividerLine1");
        ViewStyleUtils.renderSingleView(dividerLine2, "labelView_dividerLine2");
        ViewStyleUtils.renderSingleView(dividerLine3, "labelView_dividerLine3");
    }

    @Override
    protected void onBind(HeaderComponent model) {
        bindData(model);
    }
}
