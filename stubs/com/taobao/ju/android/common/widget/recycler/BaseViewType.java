/*
 * Stand-in for the Ju host's recycler view type (com.taobao.ju.android.common.widget.recycler): the
 * layout of a kind of entry, its holder, and how many of the list's two columns it spans.
 */
package com.taobao.ju.android.common.widget.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewType<VH extends BaseViewHolder, D> {
    private final int spane;
    private final int resId;

    /**
     * spane: columns spanned (1 half width, 2 full width); columnLength: not used by this two-column
     * list; resId: the entry's layout.
     */
    public BaseViewType(int spane, int columnLength, int resId) {
        this.spane = spane;
        this.resId = resId;
    }

    public int getSpane() {
        return spane;
    }

    public int getResId() {
        return resId;
    }

    public abstract BaseViewHolder getViewHolder(Context context, ViewGroup parent, View view);
}
