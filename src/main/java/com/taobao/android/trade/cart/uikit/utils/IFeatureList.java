package com.taobao.android.trade.cart.uikit.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.trade.cart.uikit.feature.features.Feature;

/**
 * Description:用来获取Feature个数，查找，移除，添加Feature
 */
public interface IFeatureList<T extends View> {

    /**
     * 初始化该Feature list
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    void init(Context context, AttributeSet attrs, int defStyleAttr);

    /**
     * 查找该类型的feature是否存在
     *
     * @param tagClz
     * @return
     */
    Feature<? super T> findFeature(Class<? extends Feature<? super T>> tagClz);

    /**
     * 移除该类型的feature
     *
     * @param tagClz
     * @return true 表示移除成功
     */
    boolean removeFeature(Class<? extends Feature<? super T>> tagClz);

    /**
     * 添加一个feature
     *
     * @param feature
     * @return true 表示添加成功
     */
    boolean addFeature(Feature<? super T> feature);

    /**
     * 移除当前列表中的所有feature
     */
    void clearFeatures();
}
