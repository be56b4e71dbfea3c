package com.taobao.wireless.trade.mcart.sdk.co.business;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Base of the cart request listeners. A refused request (onError) and a system error
 * (onSystemError) reach the subclass as onErrorExt / onSystemErrorExt with the server's code and
 * message in a CartServiceError.
 */
public abstract class AbstractCartRemoteBaseListener implements IRemoteBaseListener {

    protected CartFrom cartFrom;

    public AbstractCartRemoteBaseListener(CartFrom cartFrom) {
        this.cartFrom = cartFrom;
    }

    /**
     * Subclasses parse the reply after calling this.
     */
    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
    }

    @Override
    public void onError(int requestType, MtopResponse response, Object context) {
        onErrorExt(requestType, response, context, new CartServiceError(response));
    }

    @Override
    public void onSystemError(int requestType, MtopResponse response, Object context) {
        onSystemErrorExt(requestType, response, context, new CartServiceError(response));
    }

    public abstract void onErrorExt(int requestType, MtopResponse response, Object context, CartServiceError error);

    /**
     * A system error is handled as a refusal unless the subclass says otherwise.
     */
    public void onSystemErrorExt(int requestType, MtopResponse response, Object context, CartServiceError error) {
        onErrorExt(requestType, response, context, error);
    }
}
