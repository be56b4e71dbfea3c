package com.taobao.android.trade.cart.utils;

/**
 * Description:View的辅助类
 */
public interface ViewHelper {
    /**
     * 设置该view的size大小，在{@link android.view.View#onMeasure(int, int)}时调用
     * @param measuredWidth
     * @param measuredHeight
     */
    void setMeasuredDimension(long measuredWidth, long measuredHeight);

}
