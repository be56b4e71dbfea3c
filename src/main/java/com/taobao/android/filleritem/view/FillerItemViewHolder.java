/*
 * Represents one grid cell of a recommended item. It looks up the cell's views once, sizes the
 * image from the screen, and fills the texts in bindData. On click it sends a tracking event, then
 * forwards the view, an operation code and the bound item to the tools' view event handler.
 * onClick reads recommendItem, so bindData must have run first.
 */
package com.taobao.android.filleritem.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.imagecompat.AliImageView;
import com.taobao.android.filleritem.FillerResources;
import com.taobao.android.filleritem.RecommendItem;
import com.taobao.android.filleritem.ToolsHolder;
import com.taobao.android.filleritem.protocol.Tools;
import com.taobao.android.filleritem.protocol.Tracker;

import java.util.HashMap;
import java.util.Map;

public class FillerItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected RecommendItem recommendItem;
    protected TextView title;
    protected TextView price;
    protected TextView promotionPrice;
    protected AliImageView image;
    protected ImageButton cartBtn;
    private Context context;

    public FillerItemViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        // The whole cell is clickable; onClick treats it as an item click only when the root
        // view's id is ll_coudan_item.
        itemView.setOnClickListener(this);
        makeView();
    }

    private void makeView() {
        image = (AliImageView) itemView.findViewById(FillerResources.IdRes.filleritem_img_bg);
        title = (TextView) itemView.findViewById(FillerResources.IdRes.filleritem_title);
        price = (TextView) itemView.findViewById(FillerResources.IdRes.filleritem_month_sale);
        promotionPrice = (TextView) itemView.findViewById(FillerResources.IdRes.filleritem_promotion_price);
        cartBtn = (ImageButton) itemView.findViewById(FillerResources.IdRes.filleritem_addcart);
        // The add-to-cart button shares this listener and is told apart by its id.
        cartBtn.setOnClickListener(this);
        setStaus();
    }

    protected void setStaus() {
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        int cardInsets = context.getResources().getDimensionPixelSize(FillerResources.DimenRes.filleritem_card_insets);
        // Half the short screen side minus one inset, e.g. 1080 px and a 20 px inset give (1080 -
        // 20) / 2.0 = 530 px; only the height is changed.
        lp.height = (int) ((width() - cardInsets) / 2.0);

    }

    private int width() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // In landscape heightPixels is usually the short side, so the image keeps its portrait
        // size after rotation.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return dm.widthPixels;
        } else {
            return dm.heightPixels;
        }
    }

    @SuppressLint("DefaultLocale")
    public void bindData(RecommendItem recommendItem) {
        this.recommendItem = recommendItem;
        final Tools tools = ToolsHolder.getTools();
        // Without tools or an image loader the picture is left unloaded while the texts are still
        // set.
        if (tools != null && tools.imageLoader() != null) {
            tools.imageLoader().load(image, recommendItem.pic);
        }
        title.setText(recommendItem.itemName);

        price.setText(String.format("%s%s", recommendItem.monthSellCount, itemView.getContext().getString(FillerResources.StringRes.filleritem_has_bought)));
        // Two decimals after the yuan sign, e.g. 12.5 shows as ￥12.50.
        promotionPrice.setText(String.format("￥%.2f", recommendItem.promotionPrice));
    }

    @Override
    public void onClick(View v) {

        final Map<String, String> params = new HashMap<>();
        params.put("item_id", recommendItem.itemId);
        params.put("scm", recommendItem.scm);

        params.put("pvid", recommendItem.pvid);

        final Tracker tracker = ToolsHolder.tracker();
        if (v.getId() == FillerResources.IdRes.ll_coudan_item) {
            tracker.track(Tracker.ITEM_CLICK, params);
            // Operation code 0 marks an item click and 1 below marks add to cart; clicks on any
            // other view send nothing.
            ToolsHolder.getTools().viewEvent().onViewOperator(v, 0, recommendItem);

        } else if (v.getId() == FillerResources.IdRes.filleritem_addcart) {
            tracker.track(Tracker.ADD_CART, params);
            ToolsHolder.getTools().viewEvent().onViewOperator(v, 1, recommendItem);
        }
    }
}
