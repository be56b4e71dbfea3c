/*
 * Recycler adapter for the similar-goods list that is also its own view type selector, mapping
 * every item summary to the one goods view type. It carries a bundle that tags the page type.
 */
package com.taobao.ju.android.cart.similar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.common.model.JuItemSummary;
import com.taobao.ju.android.common.widget.recycler.BaseRecyclerAdapter;
import com.taobao.ju.android.common.widget.recycler.BaseViewType;
import com.taobao.ju.android.common.widget.recycler.ViewTypeSelector;

public class SimilarListAdaper extends BaseRecyclerAdapter implements ViewTypeSelector{
    
    private RecyclerView.RecycledViewPool mPool = new RecyclerView.RecycledViewPool();

    /**
     * Created with spane 1, columnLength 1 and the goods item layout.
     */
    BaseViewType GoodsViewType = new GoodsViewType(this, 1, 1, R.layout.jhs_recycler_item_goods);
    private final Bundle mBundle = new Bundle();
    public SimilarListAdaper(Context context) {
        super(context);
        mBundle.putString("pagetype", "similar_goods");

        // Caps pooled views at 10 for view type 0 and at 2 for view type 1.
        mPool.setMaxRecycledViews(0, 10);
        mPool.setMaxRecycledViews(1, 2);
        setViewTypeSelector(this);
    }

    @Override
    public BaseViewType getViewType(Object obj) {
        if (obj instanceof JuItemSummary) {
            return GoodsViewType;
        }
        return null;
    }
    
    public Bundle getExtralBundle() {
        return mBundle;
    }

}
