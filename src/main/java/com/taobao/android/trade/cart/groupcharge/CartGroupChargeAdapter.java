/*
 * Lists CartGroup entries for group checkout. Each row shows a group's shop title, item quantity
 * and total price, plus a charge button. Rows reuse a ViewHolder kept in the view's tag, and each
 * bind attaches a new GroupChargeClickListener built from this adapter and the row's group.
 */
package com.taobao.android.trade.cart.groupcharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taobao.android.trade.cart.R;
import com.taobao.android.trade.cart.ui.CartGroup;
import com.taobao.android.trade.cart.utils.HighlightUtils;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

import java.util.List;

public class CartGroupChargeAdapter extends BaseAdapter {
    
    private List<CartGroup> mGroupDatas;
    private Context mContext;
    public Callback mCallback;
    public View.OnClickListener listener;
    
    public CartGroupChargeAdapter(Context context) {
        mContext = context;
    }
    
    /**
     * Does not call notifyDataSetChanged, so a visible list redraws only after the caller notifies
     * the adapter.
     */
    public void setGroupDatas(List<CartGroup> groups){
        mGroupDatas = groups;
    }
    
    public void setCallback(Callback callback){
        mCallback = callback;
    }
    
    @Override
    public int getCount() {
        return mGroupDatas != null ? mGroupDatas.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        // Returns null when no groups are set or the position is past the end.
        if(mGroupDatas != null && mGroupDatas.size() > position) {
            return mGroupDatas.get(position);
        } else {
            return null;
        }
    }
    
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null list never reaches here, because getCount is then 0. A null entry can reach here,
        // and it only skips the text binding below.
        final CartGroup groupData = mGroupDatas.get(position);
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cart_group_charge_listview_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_group_title);
            holder.quantityView = (TextView)convertView.findViewById(R.id.tv_total_quantity);
            holder.priceView = (TextView)convertView.findViewById(R.id.tv_total_price);
            holder.chargeButton = convertView.findViewById(R.id.btn_charge);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Set on every bind rather than only on inflate, so a recycled row's button carries the
        // group now shown in it instead of the previous one.
        holder.chargeButton.setOnClickListener(new GroupChargeClickListener(this,groupData));
        if(groupData != null) {
            // The resource string serves as a format pattern with the quantity as its single
            // argument.
            String title = mContext.getResources().getString(R.string.cart_group_charge_quantity);
            holder.quantityView.setText(String.format(title, groupData.quantity));
            HighlightUtils.setPriceText(holder.priceView, groupData.getTotalPriceTitle());
            holder.titleView.setText(groupData.getGroupShopTitle());
        }
        return convertView;
    }
    
    public void destroy() {
        
    }
    
    /**
     * Caches the four child views, looked up once for each inflated row.
     */
    public static class ViewHolder {
        TextView titleView;
        TextView quantityView;
        TextView priceView;
        View chargeButton;
    }
    
    public interface Callback {
        void call(List<ItemComponent> itemList);
    }
}
