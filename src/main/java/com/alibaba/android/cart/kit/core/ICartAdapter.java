package com.alibaba.android.cart.kit.core;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;

/**
 * 规范Cart内部适配器的行为，开发者可以针对此接口实现其他类型的适配器
 */
public interface ICartAdapter {
    /**
     * 设置数据
     *
     * @param data 原数据
     */
    void setData(List<CartComponent> data);

    /**
     * 获取当前适配器加载的原数据
     *
     * @return 原数据
     */
    List<CartComponent> getData();

    /**
     * 刷新
     */
    void notifyDataSetChanged();
}
