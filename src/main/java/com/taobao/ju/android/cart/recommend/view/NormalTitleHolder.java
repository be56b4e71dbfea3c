/*
 * Shows a group title that normally sits between two divider lines and can switch to a
 * left-aligned title with no lines. Views are looked up once in onViewCreated, and bindTitle
 * toggles between the two looks on every bind. Because a holder is rebound to different models,
 * the first switch to the line-less look saves the title's original layout values so a later
 * normal bind can put them back.
 */
package com.taobao.ju.android.cart.recommend.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.recommend.model.TitleLineModel;
import com.taobao.ju.android.sdk.utils.DipUtils;

/**
 * Class Desc: 中间带分隔线的分组标题
 */

public class NormalTitleHolder extends CartViewHolder<View, TitleLineModel> {
    public static final IViewHolderFactory<View, TitleLineModel, NormalTitleHolder> FACTORY = new NormalTitleFactory();

    private TextView titleView;
    private View leftLine, rightLine;
    private RelativeLayout root;
    /**
     * Set on the first line-less bind; until then the title's layout params are untouched, so the
     * normal branch has nothing to restore.
     */
    private boolean titleParamsSaved;
    /**
     * Saved left margin and rule values; a rule value of 0 means the inflated layout did not set
     * that rule.
     */
    private int defaultTitleLeftMargin, defaultCenterVertical, defaultAlignParentLeft;

    @Override
    protected void onBind(TitleLineModel data) {
        bindTitle(data);
    }

    public NormalTitleHolder(@NonNull Context context, BaseCartCore engine, Class dataClass) {
        super(context, engine, dataClass);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup container) {
        root = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.jhs_recommend_title_texttitle, container, false);
        return root;
    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {
        titleView = (TextView) root.findViewById(R.id.recommend_normal_title_tv);
        leftLine = root.findViewById(R.id.vLeftLine);
        rightLine = root.findViewById(R.id.vRightLine);
    }

    protected void bindTitle(TitleLineModel model) {
        // A null model, or a layout without the title view, leaves the row exactly as it was.
        if (titleView != null && model != null) {
            titleView.setText(model.title);
            if (model.isGoneLine) {
                if (leftLine != null) {
                    leftLine.setVisibility(View.GONE);
                }
                if (rightLine != null) {
                    rightLine.setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                // Save only once, before the first override; saving on a later line-less bind
                // would record the overridden values and turn the restore into a no-op.
                if (!titleParamsSaved) {
                    defaultTitleLeftMargin = lp.leftMargin;
                    defaultCenterVertical = lp.getRules()[RelativeLayout.CENTER_VERTICAL];
                    defaultAlignParentLeft = lp.getRules()[RelativeLayout.ALIGN_PARENT_LEFT];
                    titleParamsSaved = true;
                }
                // The title moves to the left edge with a 12dp margin and vertical centering, in
                // place of its position from the layout.
                lp.leftMargin = DipUtils.dip2px(titleView.getContext(), 12);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                titleView.setLayoutParams(lp);
            } else {
                if (leftLine != null) {
                    leftLine.setVisibility(View.VISIBLE);
                }
                if (rightLine != null) {
                    rightLine.setVisibility(View.VISIBLE);
                }
                if (titleParamsSaved) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                    lp.leftMargin = defaultTitleLeftMargin;
                    // addRule with the saved value restores each rule exactly: a saved 0 removes
                    // the rule, and the TRUE value (-1) re-adds it.
                    lp.addRule(RelativeLayout.CENTER_VERTICAL, defaultCenterVertical);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, defaultAlignParentLeft);
                    titleView.setLayoutParams(lp);
                }
            }
        }
    }
}
