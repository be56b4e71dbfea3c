/*
 * Shows a SKU selection panel for a cart item inside a host FragmentActivity. showSkuFragment
 * replaces any SKU fragment with a new hidden one, sends a SKU request and shows a progress
 * dialog. The inner listener then hides the dialog and builds a NewSkuModel from the response.
 * Unless the SKU is H5, it configures and shows the fragment. Each new request detaches the
 * previous listener, and destroy tears down the fragment, the listener and the dialog.
 */
package com.taobao.ju.android.cart.sku;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetFactory;
import com.alibaba.android.cart.kit.protocol.widget.IACKProgressDialog;
import com.taobao.android.detail.sdk.model.node.NodeBundleWrapper;
import com.taobao.android.detail.sdk.request.MtopRequestListener;
import com.taobao.android.detail.sdk.request.sku.SkuRequestClient;
import com.taobao.android.detail.sdk.request.sku.SkuRequestParams;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.common.config.EnvConfig;
import com.taobao.tao.newsku.NewSkuModel;
import com.taobao.tao.sku.SkuConstants;
import com.taobao.tao.sku.config.SkuColorStyle;
import com.taobao.tao.sku.config.SkuConfigs;
import com.taobao.tao.sku.control.SkuOutsideNotifyListener;
import com.taobao.tao.sku.entity.dto.DisplayDTO;
import com.taobao.tao.sku.view.MainSkuFragment;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopResponse;

public class CartSkuView {
    
    private final Activity mActivity;
    public String mSkuId;
    private String mItemId;
    private final SkuOutsideNotifyListener mListener;
    public NewSkuModel skuModel;
    
    /**
     * Static, so it is shared by all instances; showSkuFragment sets it on the first call made
     * with a non-null activity.
     */
    private static boolean sIsInitDetail = false;
    private MainSkuFragment mMainSkuFragment;
    public FragmentManager mFragmentManager;

    protected IACKProgressDialog mDialogProgress;
    
    private MtopRequestListenerImpl mApiRequestListener;
    
    private final String mType;
    
    
    /**
     * The activity must be a FragmentActivity, or this cast throws ClassCastException; type later
     * decides whether the buy-number control is shown.
     */
    public CartSkuView(Activity activity, SkuOutsideNotifyListener listener, String type) {
        this.mActivity = activity;
        this.mListener = listener;
        this.mFragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        mType = type;
    }
    
    /**
     * The fragment is created before the request so that the new listener is bound to it; null ids
     * are stored as empty strings in mItemId and mSkuId.
     */
    public void showSkuFragment(String itemId, String skuId, String areaId){
        if (!sIsInitDetail && mActivity != null) {
            sIsInitDetail = true;
        }
        this.createSkuFragment();
        this.mItemId = itemId == null ? "" : itemId;
        this.mSkuId = skuId == null ? "" : skuId;
        startDataR(mItemId, skuId, areaId);
        this.showProgressDialog();
    }
    
    protected void showProgressDialog() {
        // The field holds only the latest dialog, which hideProgressDialog dismisses and clears.
        mDialogProgress = ACKWidgetFactory.newProgressDialog(mActivity);
        mDialogProgress.show();
    }

    protected void hideProgressDialog() {
        if (mDialogProgress != null) {
            mDialogProgress.dismiss();
            mDialogProgress = null;
        }
    }
    
    private void createSkuFragment(){
        // Removing the previous fragment and adding the new one in a single transaction keeps one
        // SKU fragment in R.id.layout_sku_fragment. The fragment starts hidden and is shown only
        // after a successful response. commitAllowingStateLoss avoids the exception a normal
        // commit throws after the activity state is saved.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
        if (mMainSkuFragment != null) {
            fragmentTransaction.remove(mMainSkuFragment);
        }
        mMainSkuFragment = new MainSkuFragment();
        fragmentTransaction.add(R.id.layout_sku_fragment, mMainSkuFragment, "SKU_FRAGMENT").hide(mMainSkuFragment);
        fragmentTransaction.commitAllowingStateLoss();
        if(mListener != null){
            mMainSkuFragment.setSkuOutsideNotifyListener(mListener);
        }
    }
    
    private void startDataR(String itemId, String skuId, String areadId){
        HashMap<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("id", itemId);
        queryMap.put("skuId", skuId);
        // areaId is sent only when it is non-empty.
        if (!TextUtils.isEmpty(areadId)) {
            queryMap.put("areaId", areadId);
        }

        // Detaching the old listener nulls its references, so a late response to an earlier
        // request leaves the view and the replaced fragment untouched.
        if (mApiRequestListener != null) {
            mApiRequestListener.destroy();
            mApiRequestListener = null;
        }
        mApiRequestListener = new MtopRequestListenerImpl(mType, mMainSkuFragment, this);

        SkuRequestParams param = new SkuRequestParams(itemId, queryMap);
        new SkuRequestClient(param, EnvConfig.TTID, mApiRequestListener).execute();
    }
    
    /**
     * Hides the fragment without removing it and dismisses any pending progress dialog.
     */
    public void dismiss(){
        if(mMainSkuFragment != null){
            mMainSkuFragment.hide(mFragmentManager);
        }
        hideProgressDialog();
    }
    
    public NewSkuModel.SkuTradeVO getSkuTradeVO() {
        // Null until a successful response has built skuModel.
        return skuModel != null ? skuModel.getTradeVO() : null;
    }
    
    public boolean onPanelKeyDown(){
        // Lets the SKU fragment consume the back key; returns false when no fragment exists.
        return mMainSkuFragment != null ? mMainSkuFragment.onBackPressed() : false;
    }
    
    public void destroy() {
        // Clears the outside listener, calls onDestroy directly, then removes the fragment;
        // mMainSkuFragment still keeps its reference afterwards.
        if (mMainSkuFragment != null) {
            mMainSkuFragment.setSkuOutsideNotifyListener(null);
            mMainSkuFragment.onDestroy();
            removeFragment();
        }

        // Detaching the request listener turns any response still in flight into a no-op.
        if (mApiRequestListener != null) {
            mApiRequestListener.destroy();
            mApiRequestListener = null;
        }
        hideProgressDialog();
    }
    
    private void removeFragment(){
        FragmentTransaction fragmentTransaction = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
        if(mMainSkuFragment != null){
            fragmentTransaction.remove(mMainSkuFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
    
    /**
     * Non-static inner class, so it writes skuModel and reads mSkuId and mFragmentManager of the
     * enclosing CartSkuView directly; destroy nulls its own view and fragment references to turn
     * off its callbacks.
     */
    class MtopRequestListenerImpl implements MtopRequestListener<NodeBundleWrapper> {
        //Type
        private final String mTypeString;
        
        private CartSkuView mCartSkuView;
        
        private MainSkuFragment mSkuFragment;

        public MtopRequestListenerImpl(String typeString, MainSkuFragment skuFragment, CartSkuView cartSkuView) {
            mTypeString = typeString;
            mSkuFragment = skuFragment;
            mCartSkuView = cartSkuView;
        }

        @Override
        public void onSuccess(NodeBundleWrapper resultVO) {
            // A null mCartSkuView means destroy was called, so the callback is dropped.
            if (mCartSkuView != null) {
                mCartSkuView.hideProgressDialog();

                if (resultVO != null && resultVO.nodeBundle != null) {
                    skuModel = new NewSkuModel(resultVO.nodeBundle, mSkuId);
                    
                    // H5 SKUs get no native panel; the dialog is already hidden and the fragment
                    // stays hidden.
                    if (!skuModel.isH5Sku()) {
                        DisplayDTO dto = new DisplayDTO();
                        dto.showArea = false;
                        // The buy-number control appears only for the add-to-cart entry type.
                        if (SkuConstants.CLICK_FROM_ADDCART.equals(mTypeString)) {
                            dto.showBuyNum = true;
                        } else {
                            dto.showBuyNum = false;
                        }
                        dto.bottomBarStyle = "bottombar_style_confirm";
                        SkuConfigs.setColorStyle(new SkuColorStyle(3));
                        mSkuFragment.setDisplayDTO(dto);
                        mSkuFragment.setSkuModel(skuModel);
                        mSkuFragment.show(mFragmentManager);
                    }
                }

            }
        }

        @Override
        public void onFailure(MtopResponse mtopResponse) {
            // On failure only the dialog is hidden; the fragment stays hidden and skuModel keeps
            // its earlier value.
            if (mCartSkuView != null) {
               mCartSkuView.hideProgressDialog();
            }
        }

        public void destroy() {
            mCartSkuView = null;
            mSkuFragment = null;
        }
    }
}
