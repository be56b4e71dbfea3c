/*
 * Renders a brand recommendation title row in the cart kit. FACTORY builds the holder and
 * onCreateView inflates the root RelativeLayout. onViewCreated looks up the title text and icon
 * and saves the root's inflated padding. onBind sets the title text and picks either a compact
 * padding or that saved padding. A holder can be bound again with a different model, so the saved
 * padding is what lets a row return to its layout values after an earlier bind changed them.
 */
package com.taobao.ju.android.cart.recommend.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.recommend.model.BrandTitleViewModel;
import com.taobao.ju.android.sdk.utils.HardwareUtil;

/**
 * 品牌推荐 Title
 */
public class BrandTitleViewHolder extends AbsCartViewHolder<View, BrandTitleViewModel> {

    public static final IViewHolderFactory<View, BrandTitleViewModel, BrandTitleViewHolder> FACTORY = new IViewHolderFactory<View, BrandTitleViewModel, BrandTitleViewHolder>() {

        @Override
        public BrandTitleViewHolder create(Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine) {
            return new BrandTitleViewHolder(context, engine, BrandTitleViewModel.class);
        }
    };

    private TextView mTitleView;
    private ImageView mIcon;
    private RelativeLayout mRootView;
    /**
     * Inflated padding of the root, ordered left, top, right, bottom to match setPadding's
     * arguments; filled once in onViewCreated and not written afterwards.
     */
    private int[] mDefaultPadding;

    public BrandTitleViewHolder(@NonNull Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine, Class<? extends BrandTitleViewModel> clazz) {
        super(context, engine, clazz);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup viewGroup) {
        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.jhs_recommend_title_brand, viewGroup, false);
        return mRootView;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        mTitleView = (TextView) mRootView.findViewById(R.id.recommend_brand_title_tv);
        mIcon = (ImageView) mRootView.findViewById(R.id.recommend_brand_title_icon);
        // Captured before any bind, so it holds the layout's own values rather than the 17dp
        // variant onBind may set later.
        mDefaultPadding = new int[]{mRootView.getPaddingLeft(), mRootView.getPaddingTop(), mRootView.getPaddingRight(), mRootView.getPaddingBottom()};
    }

    @Override
    protected void onBind(BrandTitleViewModel data) {
        // Sets a 17dp top padding and zero on the other three sides, bottom included. When the
        // flag is false, the layout's own padding is put back.
        if (data != null && data.noBottomPadding) {
            mRootView.setPadding(0, HardwareUtil.dip2px(mRootView.getContext(), 17), 0, 0);
        } else if (data != null && mDefaultPadding != null) {
            mRootView.setPadding(mDefaultPadding[0], mDefaultPadding[1], mDefaultPadding[2], mDefaultPadding[3]);
        }
        // A null model changes neither padding nor text, so the row keeps whatever the previous
        // bind set.
        if (mTitleView != null && data != null) {
            mTitleView.setText(data.title);
        }
    }

}
