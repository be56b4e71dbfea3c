package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.CartResources;
import com.taobao.android.trade.cart.ui.ShopComponent;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.android.trade.cart.utils.view.CartAlertDialog;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * A shop's row: its check box checks all of the shop's items, its promotion entry (shown when the
 * shop has a bonus) opens the shop's promotions (613), and its edit entry switches the shop's items
 * to edit mode (616). A tap on the row itself opens the shop (CartFragment, 610).
 */
public class CartShopViewItem extends CartBaseViewController implements CompoundButton.OnCheckedChangeListener {

    public ShopComponent mCartShopComponent;
    public CartAlertDialog mTipDialog;
    private CheckBox checkbox;

    public CartShopViewItem(Context context, CartMessageHandler handler) {
        super(context, handler);
        mTipDialog = new CartAlertDialog(mContext);
        mTipDialog.setPositiveButtonText("我知道了");
        mTipDialog.setPositiveButton(new DismissTipClickListener(this));
    }

    @Override
    protected View init() {
        return LayoutInflater.from(mContext).inflate(CartResources.LayoutIds.cart2_list_group_item, null);
    }

    @Override
    public void setData(CartComponent component, int position, View hostView) {
        if (!(component instanceof ShopComponent)) {
            return;
        }
        mCartShopComponent = (ShopComponent) component;
        com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent shop = mCartShopComponent.getShopComponent();
        if (shop == null) {
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);

        checkbox = (CheckBox) mView.findViewById(CartResources.ViewIds.shop_check);
        // the goods' check mark, as the host configures it
        int checkboxRes = CartRegistry.getUIConfig().checkboxBgId;
        if (checkboxRes > 0) {
            checkbox.setButtonDrawable(checkboxRes);
        }
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(shop.isChecked());
        checkbox.setOnCheckedChangeListener(this);

        ((TextView) mView.findViewById(CartResources.ViewIds.shop_title)).setText(shop.getTitle());

        View promotion = mView.findViewById(CartResources.ViewIds.get_shop_promotion);
        promotion.setVisibility(shop.isHasBonus() && !mIsEditStatus ? View.VISIBLE : View.GONE);
        promotion.setOnClickListener(new ShopPromotionClickListener(this));

        // In the edit mode of the whole cart every row is open already: no edit entry per shop.
        TextView edit = (TextView) mView.findViewById(CartResources.ViewIds.tv_edit_status);
        edit.setVisibility(mIsEditStatus ? View.GONE : View.VISIBLE);
        edit.setText(mCartShopComponent.getEditStatus() ? "完成" : "编辑");
        edit.setOnClickListener(new ShopPromotionClickListener(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent shop = mCartShopComponent.getShopComponent();
        if (shop.isChecked() != isChecked) {
            if (CartRegistry.getEventStatistics() != null) {
                CartRegistry.getEventStatistics().clickCheckShop(buttonView, shop.getSellerId());
            }
            shop.setChecked(isChecked, CartRegistry.getCartActionListener().getTTID());
        }
    }

    @Override
    public CartComponent getData() {
        return mCartShopComponent;
    }

    @Override
    public String getRealPicUrl() {
        return null;
    }
}
