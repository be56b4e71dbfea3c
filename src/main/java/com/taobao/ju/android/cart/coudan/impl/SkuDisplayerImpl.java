/*
 * Shows a SKU selection panel for one item and adds that item to the cart through
 * CartAddToBagModule, then reports the outcome as a toast, a local broadcast or a callback.
 * Callers set the item id, and optionally a result callback, with the chained setters before
 * calling show() or add(), because both read itemId at call time. show() builds the SkuPanel on
 * first use and reuses it afterwards. add() skips the panel and requests one unit with no SKU.
 * Request results come back here because the constructor registers this object as the module's
 * listener.
 */
package com.taobao.ju.android.cart.coudan.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.taobao.android.cart.core.business.AddBagRequest;
import com.taobao.android.cart.core.business.CartBusiness;
import com.taobao.android.cart.core.cartmodule.CartAddToBagModule;
import com.taobao.android.cart.core.cartmodule.CartModule;
import com.taobao.android.cart.core.utils.ToastUtil;
import com.taobao.android.filleritem.SkuResultCallback;
import com.taobao.android.filleritem.protocol.SkuDisplayer;
import com.taobao.ju.android.cart.CartResourceIds;
import com.taobao.ju.android.cart.adapter.CartBusinessAdapter;
import com.taobao.ju.android.cart.model.RecommendGoodsInfo;
import com.taobao.ju.android.cart.sku.SkuPanel;
import com.taobao.tao.sku.SkuConstants;
import com.taobao.tao.sku.control.SkuOutsideNotifyListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class SkuDisplayerImpl extends CartModule.CartTradeModuleListener implements SkuDisplayer {
    private String itemId;
    private SkuOutsideNotifyListener mSkuNotifyListener;
    public SkuPanel mSkuView;
    public RecommendGoodsInfo mRecommendGoodsInfo = null;
    private Activity mActivity;
    private CartAddToBagModule cartAddToBagModule;
    private SkuResultCallback skuResultCallback;

    /**
     * Wires a CartBusiness over a new CartBusinessAdapter into the add-to-bag module and registers
     * this instance as its listener, so the on*Ext callbacks below receive each add request's
     * result.
     */
    public SkuDisplayerImpl(Activity activity) {
        this.mActivity = activity;
        CartBusinessAdapter bdab = new CartBusinessAdapter();
        CartBusiness cBdab=new CartBusiness(mActivity, bdab);
        cartAddToBagModule = new CartAddToBagModule(mActivity, cBdab);
        cartAddToBagModule.setCartTradeModuleListener(this);
    }

    @Override
    public SkuDisplayer setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    @Override
    public SkuDisplayer setCallback(SkuResultCallback skuResultCallback) {
        this.skuResultCallback = skuResultCallback;
        return this;
    }

    @Override
    public void show() {
        // The panel is created once and reused. If construction throws an Exception or an Error,
        // it is only logged, mSkuView stays null and no panel is shown, and the next show() tries
        // again.
        if (mSkuView == null) {
            try {
                // The listener must exist before the panel because it is passed into the SkuPanel
                // constructor.
                initSkuNotifyListener();
                mSkuView = new SkuPanel(mActivity,
                    mSkuNotifyListener, SkuConstants.CLICK_FROM_ADDCART);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }

        }
        if (mSkuView != null) {
            // Opens the panel for the current itemId with no SKU or extra arguments.
            mSkuView.showSkuFragment(itemId, null, null);
        }
    }

    @Override
    public void add() {
        // The request info is kept in a public field, with quantity fixed at 1 and the SKU left
        // null.
        mRecommendGoodsInfo = new RecommendGoodsInfo();
        mRecommendGoodsInfo.mItemId = itemId;
        mRecommendGoodsInfo.mSkuId = null;
        mRecommendGoodsInfo.mNum = 1;

        addCartFromRecommend(mRecommendGoodsInfo);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Consumes the back key only when a panel exists and reports that it handled the key; the
        // listener reference is then dropped and true tells the caller to stop processing back.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSkuView != null && mSkuView.onPanelKeyDown()) {
            mSkuNotifyListener = null;
            result = true;
        }
        return result;
    }

    private void initSkuNotifyListener() {
        if (mSkuNotifyListener == null) {
            mSkuNotifyListener = new SkuDisplayerNotifyListener(this);
        }
    }

    /**
     * Does nothing if the module is null. The request takes its item id from this object's itemId
     * field, not from goodsInfo, so only the SKU and quantity come from the argument.
     */
    public void addCartFromRecommend(RecommendGoodsInfo goodsInfo) {
        if (cartAddToBagModule != null) {
            AddBagRequest bbc=new AddBagRequest();
            bbc.mItemId=itemId;
            bbc.mSkuId=goodsInfo.mSkuId;
            bbc.mNum=goodsInfo.mNum;
            cartAddToBagModule.doRequest(bbc);
        }
    }

    @Override
    public void onSuccessBefore(int requestType, MtopResponse response, BaseOutDo responseObject, Object requestObject){

    }

    @Override
    public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo responseObject, Object requestObject, BagListResult result){
        // On success, sends an in-process broadcast with action cartRefreshData in the default
        // category so listening cart screens can reload, then shows the add-to-bag success toast;
        // the result callback is not called on this path.
        Intent intent = new Intent();
        intent.setAction("cartRefreshData");
        intent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
        ToastUtil.showToast(mActivity, CartResourceIds.string.cart_msg_add_bag_success, Toast.LENGTH_SHORT);
    }

    @Override
    public void onErrorExt(int requestType, MtopResponse response, Object requestObject, CartServiceError error){
        // The callback is optional, and the toast shows the same error message whether or not one
        // is set.
        if(skuResultCallback!=null)skuResultCallback.onFail(error.getErrorMessage());
        ToastUtil.showToast(mActivity, error.getErrorMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSystemErrorExt(int requestType, MtopResponse response, Object requestObject, CartServiceError error){
        // System errors are handled exactly like business errors.
        onErrorExt(requestType, response, requestObject, error);
    }

    @Override
    public void onCachedExt(MtopCacheEvent cacheEvent, BaseOutDo responseObject, Object requestObject, BagListResult result){

    }

    @Override
    public void onCachedBefore(MtopCacheEvent cacheEvent, BaseOutDo responseObject, Object requestObject){

    }

    @Override
    public void onDoOperate(CartModule cartTradeModule){

    }
}
