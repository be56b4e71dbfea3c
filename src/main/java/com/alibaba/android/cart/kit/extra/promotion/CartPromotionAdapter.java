/*
 * Lists promotion rows for the float layer and turns taps on each row's take button into
 * OnPromotionListener calls. setData stores the given list by reference and refreshes the list.
 * getView inflates or reuses a row, writes the row position into the button's tag, and picks the
 * button style from the row's apply flag and owned count. One TakePromotionClickListener, built
 * with this adapter, reads that tag and mData back to find the tapped PromotionInfo. destroy
 * empties and drops the list.
 */
package com.alibaba.android.cart.kit.extra.promotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.extra.promotion.model.PromotionInfo;
import com.alibaba.android.cart.kit.track.listener.UserTrackListener;
import com.alibaba.android.cart.kit.utils.PriceRenderer;
import com.alibaba.android.cart.kit.utils.ViewStyleUtils;

import java.util.List;

public class CartPromotionAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Package-private so TakePromotionClickListener can index it with the tapped position; null
     * means zero rows.
     */
    List<PromotionInfo> mData;

    OnPromotionListener mPromotionListener;
    UserTrackListener mPageTrackListener;

    /**
     * One listener is shared by all rows; it tells rows apart by the position tag on the button,
     * not by capturing a row.
     */
    private final View.OnClickListener takePromotionClickListener = new TakePromotionClickListener(this);

    public CartPromotionAdapter(Context context, UserTrackListener trackListener) {
        mContext = context;
        this.mPageTrackListener = trackListener;
    }

    public void setPromotionListener(OnPromotionListener listener) {
        mPromotionListener = listener;
    }

    public void setData(List<PromotionInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is past its end.
        return mData != null && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates only when no view is recycled; the holder stored as the view's tag caches the
        // child lookups for reuse.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(CartKitResources.LayoutResources.ack_promotion_listview_item, null);
            holder.priceView = (TextView) convertView.findViewById(CartKitResources.IdResources.textview_promotion_price);
            holder.infoView = (TextView) convertView.findViewById(CartKitResources.IdResources.textview_promotion_info);
            holder.timeView = (TextView) convertView.findViewById(CartKitResources.IdResources.textview_promotion_time);
            holder.takeButton = (TextView) convertView.findViewById(CartKitResources.IdResources.textview_getpromotion);
            holder.unitView = (TextView) convertView.findViewById(CartKitResources.IdResources.textview_promotion_unit);
            // The listener is attached once at inflation, and recycled views keep it.
            holder.takeButton.setOnClickListener(takePromotionClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder.takeButton != null) {
            // The tag is set on every bind because a recycled view still carries the position of
            // the row it showed before.
            holder.takeButton.setTag(position);
        }
        if (mData != null) {
            final PromotionInfo info = mData.get(position);
            PriceRenderer.renderPromotionPrice(holder.priceView, info.getDiscountFee(), "");
            holder.infoView.setText(info.getDesc());
            holder.timeView.setText(info.getValidTime());
            final String ownNumStr = info.getOwnNum();
            int ownNum = 0;
            // Only a non-empty, all-digit string is parsed: "3" gives 3, while "" or "-1" leave 0.
            if (!TextUtils.isEmpty(ownNumStr) && TextUtils.isDigitsOnly(ownNumStr)) {
                ownNum = Integer.parseInt(ownNumStr);
            }
            // 不能领取且已经领取时显示为disable状态
            if (!info.isCanApply() && ownNum > 0) {
                holder.takeButton.setClickable(false);
                ViewStyleUtils.renderSingleView(holder.takeButton,
                    "promotion_item_take_btn_disable");
            } else {
                // Every other case, including a row that cannot be applied but owns none, stays
                // clickable with the normal style.
                holder.takeButton.setClickable(true);
                holder.takeButton.setTag(position);
                ViewStyleUtils.renderSingleView(holder.takeButton,
                    "promotion_item_take_btn_normal");
            }
        }
        // Text styles are applied on every bind, also when mData is null.
        applyStyle(holder);
        return convertView;
    }

    private void applyStyle(ViewHolder holder) {
        ViewStyleUtils.renderSingleView(holder.infoView, "promotion_item_info");
        ViewStyleUtils.renderSingleView(holder.timeView, "promotion_item_time");
        ViewStyleUtils.renderSingleView(holder.unitView, "promotion_item_unit");
    }

    public static class ViewHolder {
        TextView priceView;
        TextView unitView;
        TextView timeView;
        TextView infoView;
        TextView takeButton;
    }

    /**
     * Clears the list object itself, which is the same one passed to setData, then notifies so the
     * ListView shows zero rows.
     */
    public void destroy() {
        mPageTrackListener = null;
        if (mData != null) {
            mData.clear();
            mData = null;
            notifyDataSetChanged();
        }
    }

}
