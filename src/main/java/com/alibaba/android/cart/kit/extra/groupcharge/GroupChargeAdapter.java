/*
 * Builds one list row per charge group for the group-charge layer. getView adds up quantity and
 * price over the group's items, shows the first item's title, and tags the row's charge button
 * with the group, so that onClick can hand that group back to the layer's submit. setData replaces
 * the list and refreshes the view, and a null list shows no rows.
 */
package com.alibaba.android.cart.kit.extra.groupcharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.utils.PriceRenderer;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BizSubmitData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

import java.util.List;
import java.util.Locale;

/**
 * 分组结算列表：每组一行，显示组内首个商品标题、件数和合计，结算按钮提交该组。
 */
class GroupChargeAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;
    private final GroupChargeFloatLayer layer;
    /**
     * Holds the list as passed. It stays null until setData is called, and getCount treats null as
     * an empty list.
     */
    private List<BizSubmitData> groups;

    GroupChargeAdapter(Context context, GroupChargeFloatLayer layer) {
        this.context = context;
        this.layer = layer;
    }

    void setData(List<BizSubmitData> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; only a fresh row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(CartKitResources.LayoutResources.ack_group_charge_listview_item, parent, false);
        }
        BizSubmitData group = groups.get(position);
        long quantity = 0;
        long price = 0;
        String symbol = null;
        String title = "";
        List<ItemComponent> items = group.getItemComponents();
        if (items != null) {
            for (ItemComponent item : items) {
                // A missing quantity counts as zero, so that item adds nothing to the count or the
                // total.
                long count = item.getItemQuantity() != null ? item.getItemQuantity().getQuantity() : 0;
                quantity += count;
                // Example: two items at 1999 and 500 cents, with quantities 2 and 1, give a
                // quantity of 3 and a price of 4498.
                if (item.getItemPay() != null) {
                    // Money is in cents; the item pay holds the unit price.
                    price += item.getItemPay().getNow() * count;
                    // The symbol shown comes from the last item that has pay data, and it stays
                    // null when no item has any.
                    symbol = item.getItemPay().getCurrencySymbol();
                }
            }
            // The title is the first item's title; an empty group or a null title leaves it empty.
            if (!items.isEmpty() && items.get(0).getTitle() != null) {
                title = items.get(0).getTitle();
            }
        }
        ((TextView) convertView.findViewById(CartKitResources.IdResources.tv_group_title)).setText(title);
        ((TextView) convertView.findViewById(CartKitResources.IdResources.tv_total_quantity)).setText(
            context.getString(CartKitResources.StringResources.ack_group_charge_quantity, quantity));
        // Cents become units with two decimals. Locale.US keeps the decimal mark a dot, so 4498
        // becomes "44.98".
        PriceRenderer.renderRealPrice((TextView) convertView.findViewById(CartKitResources.IdResources.tv_total_price),
            String.format(Locale.US, "%.2f", price / 100.0), symbol);
        View chargeButton = convertView.findViewById(CartKitResources.IdResources.btn_charge);
        // One listener serves every row, so the group rides on the button's tag. A recycled row
        // gets its tag and listener reset here on each bind.
        chargeButton.setTag(group);
        chargeButton.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views that carry no group tag are ignored.
        if (v.getTag() instanceof BizSubmitData) {
            layer.submit((BizSubmitData) v.getTag());
        }
    }
}
