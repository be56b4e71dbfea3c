/*
 * Add-to-cart listener that turns the generic success callback into onSuccessExt once the base
 * hook has run, while errors follow the base class path. The no-argument constructor binds it to
 * the channel of the default engine.
 */
package com.taobao.wireless.trade.mcart.sdk.co.business;

import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Success handler for add-to-cart. The reply (a MtopTradeCheckCartItemResponse with the cart of
 * page 1) is left to the subclass.
 */
public abstract class TradeAddBagListener extends AbstractCartRemoteBaseListener {

    public TradeAddBagListener(CartFrom cartFrom) {
        super(cartFrom);
    }

    public TradeAddBagListener() {
        this(CartEngine.getInstance().getCartFrom());
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
        // The base onSuccess is empty, so the subclass gets the reply unparsed and the cart model
        // is not updated here.
        super.onSuccess(requestType, response, pojo, context);
        onSuccessExt(requestType, response, pojo, context);
    }

    public abstract void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context);
}
