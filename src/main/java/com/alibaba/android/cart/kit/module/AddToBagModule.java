/*
 * Adds one item to the cart through the cart manager for the host's cart source. executePrepare
 * reads itemId, skuId and quantity from the command map and shows the ADD_BAG loading before
 * sending the request. The inner listener handles the reply. On success it parses any returned
 * cart data into the manager, refreshes check states and the quantity, weight and submit info,
 * then notifies the module listener. On any outcome it logs the result and hides the loading.
 */
package com.alibaba.android.cart.kit.module;

import com.alibaba.android.cart.kit.CartGlobal;
import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.protocol.trigger.IACKSwitch;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.ColorUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartRefreshHelper;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeAddBagListener;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.MtopTradeCheckCartItemResponse;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.HashMap;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 加入购物车模块
 */
public class AddToBagModule extends AbsCartModule<HashMap<String, String>> {

    public AddToBagModule(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cartHost,
                          CartTradeModuleListener listener) {
        super(cartHost, listener);
    }

    @Override
    protected void executePrepare(HashMap<String, String> quantityCommand) {
        // post Track Event
        if (UserTrackManager.getNetTrackListener(cartHost) != null) {
            UserTrackManager.getNetTrackListener(cartHost).addToBagStart();
        }

        // The command map must not be null. A missing key gives null, which is passed on to the
        // request as is.
        String itemId = quantityCommand.get("itemId");
        String skuId = quantityCommand.get("skuId");
        String quantityStr = quantityCommand.get("quantity");
        // 加上sId,dId相关数据
        HashMap<String, String> extInfo = new HashMap<>();
        extInfo.put("serviceId", "");
        extInfo.put("divisionId", "");

        // The extra info map is serialized to a JSON object string holding the serviceId and
        // divisionId keys.
        String extInfoJson = JSON.toJSONString(extInfo);
        // 在发送请求前，立即显示loading
        showProgress(IACKSwitch.Scene.ADD_BAG);
        // The quantity string is parsed with 0 passed as the fallback, so a missing or non-numeric
        // quantity is sent as 0.
        CartManager.getInstance(cartHost.getCartFrom()).addBag(itemId, skuId, ColorUtils.parseInt(quantityStr, 0),
                extInfoJson, new AddToBagListener(cartHost.getCartFrom()),
                context, CartGlobal.INSTANCE.getTtid(), cartHost.getCartFrom().convert2mtop().getValue(), cartHost.getBizCode());
    }

    // ---------------- innerclass: define ------------------

    private class AddToBagListener extends TradeAddBagListener {

        public AddToBagListener(CartFrom cartFrom) {
            super(cartFrom);
        }

        @Override
        public void onErrorExt(int requestTag, MtopResponse mtopResponse, Object handler, CartServiceError cartError) {
            if (AddToBagModule.this.listener != null) {
                // Errors do not re-query the cart here, unlike adding to favorites; the module
                // listener is left to react.
                AddToBagModule.this.listener.onErrorExt(requestTag, mtopResponse, handler, cartError);
            }
            // post Track Event
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).addToBagError(mtopResponse.getRetCode(), mtopResponse.getRetMsg());
            }

            hideProgress(IACKSwitch.Scene.ADD_BAG);
        }

        @Override
        public void onSystemErrorExt(int requestTag, MtopResponse mtopResponse, Object handler, CartServiceError cartError) {
            if (AddToBagModule.this.listener != null) {
                AddToBagModule.this.listener.onSystemErrorExt(requestTag, mtopResponse, handler, cartError);
            }
            // post Track Event
            if (mtopResponse != null && UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).addToBagError(mtopResponse.getRetCode(), mtopResponse.getRetMsg());
            }

            hideProgress(IACKSwitch.Scene.ADD_BAG);
        }

        @Override
        public void onSuccessExt(int requestTag, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object handler) {
            // Only a MtopTradeCheckCartItemResponse carries cart data; any other result type skips
            // parsing and only the refreshes run.
            if (baseOutDo != null && baseOutDo instanceof MtopTradeCheckCartItemResponse) {
                String dataExt = ((MtopTradeCheckCartItemResponse) baseOutDo).getData();
                if (dataExt != null) {
                    // The returned JSON is parsed into the cart manager first, so the two
                    // refreshes and the module listener below run on the updated cart data.
                    CartManager.getInstance(cartFrom).getParseModule().
                            parse(JSONObject.parseObject(dataExt));
                }
            }
            CartRefreshHelper.refreshAllShopAndCheckAllComponentCheckStatus(cartFrom);

            // Runs after the shop and check-all refresh, so quantity, weight and submit info are
            // worked out from the refreshed check states.
            CartRefreshHelper.refreshRealQuantityWeightAndSubmitComponentInfo(cartFrom);
            if (AddToBagModule.this.listener != null) {
                AddToBagModule.this.listener.onSuccessExt(requestTag, mtopResponse, baseOutDo, handler, null);
            }

            if (UserTrackManager.getNetTrackListener(cartHost) != null) {
                UserTrackManager.getNetTrackListener(cartHost).addToBagSuccess(false);
            }

            hideProgress(IACKSwitch.Scene.ADD_BAG);
        }
    }
}
