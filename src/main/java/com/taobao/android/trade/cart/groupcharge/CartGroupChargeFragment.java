/*
 * Thin fragment that hands its lifecycle and content to a GroupChargePanel, built in onCreate with
 * the group-charge layout. The panel creates the view and is told when the activity is ready. It
 * is released in onDestroy, and show and onBackKeyDown forward to it only while it exists.
 */
package com.taobao.android.trade.cart.groupcharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.trade.cart.BaseFragment;
import com.taobao.android.trade.cart.R;
import com.taobao.android.trade.cart.ui.ChargeGroup;

public class CartGroupChargeFragment extends BaseFragment {
    
    private GroupChargePanel mGroupChargeUIManager;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupChargeUIManager = new GroupChargePanel(this, R.layout.cart_group_charge_fragment);
        mGroupChargeUIManager.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Has no null check and depends on onCreate having built the panel.
        return mGroupChargeUIManager.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mGroupChargeUIManager.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        // Once the panel is released, show does nothing and onBackKeyDown returns false, so calls
        // made after onDestroy have no effect.
        if (mGroupChargeUIManager != null) {
            mGroupChargeUIManager.onDestroy();
            mGroupChargeUIManager = null;
        }
        super.onDestroy();
    }
    
    public void show(ChargeGroup data) {
        if (mGroupChargeUIManager != null) {
            mGroupChargeUIManager.show(data);
        }
    }
    
    public boolean onBackKeyDown() {
        return mGroupChargeUIManager == null ? false : mGroupChargeUIManager.onBackKeyDown();
    }
}
