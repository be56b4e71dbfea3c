package com.alibaba.android.cart.kit.core;

import android.view.View;

/**
 * 购物车内部视图的约束接口
 */
public interface ICartAdapterView<ADAPTER> {
    /**
     * 获取该View
     *
     * @return 实现购物车的抽象View
     */
    View get();

    /**
     * 设置加载该View的适配器
     *
     * @param adapter
     */
    void setAdapter(ADAPTER adapter);
}
