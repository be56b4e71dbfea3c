/*
 * Shows one recommended product by passing its data to a GoodsViewHolder. onCreateView inflates
 * the item layout and wraps it in that holder. Each bind then records the item, sets the list
 * position, configures click tracking and binds the goods holder, using tracking params fixed at
 * construction.
 */
package com.taobao.ju.android.cart.recommend.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.recommend.controller.CustomBtnConfig;
import com.taobao.ju.android.cart.recommend.model.ItemModel;
import com.taobao.ju.android.common.global.ParamType;
import com.taobao.ju.android.common.model.JuItemSummary;
import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;
import com.taobao.ju.android.common.widget.recycler.RecyclerDataMap;
import com.taobao.ju.android.common.widget.recycler.viewholder.GoodsViewHolder;

import java.util.HashMap;

/**
 * Class Desc: 单个推荐商品
 */

public class RecommendGoodsHolder extends CartViewHolder<View, ItemModel> {
    public static final IViewHolderFactory<View, ItemModel, RecommendGoodsHolder> FACTORY = new RecommendGoodsFactory();

    private FrameLayout itemView;

    private ItemModel item;

    private GoodsViewHolder goodsHolder;
    /**
     * Tracking values set once in the constructor and passed unchanged to the goods holder on
     * every bind.
     */
    private Bundle trackParams = new Bundle();

    /**
     * Reused across binds; only inListPosition is updated for each item.
     */
    RecyclerDataMap.ItemParams dataMap;

    protected CustomBtnConfig buttonConfig;

    @Override
    protected void onBind(ItemModel data) {
        bindGoods(data);
    }

    public RecommendGoodsHolder(@NonNull Context context, BaseCartCore engine, Class dataClass) {
        super(context, engine, dataClass);
        trackParams.putString("pagetype", "cart_recommend");
        trackParams.putString("categoryName", "cart_recommend");
        dataMap = new RecyclerDataMap.ItemParams();
    }

    public void registerCustomBtnConfig(CustomBtnConfig config) {
        buttonConfig = config;
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup container) {
        itemView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.jhs_recycler_item_goods, container, false);
        goodsHolder = new GoodsViewHolder(mContext, itemView);
        return itemView;
    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {
    }

    protected void bindGoods(ItemModel model) {
        item = model;
        dataMap.inListPosition = item.index;
        // Runs before every bind, since this holder can be rebound to a different item.
        goodsHolder.onViewRecycled();
        // Tracking setup is best-effort: any exception, such as a null somewhere in the
        // originalData or baseinfo chain, is printed and binding still goes on.
        try {
            HashMap map = new HashMap();
            map.put(ParamType.PARAM_ITEM_ID.getName(), item.originalData.baseinfo.itemId);
            // The position is sent 1-based as a string: index 0 becomes "1", index 4 becomes "5".
            map.put(ParamType.PARAM_POS.getName(), "" + (item.index + 1));
            item.originalData.configClickBuilder(UTCtrlParam.CART_RECOMMEND_LIST, map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Binding passes the zero-based index, while the tracking map above holds the one-based
        // position.
        goodsHolder.bind(item.originalData, item.index, dataMap, trackParams);
    }

}
