/*
 * Builds and fills the footer row of a bundle group in the cart list, showing the bundle's price
 * title, item count and weight title. getView must run before setData, because setData works on
 * mView and only getView assigns it. setData keeps the last BundleComponent it received and shows
 * or hides the whole row based on it. It then shows each of the three text views only when that
 * view's sub-component exists. getData and getLinkageCompoment return the stored bundle, or its
 * pay part, to callers.
 */
package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartResources;
import com.taobao.android.trade.cart.ui.BundleComponent;
import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundlePayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleQuantityComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleWeightComponent;

public class CartBundleBottomViewController extends CartBaseViewController {

    /**
     * Last bundle bound by setData; null until a BundleComponent arrives and not reset to null
     * afterwards.
     */
    private BundleComponent bundleData = null;

    public CartBundleBottomViewController(Context context, CartMessageHandler handler) {
        super(context, handler);
    }

    @Override
    protected View init() {

        return LayoutInflater.from(mContext).inflate(CartResources.LayoutIds.cart_list_bottom_item, null);
    }

    @Override
    public void setData(CartComponent pCartComponent, int pPosition, View pConvertView) {
        CartLogger.Logd("CartBundleBottomViewController", "set Data");
        // Any other component type leaves bundleData as it was, so a non-bundle input after a
        // bundle one still renders the earlier bundle.
        if (pCartComponent instanceof BundleComponent) {
            this.bundleData = (BundleComponent) pCartComponent;
        }

        // Reached only while no BundleComponent has ever been bound; the whole row is then hidden.
        if (bundleData == null) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            BundlePayComponent mBundlePayComponent = bundleData.getBundlePayComponent();
            BundleQuantityComponent mBundleQuantityComponent = bundleData.getBundleQuantityComponent();
            BundleWeightComponent mBundleWeightComponent = bundleData.getBundleWeightComponent();

            TextView tv_group_total_count = (TextView) mView.findViewById(CartResources.ViewIds.tv_group_total_count);
            TextView tv_group_total_weight = (TextView) mView.findViewById(CartResources.ViewIds.tv_group_total_weight);
            TextView tv_group_total_price= (TextView) mView.findViewById(CartResources.ViewIds.tv_group_total_price);

            if(mBundlePayComponent != null){
               // An empty or null title is shown as an empty string while the view stays visible.
               tv_group_total_price.setText(TextUtils.isEmpty(mBundlePayComponent.getPriceTitle())? "": mBundlePayComponent.getPriceTitle());
               tv_group_total_price.setVisibility(View.VISIBLE);
            }else{
                tv_group_total_price.setVisibility(View.GONE);
            }

            if(mBundleQuantityComponent != null){
                // The quantity is placed between fixed text, e.g. a quantity of 3 gives 共 3 件商品.
                tv_group_total_count.setText("共 " + mBundleQuantityComponent.getQuantity() +" 件商品");
                tv_group_total_count.setVisibility(View.VISIBLE);
            }else{
                tv_group_total_count.setVisibility(View.GONE);
            }

            if(mBundleWeightComponent != null){
                tv_group_total_weight.setText(TextUtils.isEmpty(mBundleWeightComponent.getTitle())? "": mBundleWeightComponent.getTitle());
                tv_group_total_weight.setVisibility(View.VISIBLE);
            }else{

                tv_group_total_weight.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Returns the pay part of the stored bundle, so setData must already have stored a bundle.
     */
    public CartComponent getLinkageCompoment() {
        return bundleData.getBundlePayComponent();
    }


    @Override
    public String getRealPicUrl() {
        // The footer row has no picture, so there is no URL to report.
        return null;
    }

    @Override
    public CartComponent getData() {
        return bundleData;
    }

}
