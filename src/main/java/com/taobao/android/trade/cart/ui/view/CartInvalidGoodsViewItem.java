/*
 * Binds a GoodsCellComponent for an item that can no longer be bought into a list row: the status
 * badge, thumbnail, title, quantity, a "find similar" button and the reason the item is invalid.
 * setData() caches the cell and its item, info and quantity parts, then wires the row's layouts
 * and button back to this object. The click handlers turn taps into Messages on mHandler that
 * carry the cached cell or item. This means setData() must run before any click, because a long
 * click reads itemData directly.
 */
package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.CartResources;
import com.taobao.android.trade.cart.ui.GoodsCellComponent;
import com.taobao.android.trade.cart.uikit.extend.feature.view.TUrlImageView;
import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.android.trade.cart.utils.ColorParser;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemInfoComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.QuantityComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

/**
 * 购物车失效的商品ViewItem
 */
public class CartInvalidGoodsViewItem extends CartBaseViewController implements View.OnClickListener, View.OnLongClickListener {

    private GoodsCellComponent itemData;

    private ItemComponent itemComponent;
    private ItemInfoComponent infoComponent;
    private QuantityComponent quantityComponent;

    private RelativeLayout iconLayout;
    private RelativeLayout goodsDetailLayout;
    private int defaultImageRes;

    public CartInvalidGoodsViewItem(Context context, CartMessageHandler handler) {
        super(context, handler);
    }

    @Override
    protected View init() {
        // A configured placeholder is used only when its id is positive; zero or a negative value
        // falls back to the built-in drawable.
        int defaultImageResInner = CartRegistry.getUIConfig().defaultGoodsImage;
        defaultImageRes = defaultImageResInner > 0 ? defaultImageResInner : CartResources.DrawableIds.tupian_bg;
        return LayoutInflater.from(mContext).inflate(CartResources.LayoutIds.cart_list_invalid_goods_item, null);
    }

    @Override
    public void onClick(View v) {
        // A tap on the similar-items button posts message 615 carrying the whole cell. A tap on
        // the image or details area posts 609 and is also reported to statistics.
        if(v.getId() == CartResources.ViewIds.btn_similarity){
            Message msg = new Message();
            msg.what = 615;
            msg.obj = itemData;
            if(mHandler != null){
                mHandler.sendMessage(msg);
            }
        }else if(v.getId() == CartResources.ViewIds.icon_layout
            || v.getId() == CartResources.ViewIds.goods_detail_layout){
            Message message = new Message();
            message.what = 609;
            message.obj = itemData;
            if(mHandler != null){
                mHandler.sendMessage(message);
            }
            // Statistics are reported only when a tracker is registered and the item id is known.
            if (CartRegistry.getEventStatistics() != null && itemData != null && itemData.itemComponent != null && itemData.itemComponent.getItemId() != null) {
                CartRegistry.getEventStatistics().clickGoToDetail(v, itemData.itemComponent.getItemId());
            }
        }
    }

    @Override
    public void setData(CartComponent cartCompoment, int groupId, View header) {
        CartLogger.Logd("CartInvalidGoodsViewItem", "set Data");
        // Any other type keeps the previously bound cell, so the row stays on its old data. It
        // hides only when nothing has been bound yet.
        if (cartCompoment instanceof GoodsCellComponent) {
            itemData = (GoodsCellComponent) cartCompoment;
        }

        if(itemData == null){
            mView.setVisibility(View.GONE);
            return;
        }else{
            mView.setVisibility(View.VISIBLE);
        }

        itemComponent = itemData.itemComponent;
        infoComponent = itemData.itemInfoComponent;
        quantityComponent = itemData.quantityComponent;

        // The badge text and background come from the item component. If that component is null,
        // the badge keeps whatever text and background it had before.
        Button btnEdit = (Button)mView.findViewById(CartResources.ViewIds.btn_invalid);
        if(itemComponent != null){
            String checkBoxTitle = itemComponent.getTitleInCheckBox();
            if(checkBoxTitle != null && checkBoxTitle.length() > 0){
                btnEdit.setText(checkBoxTitle);
            } else {
                btnEdit.setText("失效");
            }

            String checkBoxTitleColor = itemComponent.getTitleInCheckBoxColor();
            if(checkBoxTitleColor!= null && checkBoxTitleColor.length() > 0){
                // Opaque light grey 0xffd5d5d5 is passed as the default colour for ColorParser.
                int bgColor = ColorParser.parseColor(checkBoxTitleColor, 0xffd5d5d5);
                // Tinting works only when the background is a GradientDrawable. mutate() keeps the
                // colour change from spreading to other views that share the same drawable. Any
                // other background type is replaced with the border resource instead.
                try {
                    GradientDrawable myGrad = (GradientDrawable) btnEdit.getBackground().mutate();
                    myGrad.setColor(bgColor);
                } catch (ClassCastException e) {
                    btnEdit.setBackgroundResource(CartResources.DrawableIds.cart_textview_invalid_border2);
                    CartLogger.Logd("CartInvalidGoodsViewItem", "ClassCastException");
                }
            }else{
                btnEdit.setBackgroundResource(CartResources.DrawableIds.cart_textview_invalid_border2);
            }
        }


        // 更新商品缩略图
        TUrlImageView imageView = (TUrlImageView) mView.findViewById(CartResources.ViewIds.iv_cart_goods_icon);

        // The placeholder is set as the background, so it shows behind the image while the URL
        // loads or when the image is cleared.
        imageView.setBackgroundResource(defaultImageRes);
        if(infoComponent != null){
            // The "_sum.jpg" suffix is removed before loading; see stripSumSuffix for an example.
            String imageUrl = stripSumSuffix(infoComponent.getPic());
            if(imageUrl != null && !imageUrl.isEmpty()){
                imageView.setImageUrl(imageUrl);
            } else {
                imageView.setImageDrawable(null);
            }
        } else {
            imageView.setImageDrawable(null);
        }

        // 更新商品标题
        TextView titleTextView = (TextView) mView.findViewById(CartResources.ViewIds.tv_cart_goods_title);
        if(infoComponent != null){
            String titleText = infoComponent.getTitle();
            if(TextUtils.isEmpty(titleText)){
                titleTextView.setVisibility(View.GONE);
            }else{
                titleTextView.setText(TextUtils.isEmpty(infoComponent.getTitle()) ? "" : titleText);
                titleTextView.setVisibility(View.VISIBLE);
            }
        }else{
            titleTextView.setVisibility(View.GONE);
        }

        // 更新商品数量
        TextView goodsCountText = (TextView) mView.findViewById(CartResources.ViewIds.goods_count);
        // The count is shown with an "x" prefix, so a quantity of 3 shows as "x3".
        if(quantityComponent != null){
            goodsCountText.setText("x"+ quantityComponent.getQuantity());
            goodsCountText.setVisibility(View.VISIBLE);
        }else{
            goodsCountText.setVisibility(View.GONE);
        }

        Button findSimilarityButton = (Button) mView.findViewById(CartResources.ViewIds.btn_similarity);
        findSimilarityButton.setOnClickListener(this);

        // The button is visible only when the UI config turns the feature on and the engine has a
        // non-empty recommend URL. Otherwise it is made INVISIBLE, not GONE, so it keeps its space
        // in the layout.
        if(!CartRegistry.getUIConfig().isShowFindSimilarity){
            findSimilarityButton.setVisibility(View.INVISIBLE);
            findSimilarityButton.setClickable(false);
        } else {
            // The click listener was already attached above; a visible button relies on the
            // clickable state it already has.
            String recommendUrl = CartEngine.getInstance().getInvalidItemRecommendUrl();
            if(recommendUrl == null || recommendUrl.equals("")){
                findSimilarityButton.setVisibility(View.INVISIBLE);
                findSimilarityButton.setClickable(false);
            } else {
                findSimilarityButton.setVisibility(View.VISIBLE);
            }
        }


        TextView tvInValidReason = (TextView) mView.findViewById(CartResources.ViewIds.tv_cart_goods_invalid_reason);
        // The reason appears only when the config turns it on and the item has a non-empty code
        // message. A configured colour of 0 counts as unset and is replaced by the accessory
        // colour resource.
        if(CartRegistry.getUIConfig().isShowInvalidReason){
            int reasonColor = 0;
            String reasonDesc = null;
            if(itemComponent != null && itemComponent.getCodeMsg() != null && itemComponent.getCodeMsg().length() > 0){
                reasonDesc = itemComponent.getCodeMsg();
                reasonColor = CartRegistry.getUIConfig().invalidReasonColor;
                reasonColor = reasonColor == 0 ? mContext.getResources().getColor(CartResources.ColorIds.cart_text_accessory) : reasonColor;
                tvInValidReason.setTextColor(reasonColor);
                tvInValidReason.setVisibility(View.VISIBLE);
                tvInValidReason.setText(reasonDesc);
            }else{
                tvInValidReason.setVisibility(View.GONE);
            }
        }else{
            tvInValidReason.setVisibility(View.GONE);
        }

        // Both areas share this object as their click and long-click listener, so onClick tells
        // them apart by view id.
        iconLayout = (RelativeLayout)mView.findViewById(CartResources.ViewIds.icon_layout);
        iconLayout.setOnClickListener(this);
        iconLayout.setOnLongClickListener(this);

        goodsDetailLayout = (RelativeLayout)mView.findViewById(CartResources.ViewIds.goods_detail_layout);
        goodsDetailLayout.setOnClickListener(this);
        goodsDetailLayout.setOnLongClickListener(this);
    }

    /**
     * Reads from the most recently bound cell, so it needs setData() to have stored one first.
     */
    public CartComponent getLinkageCompoment() {
        return itemData.itemComponent;
    }

    @Override
    public CartComponent getData() {
        return this.itemData;
    }

    /**
     * Removes the last 8 characters, which is the length of "_sum.jpg". For example,
     * "a.jpg_sum.jpg" becomes "a.jpg". Null and other strings pass through unchanged.
     */
    private String stripSumSuffix(String s) {
        return s != null && s.endsWith("_sum.jpg") ? s.substring(0,s.length() - 8) : s;
    }

    @Override
    public String getRealPicUrl() {
        return null;
    }

    /**
     * Posts message 617 with the item component rather than the whole cell. It returns true,
     * consuming the long click, only when a handler exists to receive it.
     */
    @Override
    public boolean onLongClick(View v) {
        boolean isHandler = false;
        Message msg = new Message();
        msg.what = 617;
        msg.obj = itemData.itemComponent;
        if(mHandler != null){
            isHandler = true;
            mHandler.sendMessage(msg);
            if (CartRegistry.getEventStatistics() != null && itemData.itemComponent != null && itemData.itemComponent.getItemId() != null) {
                CartRegistry.getEventStatistics().showConfirmDeleteDialog(v, itemData.itemComponent.getItemId());
            }
        }
        return isHandler;
    }
}
