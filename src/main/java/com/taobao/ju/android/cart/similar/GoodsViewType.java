/*
 * View type for item summaries in the similar-goods list. It passes span, column count and layout
 * resource to its base class and creates a GoodsViewHolder for each inflated view, so the adapter
 * can bind every summary through one holder type.
 */
package com.taobao.ju.android.cart.similar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ju.android.common.model.JuItemSummary;
import com.taobao.ju.android.common.widget.recycler.BaseViewHolder;
import com.taobao.ju.android.common.widget.recycler.BaseViewType;
import com.taobao.ju.android.common.widget.recycler.viewholder.GoodsViewHolder;

class GoodsViewType extends BaseViewType<GoodsViewHolder, JuItemSummary>{
    final SimilarListAdaper adapter;
    GoodsViewType(SimilarListAdaper adapter, int spane, int columnLength, int resId) {
        super(spane, columnLength, resId);
        this.adapter = adapter;
    }

    /**
     * Only the context and the inflated view reach the holder; parent is not passed on.
     */
    public BaseViewHolder getViewHolder(Context context, ViewGroup parent, View view) {
        return createGoodsViewHolder(context, parent, view);
    }

    public GoodsViewHolder createGoodsViewHolder(Context context, ViewGroup parent, View view) {
        return new GoodsViewHolder(context, view);
    }
}
