/*
 * Copies the return code and message out of an Mtop response at construction, so later changes to
 * the response do not affect it. With a null response both values stay null.
 */
package com.taobao.wireless.trade.mcart.sdk.co.service;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Why a cart request failed: the server's code and message.
 */
public class CartServiceError {

    private String errorCode;

    private String errorMessage;

    public CartServiceError(MtopResponse response) {
        if (response != null) {
            errorCode = response.getRetCode();
            errorMessage = response.getRetMsg();
        }
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
