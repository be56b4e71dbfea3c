/*
 * Builds a cart engine whose adapter is container-aware: createAdapter delegates to
 * onCreateAdapter, which requires containerConfig, wraps a new RecyclerCartAdapter bound to this
 * engine in a ContainerManager, registers that manager on the engine, and returns a
 * ContainerRecyclerAdapterWrapper over it.
 */
package com.alibaba.android.cart.kit.core.container;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartBuilder;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartView;
import com.alibaba.android.cart.kit.core.recycler.RecyclerCartAdapter;
import com.alibaba.android.cart.kit.utils.Preconditions;

/**
 * 针对UI嵌套容器的购物车引擎
 *
 */
public class ContainerCartEngine extends BaseCartCore {


    public ContainerCartEngine(@NonNull Activity activity, @NonNull ICartView cartView) {
        super(activity, cartView);
    }

    public ContainerCartEngine(@NonNull CartBuilder builder) {
        super(builder);
    }

    @Override
    protected ICartAdapter createAdapter() {
        return onCreateAdapter();
    }

    protected ContainerRecyclerAdapterWrapper onCreateAdapter() {
        // containerConfig must already be set when the adapter is created, or this check fails
        // with the given message.
        Preconditions.checkNotNull(containerConfig, "ContainerManager.IContainerConfig must not be null!");

        ContainerManager containerManager = new ContainerManager(new RecyclerCartAdapter(this), null, this, containerConfig);
        // The engine and the returned wrapper share this one manager instance.
        setContainerManager(containerManager);

        return new ContainerRecyclerAdapterWrapper(containerManager, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
