/*
 * Shows a brand header row titled from a HeaderModel. onCreateView inflates and keeps the root,
 * onViewCreated finds the title and icon views and records the root's padding, and each bind
 * either applies a top-only padding or restores the recorded one.
 */
package com.taobao.ju.android.cart.recommend.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.recommend.model.HeaderModel;
import com.taobao.ju.android.sdk.utils.DipUtils;

public class BrandTitleHolder extends CartViewHolder<View, HeaderModel> {
    public static final IViewHolderFactory<View, HeaderModel, BrandTitleHolder> FACTORY = new BrandTitleFactory();

    private TextView titleView;
    private ImageView iconView;
    private RelativeLayout layout;
    /**
     * Left, top, right and bottom padding of the inflated root, captured once so a rebound holder
     * can undo the top-only padding.
     */
    private int[] defaultPadding;

    @Override
    protected void onBind(HeaderModel data) {
        bindBrand(data);
    }

    public BrandTitleHolder(@NonNull Context context, BaseCartCore engine, Class dataClass) {
        super(context, engine, dataClass);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup container) {
        layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.jhs_recommend_title_brand, container, false);
        return layout;
    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {
        titleView = (TextView) layout.findViewById(R.id.recommend_brand_title_tv);
        iconView = (ImageView) layout.findViewById(R.id.recommend_brand_title_icon);
        defaultPadding = new int[]{layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom()};
    }

    protected void bindBrand(HeaderModel model) {
        if (model.noBottomPadding) {
            // Every side becomes 0 except the top, which is 17dp converted to pixels, e.g. 51px at
            // density 3.
            layout.setPadding(0, DipUtils.dip2px(layout.getContext(), 17), 0, 0);
        } else if (defaultPadding != null) {
            layout.setPadding(defaultPadding[0], defaultPadding[1], defaultPadding[2], defaultPadding[3]);
        }
        if (titleView != null && model != null) {
            titleView.setText(model.title);
        }
    }

}
