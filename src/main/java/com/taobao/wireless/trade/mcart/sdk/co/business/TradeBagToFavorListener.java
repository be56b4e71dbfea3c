/*
 * Handles a successful cart request reply by parsing its data string into the parse module of the
 * cart picked by cartFrom, then recomputing select-all state and footer totals, and only then
 * calling the subclass through onSuccessExt. Subclasses implement onSuccessExt; the
 * parse-then-refresh order stays fixed in onSuccess.
 */
package com.taobao.wireless.trade.mcart.sdk.co.business;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.MtopTradeBagToFavorResponse;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;
import com.taobao.wireless.trade.mcart.sdk.engine.CartParseModule;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public abstract class TradeBagToFavorListener extends AbstractCartRemoteBaseListener {

    public TradeBagToFavorListener(CartFrom cartFrom) {
        super(cartFrom);
    }

    public TradeBagToFavorListener() {
        // Reads the engine's current cart source once, when the listener is built, not when the
        // reply arrives.
        this(CartEngine.getInstance().getCartFrom());
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
        super.onSuccess(requestType, response, pojo, context);
        // A response of any other type, or a null data string, skips parsing, but the footer
        // refresh below still runs.
        if(pojo != null && pojo instanceof MtopTradeBagToFavorResponse){
            final MtopTradeBagToFavorResponse bagToFavorResponse = (MtopTradeBagToFavorResponse) pojo;
            final String data = bagToFavorResponse.data;
            if(data != null){
                CartParseModule parseModule = CartManager.getInstance(cartFrom).getParseModule();
                final JSONObject dataObj = JSONObject.parseObject(data);
                parseModule.parse(dataObj);
            }
        }
        // Runs after parsing so select-all flags and prices come from the freshly parsed cart
        // state.
        refreshFooterComponentInfo();
        onSuccessExt(requestType, response, pojo, context);
    }

    public void refreshFooterComponentInfo(){
        // 判断购物车全选
        CartRefreshHelper.refreshAllShopAndCheckAllComponentCheckStatus(cartFrom);

        // 刷新components的价格
        CartRefreshHelper.refreshRealQuantityWeightAndSubmitComponentInfo(cartFrom);
    }

    /**
     * Called last, after cart state and footer info are up to date.
     */
    public abstract void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context);

}
