/*
 * Cart engine whose adapter is a RecyclerView-style wrapper built on a ContainerManager.
 * onCreateAdapter checks that mContainerConfig is set, builds a ContainerManager around a new
 * RecyclerCartAdapter bound to this engine, stores the manager on the engine, and returns a
 * ContainerRecyclerAdapterWrapper over that same manager.
 */
package com.alibaba.android.cart.kit.core.container;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.Configuration;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.ICartView;
import com.alibaba.android.cart.kit.core.recycler.RecyclerCartAdapter;
import com.alibaba.android.cart.kit.utils.Preconditions;

public class ContainerRecyclerViewCartEngine extends
    AbsCartEngine<ContainerRecyclerAdapterWrapper, ICartAdapterView<ContainerRecyclerAdapterWrapper>> {

    public ContainerRecyclerViewCartEngine(@NonNull Activity activity, @NonNull ICartView cartView) {
        super(activity, cartView);
    }

    public ContainerRecyclerViewCartEngine(@NonNull Configuration builder) {
        super(builder);
    }


    @Override
    protected ContainerRecyclerAdapterWrapper onCreateAdapter() {
        // Checks the container config before any manager or adapter is built, so the config passed
        // to the manager below is present.
        Preconditions.checkNotNull(mContainerConfig, "ContainerManager.IContainerConfig must not be null!");

        ContainerManager containerManager = new ContainerManager(new RecyclerCartAdapter(ContainerRecyclerViewCartEngine.this), null, this, mContainerConfig);
        // The manager is stored on the engine and also handed to the wrapper, so both refer to one
        // manager instance.
        setContainerManager(containerManager);

        return new ContainerRecyclerAdapterWrapper(containerManager, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
