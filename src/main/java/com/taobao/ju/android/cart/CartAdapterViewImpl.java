/*
 * Connects the cart kit to the activity's mRecyclerView, so the kit can install its adapter on it
 * and get the same view back.
 */
package com.taobao.ju.android.cart;

import android.view.View;

import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.container.ContainerRecyclerAdapterWrapper;

class CartAdapterViewImpl implements ICartAdapterView {

    final JuCartActivity activity;

    CartAdapterViewImpl(JuCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setAdapter(Object adapterObject) {
        // The kit must pass a ContainerRecyclerAdapterWrapper; any other type throws
        // ClassCastException.
        applyAdapter((ContainerRecyclerAdapterWrapper) adapterObject);
    }

    @Override
    public View get() {
        return activity.mRecyclerView;
    }

    public void applyAdapter(ContainerRecyclerAdapterWrapper adapter) {
        activity.mRecyclerView.setAdapter(adapter);
    }
}
