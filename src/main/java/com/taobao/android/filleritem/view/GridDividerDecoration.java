/*
 * Spaces the cells of a two-column grid: every cell gets a bottom inset, and left-column cells
 * also get a right inset, which forms the gap between columns.
 */
package com.taobao.android.filleritem.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taobao.android.filleritem.FillerResources;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private int mInsets;

    public GridDividerDecoration(Context context) {
        mInsets = context.getResources().getDimensionPixelSize(FillerResources.DimenRes.filleritem_card_insets);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position 0 becomes 1, which is odd, so that cell is in the left column; position
        // 1 becomes 2, which is even, so the right column.
        int position = parent.getChildAdapterPosition(view) + 1; // 1-based item position
        boolean isRightColumn = position % 2 == 0;
        if (isRightColumn) {
            outRect.set(0, 0, 0, mInsets);
        } else {
            outRect.set(0, 0, mInsets, mInsets);
        }

    }
}
