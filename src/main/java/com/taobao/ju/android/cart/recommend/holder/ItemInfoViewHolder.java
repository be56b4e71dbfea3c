/*
 * Shows one recommended product by wrapping a GoodsViewHolder. onCreateView inflates the goods
 * layout and builds that holder over it. onBind resets it, attaches click-tracking parameters to
 * the product data, then binds the product with the item's position. One Bundle and one
 * RecyclerDataMap.Item are created per holder and reused on every bind, so their contents carry
 * over between binds except for the fields onBind overwrites.
 */
package com.taobao.ju.android.cart.recommend.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.recommend.listener.CustomBtnConfig;
import com.taobao.ju.android.cart.recommend.model.ItemInfoViewModel;
import com.taobao.ju.android.common.global.ParamType;
import com.taobao.ju.android.common.model.JuItemSummary;
import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;
import com.taobao.ju.android.common.widget.recycler.RecyclerDataMap;
import com.taobao.ju.android.common.widget.recycler.viewholder.GoodsViewHolder;

import java.util.HashMap;

/**
 * 单个商品布局
 */
public class ItemInfoViewHolder extends AbsCartViewHolder<View, ItemInfoViewModel> {

    public static final IViewHolderFactory<View, ItemInfoViewModel, ItemInfoViewHolder> FACTORY = new IViewHolderFactory<View, ItemInfoViewModel, ItemInfoViewHolder>() {

        @Override
        public ItemInfoViewHolder create(Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine) {
            return new ItemInfoViewHolder(context, engine, ItemInfoViewModel.class);
        }
    };

    // 为了复用增加本地变量
    private Bundle bundle = new Bundle() ;
    /**
     * Extra data passed to GoodsViewHolder.bind; only inListPosition is updated on each bind.
     */
    RecyclerDataMap.Item itemInfo;

    protected CustomBtnConfig mCustomBtnConfig;
    public void registerCustomBtnConfig(CustomBtnConfig config) {
        mCustomBtnConfig = config;
    }

    public ItemInfoViewHolder(@NonNull Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine, Class<? extends ItemInfoViewModel> clazz) {
        super(context, engine, clazz);

        // Both keys are set once here and sent unchanged with every product this holder binds.
        bundle.putString("pagetype", "cart_recommend");
        bundle.putString("categoryName", "cart_recommend");

        //ut需要带的参数
        itemInfo = new RecyclerDataMap.Item();
    }

    private GoodsViewHolder goodsViewHolder;
    private FrameLayout mRootView;
    private ItemInfoViewModel viewModel ;

    @Override
    protected View onCreateView(@Nullable ViewGroup viewGroup) {
        mRootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.jhs_recycler_item_goods, viewGroup, false);
        goodsViewHolder = new GoodsViewHolder(mContext ,mRootView);
        return mRootView;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {

    }

    @Override
    protected void onBind(ItemInfoViewModel data) {

        viewModel = data ;
        // inListPosition and the tracking position both come from data.index, but the tracking
        // value is one-based, so index 0 is sent as "1".
        itemInfo.inListPosition = data.index;
        // Resets the wrapped holder before it is bound to the new product.
        goodsViewHolder.onViewRecycled();
        // Any failure while building the click parameters, such as originalData not being a
        // JuItemSummary, is printed and swallowed, so the product is still bound below, just
        // without these parameters.
        try {
            HashMap<String, Object> clickParam = new HashMap<>();
            clickParam.put(ParamType.PARAM_ITEM_ID.name, ((JuItemSummary) data.originalData).baseinfo.itemId);
            clickParam.put(ParamType.PARAM_POS.name, (data.index + 1) + "");
            data.originalData.configClickBuilder(UTCtrlParam.CART_RECOMMEND_LIST, clickParam, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        goodsViewHolder.bind(data.originalData, data.index, itemInfo, bundle);

    }
}
