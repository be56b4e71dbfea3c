/*
 * Lays out one row of recommended goods. onCreateView inflates the row and builds one goods holder
 * for each of its two slots, keeping them in slot order in holders. bindRecommend later hands the
 * group's children to those holders by index, so the child holders are created once per row view
 * and are only rebound after that.
 */
package com.taobao.ju.android.cart.recommend.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.recommend.model.GroupModel;
import com.taobao.ju.android.cart.recommend.model.ItemModel;

import java.util.ArrayList;

/**
 * Row holding two recommended goods side by side.
 */
public class RecommendContainerHolder extends CartViewHolder<View, GroupModel> {
    public static final IViewHolderFactory<View, GroupModel, RecommendContainerHolder> FACTORY = new RecommendContainerFactory();

    private LinearLayout rootLayout;
    private FrameLayout leftContainer;
    private FrameLayout rightContainer;
    /**
     * Child holders in slot order, left at index 0 and right at index 1; onCreateView is the only
     * place that fills the list.
     */
    private ArrayList<RecommendGoodsHolder> holders = new ArrayList<RecommendGoodsHolder>();

    @Override
    protected void onBind(GroupModel data) {
        bindRecommend(data);
    }

    public RecommendContainerHolder(@NonNull Context context, BaseCartCore engine, Class dataClass) {
        super(context, engine, dataClass);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup container) {
        rootLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
            R.layout.jhs_cart_recommend_container, container, false);

        leftContainer = (FrameLayout) rootLayout.findViewById(R.id.jhs_cart_recommend_container_left);
        rightContainer = (FrameLayout) rootLayout.findViewById(R.id.jhs_cart_recommend_container_right);
        rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.d));
        // Replaces the inflated layout params so the row spans the full width and is only as tall
        // as its content.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(param);

        // Each child shares this holder's engine, builds its view against its own slot and is then
        // attached to that slot.
        RecommendGoodsHolder leftGoods = new RecommendGoodsHolder(mContext, mEngine, ItemModel.class);
        leftGoods.createView(leftContainer);
        leftContainer.addView(leftGoods.getView());
        holders.add(leftGoods);

        RecommendGoodsHolder rightGoods = new RecommendGoodsHolder(mContext, mEngine, ItemModel.class);
        rightGoods.createView(rightContainer);
        rightContainer.addView(rightGoods.getView());
        holders.add(rightGoods);
        return rootLayout;
    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {
    }

    protected void bindRecommend(GroupModel model) {
        // Child i of the group goes to slot i: children 0 and 1 fill left and right, and extra
        // children are ignored. The group must hold at least two ItemModel children, or the get or
        // the cast throws.
        for (int i = 0; i < holders.size(); i++) {
            ItemModel data = (ItemModel) model.getChildren().get(i);
            holders.get(i).bind(data);
        }
    }

}
