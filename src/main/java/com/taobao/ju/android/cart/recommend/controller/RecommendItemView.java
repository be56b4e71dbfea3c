/*
 * Builds one row of the recommend area from its model. getView makes a centred title for a header,
 * or a horizontal row of equal-width item tiles for a group, and keeps each tile. prepare then
 * gives the kept tiles their tap handler, so it must run after getView. A tile gets the custom
 * button only when a config with a listener was set before getView.
 */
package com.taobao.ju.android.cart.recommend.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.cart.kit.utils.DensityUtils;
import com.taobao.ju.android.cart.recommend.listener.EventListener;
import com.taobao.ju.android.cart.recommend.model.BaseModel;
import com.taobao.ju.android.cart.recommend.model.GroupModel;
import com.taobao.ju.android.cart.recommend.model.HeaderModel;
import com.taobao.ju.android.cart.recommend.model.IMultipleChildren;
import com.taobao.ju.android.cart.recommend.model.ItemModel;
import com.taobao.ju.android.common.model.JuItemSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * One recommend row under the list cart's rows: the header's title, or a row of items, each with
 * its title, price and the custom button (the adapter's: add to cart).
 */
public class RecommendItemView {
    private final Context mContext;
    private final BaseModel mModel;
    private CustomBtnConfig mCustomBtnConfig;
    /** The item tiles of the row, each tagged with its item's summary. */
    private final List<View> mItemViews = new ArrayList<View>();

    public RecommendItemView(Context context, BaseModel model) {
        mContext = context;
        mModel = model;
    }

    public void setCustomBtnContig(CustomBtnConfig customBtnConfig) {
        mCustomBtnConfig = customBtnConfig;
    }

    /**
     * A new view for the row, or null for a model of no known kind.
     */
    public View getView(View convertView, ViewGroup parent) {
        // The 8 dp padding is used on every side of the header text and of each tile.
        int padding = DensityUtils.dp2px(mContext, 8);
        if (mModel instanceof HeaderModel) {
            TextView title = new TextView(mContext);
            title.setText(((HeaderModel) mModel).title);
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, padding, padding, padding);
            return title;
        }
        if (!(mModel instanceof GroupModel)) {
            return null;
        }
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (IMultipleChildren child : ((GroupModel) mModel).getChildren()) {
            // Each child of a group is cast to ItemModel and read through originalData.baseinfo,
            // so a group must hold only items that carry that data.
            final ItemModel item = (ItemModel) child;
            JuItemSummary.Baseinfo info = item.originalData.baseinfo;
            LinearLayout tile = new LinearLayout(mContext);
            tile.setOrientation(LinearLayout.VERTICAL);
            tile.setPadding(padding, padding, padding, padding);
            TextView title = new TextView(mContext);
            title.setText(info.title);
            tile.addView(title);
            TextView price = new TextView(mContext);
            // The activity price is shown as given after a yuan sign, so 19.9 shows as ¥19.9.
            price.setText("¥" + info.activityPrice);
            tile.addView(price);
            if (mCustomBtnConfig != null && mCustomBtnConfig.getListener() != null) {
                Button button = new Button(mContext);
                button.setText(mCustomBtnConfig.getContentDescription());
                button.setContentDescription(mCustomBtnConfig.getContentDescription());
                // The config and its listener are looked up when the button is tapped, not when it
                // is built. The item passed is the one captured for this tile.
                button.setOnClickListener(v -> mCustomBtnConfig.getListener().onClick(item));
                tile.addView(button);
            }
            // A width of 0 with weight 1 splits the row evenly, so three items take a third of the
            // width each.
            row.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // The tag is the item's summary, which prepare's tap handler casts back to
            // JuItemSummary.
            tile.setTag(item.originalData);
            // The list is never cleared, so calling getView twice on this object keeps the tiles
            // of both rows, and prepare sets handlers on all of them.
            mItemViews.add(tile);
        }
        return row;
    }

    /**
     * A tap on an item tells the listener (which opens the item).
     */
    public void prepare(final EventListener eventListener) {
        // With no listener the tiles get no tap handler at all.
        if (eventListener == null) {
            return;
        }
        for (View tile : mItemViews) {
            tile.setOnClickListener(v -> eventListener.onClick((JuItemSummary) v.getTag()));
        }
    }
}
