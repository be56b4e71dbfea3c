/*
 * Wraps the recommendation reply; getData exposes the RecommendData field as a plain Object, and
 * toString prints only that field.
 */
package com.taobao.ju.android.cart.recommend.business;

import com.taobao.ju.android.common.model.BaseNetResponse;

public class RecommendResponse extends BaseNetResponse {
    public RecommendData data;

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Response{" +
                "data=" + data +
                '}';
    }
}
