package com.alibaba.android.cart.kit.protocol.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.taobao.tao.purchase.inject.Definition;

/**
 * Widget接口类
 *
 */
public interface IACKWidgetFactory extends Definition {

    /**
     * 显示toast
     * @param context  上下文
     * @param message 消息
     * @param duration 播放时长
     */
    void showToast(@NonNull Context context, @NonNull String message, int duration);

    /**
     * 创建进度条
     * @param context 上下文
     * @return 进度条
     */
    IACKProgressDialog newProgressDialog(@NonNull Context context);

    /**
     * 创建alert
     * @param context 上下文
     * @return alert
     */
    IACKAlertDialog newAlertDialog(@NonNull Context context);

    /**
     * 创建自定义Dialog
     * @param context 上下文
     * @return 自定义Dialog
     */
    IACKCustomDialog newCustomDialog(@NonNull Context context);


}
