/*
 * Renders a text title row with two variants. One shows the title between left and right divider
 * lines. The other, used when the model's isGoneLine is set, hides the lines and centres the title
 * vertically, pinned left with a 12dp margin. onViewCreated snapshots the title's inflated left
 * margin and RelativeLayout rules. onBind either applies the left-pinned variant or writes that
 * snapshot back, so a holder reused across both kinds of model returns to its layout values.
 */
package com.taobao.ju.android.cart.recommend.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.recommend.model.TextTitleViewModel;
import com.taobao.ju.android.sdk.utils.HardwareUtil;

/**
 * 文字模块 Title
 */
public class TextTitleViewHolder extends AbsCartViewHolder<View, TextTitleViewModel> {

    public static final IViewHolderFactory<View, TextTitleViewModel, TextTitleViewHolder> FACTORY = new IViewHolderFactory<View, TextTitleViewModel, TextTitleViewHolder>() {

        @Override
        public TextTitleViewHolder create(Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine) {
            return new TextTitleViewHolder(context, engine, TextTitleViewModel.class);
        }
    };

    private TextView mTitleView;
    private View vLeftLine;
    private View vRightLine;
    private RelativeLayout mRootView;
    private int mTitleLeftMargin;
    /**
     * Copy of the title's inflated RelativeLayout rules, indexed by rule verb; null when the title
     * is missing or not in RelativeLayout params, which turns off restoring in onBind.
     */
    private int[] mTitleRules;

    public TextTitleViewHolder(@NonNull Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine, Class<? extends TextTitleViewModel> clazz) {
        super(context, engine, clazz);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup viewGroup) {
        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.jhs_recommend_title_texttitle, viewGroup, false);
        return mRootView;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        mTitleView = (TextView) mRootView.findViewById(R.id.recommend_normal_title_tv);
        vLeftLine = mRootView.findViewById(R.id.vLeftLine);
        vRightLine = mRootView.findViewById(R.id.vRightLine);
        if (mTitleView != null && mTitleView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
            mTitleLeftMargin = params.leftMargin;
            // Cloned so later addRule calls, which write into the params' own rule array, cannot
            // change this saved copy.
            mTitleRules = params.getRules().clone();
        }
    }

    @Override
    protected void onBind(TextTitleViewModel data) {
        // A null model or a missing title view leaves the row as the previous bind set it.
        if (mTitleView != null && data != null) {
            mTitleView.setText(data.title);

            if (data.isGoneLine) {
                if (vLeftLine != null) {
                    vLeftLine.setVisibility(View.GONE);
                }
                if (vRightLine != null) {
                    vRightLine.setVisibility(View.GONE);
                }

                //mTitleView垂直居中并靠左
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
                params.leftMargin = HardwareUtil.dip2px(mTitleView.getContext(), 12);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                mTitleView.setLayoutParams(params);
            }
            else{
                //恢复两侧分割线的可见性
                if (vLeftLine != null) {
                    vLeftLine.setVisibility(View.VISIBLE);
                }
                if (vRightLine != null) {
                    vRightLine.setVisibility(View.VISIBLE);
                }
                // Restore the title's original margin and layout rules.
                if (mTitleRules != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
                    params.leftMargin = mTitleLeftMargin;
                    // Writes back every saved rule, zeros included, which undoes the rules added
                    // in the other branch: if the layout had no CENTER_VERTICAL, its saved value
                    // is 0 and addRule(CENTER_VERTICAL, 0) clears it again.
                    for (int i = 0; i < mTitleRules.length; i++) {
                        params.addRule(i, mTitleRules[i]);
                    }
                    // Setting the params again makes the title lay out with the restored margin
                    // and rules.
                    mTitleView.setLayoutParams(params);
                }
            }
        }
    }
}
