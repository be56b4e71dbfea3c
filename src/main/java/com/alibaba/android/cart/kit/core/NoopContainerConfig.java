/*
 * Container config whose configContainer leaves the manager untouched; it only holds the
 * CartBuilder it was given.
 */
package com.alibaba.android.cart.kit.core;

import com.alibaba.android.cart.kit.core.container.ContainerManager;

class NoopContainerConfig implements ContainerManager.IContainerConfig {
    final CartBuilder owner;

    NoopContainerConfig(CartBuilder builder) {
        this.owner = builder;
    }

    @Override
    public void configContainer(ContainerManager manager) {

    }
}
