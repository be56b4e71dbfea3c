/*
 * Stand-in for the detail SDK's request listener (com.taobao.android.detail.sdk.request): told the
 * outcome of one request; onSuccess gets the result (a T), onFailure the MtopResponse.
 */
package com.taobao.android.detail.sdk.request;

public interface MtopRequestListener<T> {
    void onSuccess(Object result);

    void onFailure(Object response);
}
