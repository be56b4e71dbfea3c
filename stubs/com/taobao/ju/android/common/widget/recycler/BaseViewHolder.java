/*
 * Stand-in for the Ju host's recycler view holder base (com.taobao.ju.android.common.widget.recycler):
 * BaseRecyclerAdapter binds each entry through bind and lets go of it through onViewRecycled.
 */
package com.taobao.ju.android.common.widget.recycler;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected final Context mContext;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /** extras: the adapter's extra bundle (page tracking values), may be null. */
    public abstract void bind(Object data, int position, RecyclerDataMap.ItemParams params, Bundle extras);

    public void onViewRecycled() {
    }
}
