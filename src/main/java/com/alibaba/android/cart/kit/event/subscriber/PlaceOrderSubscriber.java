/*
 * Starts checkout for a list of cart items. When the device is online and the parameter is a List,
 * it joins the items' settlement strings and cart ids into comma-separated values. It then asks
 * the CartManager for the engine's cart source which checkout path applies. Depending on two
 * CheckResult answers it does nothing, opens the native purchase page through openOrderPage, or
 * posts the cart data to an H5 order URL for a result. handleValidEvent sets the engine and
 * activity fields before openOrderPage reads them, so openOrderPage depends on that order.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.CartStatus;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.RequestCodes;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;
import com.taobao.wireless.trade.mcart.sdk.utils.CheckResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Place an order
 * The event param is List<ItemComponent>.
 */
public class PlaceOrderSubscriber extends CartEventSubscriber {
    /**
     * Key for the joined settlement string in the build-order params, used only when the cart
     * manager reports that settlement is done alone.
     */
    public static final String BUY_PARAM = "buyParam";
    public static final String CARTIDS = "cartIds";
    /**
     * Page opened for result in the native checkout flow; the same value is also recorded as "url"
     * in the tracking event.
     */
    public static final String NAV_URL_PURCHASE = "http://h5.m.taobao.com/awp/base/buy.htm";
    public static final String PURCHASE_FROM = "purchase_from";
    public static final int PURCHASE_FROM_CART = 1;

    /**
     * Replaced on every handled List event and read later by openOrderPage.
     */
    private BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;
    private Activity activity;

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        EventResult result;
        if(!NetworkUtils.available(event.getContext())){
            ACKWidgetHolder.showToast(event.getContext(), CartKitResources.StringResources.ack_msg_network_error, Toast.LENGTH_SHORT);
            result = EventResult.FAILURE;
        } else if(event.getParam()instanceof List){
            engine = event.getEngine();
            activity = engine.getContext();
            List<ItemComponent> item = (List<ItemComponent>) event.getParam();
            String settlements = "";
            String cartIds = "";
            // Example: items with settlements "s1", "s2" and cart ids 11, 22 give "s1,s2," and
            // "11,22,", which are trimmed below to "s1,s2" and "11,22". An empty list leaves both
            // strings empty, and the length checks then skip the trim.
            for (ItemComponent component : item) {
                settlements += (component.getSettlement() + ",");
                cartIds += component.getCartId()+ ",";
            }
            if (settlements.length() > 0) {
                settlements = settlements.substring(0, settlements.length() - 1);
            }
            if (cartIds.length() > 0) {
                cartIds = cartIds.substring(0, cartIds.length()- 1);
            }
            CheckResult checkResult = CartManager.getInstance(engine.getCartFrom()).orderByH5Check(item);//isH5CreateOrder
            // A null check result ends the event as SUCCESS without any navigation.
            if (checkResult == null) {//no need to call H5
                result = EventResult.SUCCESS;
            } else if (checkResult.isSuccess()==false) {
                openOrderPage(settlements, cartIds, null);
                result = EventResult.SUCCESS;
            } else {
                // A passing check triggers a second query. A null answer returns SUCCESS at once
                // without navigating.
                CheckResult checkSpecial = CartManager.getInstance(engine.getCartFrom()).orderBySpecialNativeDomainOrH5(item);
                if (checkSpecial == null) {//need check, but no need H5
                    return EventResult.SUCCESS;
                }else{
                    String novad = checkSpecial.getOrderByNative();//isNativeCreateOrder
                    // A non-null native-order value goes to the native purchase page, where
                    // openOrderPage wraps it as novad in exParams.
                    if (novad != null) {
                        openOrderPage(settlements, cartIds, novad);
                        result = EventResult.SUCCESS;
                    } else {
                        //H5 buy flow beforeCreate order
                        String orderH5Url = checkResult.getOrderH5Url();
                        // Only a non-empty H5 URL opens a page; otherwise the event still reports
                        // SUCCESS with nothing shown.
                        if (orderH5Url != null && orderH5Url.length() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isPostUrl", true);
                            // Example post body for cart ids 11, 22 with H5 params p1, p2:
                            // cartId=11,22&cart_param={"items":[p1,p2]}. The substring below
                            // removes the trailing comma left by the loop.
                            String postParam = "cartId=" + cartIds;
                            String cartParams = "{\"items\":[";
                            for (ItemComponent component : item) {
                                cartParams +=  component.getH5CartParam()+ ",";
                            }
                            cartParams = cartParams.substring(0, cartParams.length() - 1);
                            cartParams = cartParams+ "]}";
                            postParam += "&cart_param=" + cartParams;
                            bundle.putString("postdata",postParam);
                            // avoid other events
                            engine.getService(CartStatus.class).mIsValid = false;
                            // The result comes back under REQUEST_CODE_TO_ORDER_H5, unlike the
                            // native flow, which uses REQUEST_CODE_TO_ORDER.
                            NavigationFacade.openUrlForResult(activity, orderH5Url, RequestCodes.REQUEST_CODE_TO_ORDER_H5,bundle);
                        }
                    }
                    result = EventResult.SUCCESS;
                }
            }
        }else{
            result = EventResult.FAILURE;
        }
        return result;
    }

    /**
     * Does nothing when activity is null. It sends settlements under BUY_PARAM with
     * isSettlementAlone "true" when the cart manager settles alone, and otherwise sends cartIds
     * under CARTIDS. A non-null novad such as abc is added as exParams {"novad":"abc"}. The
     * HashMap goes into the bundle as Serializable, together with the cart purchase-from marker.
     * The purchase URL is then opened for result, and a tracking event is posted with the same
     * bundle.
     */
    private void openOrderPage(String settlements, String cartIds, String novad){
        if (activity != null) {
            Map<String,Object> buildOrderParams = new HashMap<String,Object>();
            if (CartManager.getInstance(engine.getCartFrom()).isSettlementAlone()) {
                buildOrderParams.put(BUY_PARAM, settlements);
                buildOrderParams.put("isSettlementAlone", "true");
            } else {
                buildOrderParams.put(CARTIDS, cartIds);
            }
            if (novad != null) {
                buildOrderParams.put("exParams", "{\"novad\":\"" + novad + "\"}");
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("buildOrderParams", (Serializable) buildOrderParams);
            bundle.putInt(PURCHASE_FROM, PURCHASE_FROM_CART);
            NavigationFacade.openUrlForResult(activity, NAV_URL_PURCHASE, RequestCodes.REQUEST_CODE_TO_ORDER,bundle);
            //UT---use native ways to submitOrder
            UserTrackManager.postEvent(TrackEvent.Builder.page(engine, UserTrackKey.UT_USE_NATIVE_WAYS_SUBMITORDER).putParam(bundle).putExtraByKeyValue("url", NAV_URL_PURCHASE).build());

        }
    }
}
