/*
 * RecommendRecyclerAdapter checks each bound holder for this contract and hands it the event
 * listener and button config.
 */
package com.taobao.ju.android.cart.recommend;

import com.taobao.ju.android.cart.recommend.controller.CustomBtnConfig;
import com.taobao.ju.android.cart.recommend.listener.EventListener;

public interface IRecommendConfig {
    void registerCustomBtnConfig(CustomBtnConfig customBtnConfig);

    void setEventListener(EventListener eventListener);
}
