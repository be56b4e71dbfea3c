/*
 * Receives the outcome of a recommendation request: parsed content on success, or the raw response
 * on error.
 */
package com.taobao.ju.android.cart.recommend.listener;

import com.taobao.ju.android.cart.recommend.RecommendContent;

import mtopsdk.mtop.domain.MtopResponse;

public interface RecommendResponseListener{

    public void onSuccess(RecommendContent data);

    public void onError(MtopResponse mtopResponse);
}
