package com.alibaba.android.cart.kit.core;

import android.view.View;

/**
 * 规范ViewHolder的绑定和回收行为
 */

public interface IViewHolderHelper {
    /**
     * 在ViewHolder绑定数据之前调用
     *
     * @param holder
     * @param data
     */
    void onPreBindViewHolder(CartViewHolder<? extends View, ?> holder, Object data);

    /**
     * 在ViewHolder绑定数据之后调用
     *
     * @param holder
     * @param data
     */
    void onPostBindViewHolder(CartViewHolder<? extends View, ?> holder, Object data);

    /**
     * 在ViewHolder释放之前调用
     *
     * @param holder
     */
    void onPreUnbindViewHolder(CartViewHolder<? extends View, ?> holder);

    /**
     * 在ViewHolder释放之后调用
     *
     * @param holder
     */
    void onPostUnbindViewHolder(CartViewHolder<? extends View, ?> holder);
}
