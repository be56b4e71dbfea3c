/*
 * Stand-in for the Ju host's goods tile (com.taobao.ju.android.common.widget.recycler.viewholder): fills
 * the tile's view (a ViewGroup) with the item's picture, title and price, and on a tap sends the click
 * tracking the list configured on the item (JuItemSummary.configClickBuilder) and opens the item's
 * juItemUrl through JuNav, with the adapter's extras.
 */
package com.taobao.ju.android.common.widget.recycler.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ju.android.common.model.JuItemSummary;
import com.taobao.ju.android.common.nav.JuNav;
import com.taobao.ju.android.common.usertrack.JUT;
import com.taobao.ju.android.common.widget.JuImageView;
import com.taobao.ju.android.common.widget.recycler.BaseViewHolder;
import com.taobao.ju.android.common.widget.recycler.RecyclerDataMap;
import com.taobao.ju.android.sdk.utils.DipUtils;

public class GoodsViewHolder extends BaseViewHolder implements View.OnClickListener {
    private final JuImageView mPic;
    private final TextView mTitle;
    private final TextView mPrice;
    private JuItemSummary mItem;
    private Bundle mExtras;

    public GoodsViewHolder(Context context, View itemView) {
        super(context, itemView);
        LinearLayout tile = new LinearLayout(context);
        tile.setOrientation(LinearLayout.VERTICAL);
        mPic = new JuImageView(context);
        mTitle = new TextView(context);
        mTitle.setMaxLines(2);
        mPrice = new TextView(context);
        tile.addView(mPic, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DipUtils.dip2px(context, 160)));
        tile.addView(mTitle);
        tile.addView(mPrice);
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(tile, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Object data, int position, RecyclerDataMap.ItemParams params, Bundle extras) {
        mItem = data instanceof JuItemSummary ? (JuItemSummary) data : null;
        mExtras = extras;
        JuItemSummary.Baseinfo info = mItem == null ? null : mItem.baseinfo;
        mPic.setImageUrl(info == null ? null : info.picUrl);
        mTitle.setText(info == null ? null : info.title);
        mPrice.setText(info == null || info.activityPrice == null ? null : "\u00a5" + info.activityPrice);
    }

    @Override
    public void onViewRecycled() {
        mItem = null;
        mExtras = null;
        mPic.setImageUrl(null);
        mTitle.setText(null);
        mPrice.setText(null);
    }

    @Override
    public void onClick(View v) {
        if (mItem == null || mItem.extend == null || TextUtils.isEmpty(mItem.extend.juItemUrl)) {
            return;
        }
        if (mItem.clickParams() != null) {
            JUT.click(mContext, mItem.clickParams(), false);
        }
        JuNav.from(mContext).withExtras(mExtras).toUri(mItem.extend.juItemUrl);
    }
}
