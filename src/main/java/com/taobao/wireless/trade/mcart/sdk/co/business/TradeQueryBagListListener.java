/*
 * Cart query listener that feeds a successful reply into the channel's shared cart model before
 * handing it to the subclass. The order is fixed: the subclass pre-hook, then parsing, then the
 * check-state and totals refresh, then onSuccessExt. The two cache hooks are abstract and are not
 * called from this class.
 */
package com.taobao.wireless.trade.mcart.sdk.co.business;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.MtopTradeQueryBagResponse;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Success handler for the cart query: onSuccessBefore, then the page is parsed into the cart (the
 * first page replaces it, a next page is appended), the footer is refreshed and onSuccessExt
 * gets the result.
 */
public abstract class TradeQueryBagListListener extends AbstractCartRemoteBaseListener {

    public TradeQueryBagListListener(CartFrom cartFrom) {
        super(cartFrom);
    }

    public TradeQueryBagListListener() {
        this(CartEngine.getInstance().getCartFrom());
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
        super.onSuccess(requestType, response, pojo, context);
        // Runs before parsing, so the hook still sees the cart as it was before this reply.
        onSuccessBefore(requestType, response, pojo, context);
        CartManager manager = CartManager.getInstance(cartFrom);
        // A reply of another type, or one with null data, skips parsing; the footer is still
        // refreshed from the current model and onSuccessExt still runs. Malformed JSON makes
        // parseObject throw, so neither of them runs.
        if (pojo instanceof MtopTradeQueryBagResponse && ((MtopTradeQueryBagResponse) pojo).data != null) {
            manager.getParseModule().parse(JSONObject.parseObject(((MtopTradeQueryBagResponse) pojo).data));
        }
        // Must follow parsing so that check-all state and totals match the newly parsed items.
        refreshFooterComponentInfo();
        // A new, empty result is made for each reply.
        onSuccessExt(requestType, response, pojo, context, new BagListResult());
    }

    /**
     * Public, so check state and totals can be recomputed without a new reply. The check-status
     * refresh runs before the totals.
     */
    public void refreshFooterComponentInfo() {
        // 判断购物车全选
        CartRefreshHelper.refreshAllShopAndCheckAllComponentCheckStatus(cartFrom);

        // 刷新components的价格
        CartRefreshHelper.refreshRealQuantityWeightAndSubmitComponentInfo(cartFrom);
    }

    public abstract void onSuccessBefore(int requestType, MtopResponse response, BaseOutDo pojo, Object context);

    public abstract void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context, BagListResult result);

    public abstract void onCachedBefore(MtopCacheEvent event, BaseOutDo pojo, Object context);

    public abstract void onCachedExt(MtopCacheEvent event, BaseOutDo pojo, Object context, BagListResult result);
}
