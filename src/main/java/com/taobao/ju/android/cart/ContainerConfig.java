package com.taobao.ju.android.cart;

import com.alibaba.android.cart.kit.core.container.ContainerManager;
import com.taobao.ju.android.cart.bottomloading.LoadingContainer;
import com.taobao.ju.android.cart.operate.OperateContainer;
import com.taobao.ju.android.cart.recommend.RecommendContainer;

class ContainerConfig implements ContainerManager.IContainerConfig {

    final JuCartActivity activity;

    ContainerConfig(JuCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void configContainer(ContainerManager manager) {
        // A null manager adds nothing. Operate goes in the header, and recommend then loading are
        // added to the footer in that order.
        if (manager != null) {
            manager.addContainerToHeader("Operate_Container", new OperateContainer());
            manager.addContainerToFooter("recommend_container", new RecommendContainer());
            manager.addContainerToFooter("Loading_Container", new LoadingContainer());
        }
    }
}
