/*
 * Stand-in for the Ju host's list view (com.taobao.ju.android.common.widget.recycler.BaseRecycler): a
 * RecyclerView laid out in two columns, where each entry spans the columns its BaseViewType gives.
 */
package com.taobao.ju.android.common.widget.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BaseRecycler extends RecyclerView {
    private static final int COLUMNS = 2;

    public BaseRecycler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        GridLayoutManager layoutManager = new GridLayoutManager(context, COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Adapter adapter = getAdapter();
                if (adapter instanceof BaseRecyclerAdapter) {
                    BaseViewType type = ((BaseRecyclerAdapter) adapter).getViewTypeAt(position);
                    if (type != null) {
                        return Math.max(1, Math.min(COLUMNS, type.getSpane()));
                    }
                }
                return COLUMNS;
            }
        });
        setLayoutManager(layoutManager);
    }
}
