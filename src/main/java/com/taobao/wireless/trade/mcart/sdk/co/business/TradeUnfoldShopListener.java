/*
 * Handles a successful cart request reply whose data string is parsed only as folding-bar data,
 * not as a full cart parse. The parse goes into the module of the cart picked by cartFrom.
 * Select-all status and footer totals are then recomputed inline before the subclass's
 * onSuccessExt runs.
 */
package com.taobao.wireless.trade.mcart.sdk.co.business;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.MtopTradeUnfoldShopResponse;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;
import com.taobao.wireless.trade.mcart.sdk.engine.CartParseModule;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public abstract class TradeUnfoldShopListener extends AbstractCartRemoteBaseListener {

    /**
     * This is the only constructor, so callers must always pass the cart source explicitly.
     */
    public TradeUnfoldShopListener(CartFrom cartFrom) {
        super(cartFrom);
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
        super.onSuccess(requestType, response, pojo, context);
        // Other response types or a null data string skip the folding-bar parse, but both
        // refreshes still run.
        if(pojo != null && pojo instanceof MtopTradeUnfoldShopResponse){
            final MtopTradeUnfoldShopResponse unfoldShopResponse = (MtopTradeUnfoldShopResponse) pojo;
            final String data = unfoldShopResponse.data;
            if(data != null){
                CartParseModule parseModule = CartManager.getInstance(cartFrom).getParseModule();
                final JSONObject dataObj = JSONObject.parseObject(data);
                // Uses the folding-bar parse rather than the full parse used by the other cart
                // listeners.
                parseModule.parseFoldingBarData(dataObj);
            }
        }

        // 判断购物车全选
        CartRefreshHelper.refreshAllShopAndCheckAllComponentCheckStatus(cartFrom);

        // 刷新components的价格
        CartRefreshHelper.refreshRealQuantityWeightAndSubmitComponentInfo(cartFrom);

        // Runs after both inline refreshes, which, unlike in the sibling listeners, a subclass
        // cannot override.
        onSuccessExt(requestType, response, pojo, context);
    }

    public abstract void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context);

}
