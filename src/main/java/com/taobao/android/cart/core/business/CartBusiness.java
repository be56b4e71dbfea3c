/*
 * Turns a request code into one CartManager call and adds the shared context: the activity, the
 * host's ttid, the cart source text and the stored bizCode. doRequest reads these fields each time
 * it runs, so setBizCode and setCartFrom must come before the request they are meant for. After
 * destroy, requests still go out, but with a null activity and a null ttid. The switch handles
 * eight codes; any other code, such as 705, sends nothing and never calls the listener.
 */
package com.taobao.android.cart.core.business;

import android.app.Activity;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeAddBagListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeBagToFavorListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeBatchDelBagListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeCheckCartItemListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeQueryBagListListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUpdateBagCountListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUpdateCartSkuListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartQueryParam;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import java.util.List;
import java.util.Map;

/**
 * The modules' requests on the cart SDK: each request code goes to CartManager of the engine that
 * CartEngine.getInstance() gives (701 query, 702 delete, 703 favourites, 704 quantity, 706 SKU,
 * 707 delete invalid, 708 add to cart, 709 check), with the listener the module hands in.
 */
public class CartBusiness implements CartRequestOperate {
    private Activity mActivity;
    private ICartBusinessAdapter mAdapter;
    /**
     * Starts at 0 until setBizCode is called; it is sent with every request and is separate from
     * the request code the switch tests.
     */
    private int mBizCode;
    /**
     * Read once, when the object is built, from the engine's current cart source in its mtop form;
     * after that only setCartFrom changes it.
     */
    private String mCartFrom = CartEngine.getInstance().getCartFrom().convert2mtop().getValue();

    public CartBusiness(Activity activity, ICartBusinessAdapter adapter) {
        mActivity = activity;
        mAdapter = adapter;
    }

    /**
     * maps: for 701 "isPage" (true: the next page), for 708 "itemId", "skuId" and "quantity";
     * cartComponentList: the components of the other requests.
     */
    @Override
    public void doRequest(int bizCode, IRemoteBaseListener listener, Map<String, Object> maps, List<CartComponent> cartComponentList) {
        CartManager manager = CartManager.getInstance(CartEngine.getInstance().getCartFrom());
        // With no adapter, for example after destroy, the ttid is null.
        String ttid = mAdapter != null ? mAdapter.getTtid() : null;
        CartQueryType all = CartQueryType.QUERYTYPE_ALL;
        switch (bizCode) {
            case 701:
                CartQueryParam param = new CartQueryParam();
                // Only a Boolean TRUE asks for the next page; a missing key or the string "true"
                // gives false. maps must not be null for 701 and 708.
                param.setPage(Boolean.TRUE.equals(maps.get("isPage")));
                param.setCartFrom(mCartFrom);
                // The listener's type must match the code, or this cast throws ClassCastException,
                // as in each case below.
                manager.queryCartsWithParam(all, param, (TradeQueryBagListListener) listener, mActivity, ttid, mBizCode, null);
                break;
            case 702:
                manager.deleteCarts(all, cartComponentList, (TradeBatchDelBagListener) listener, mActivity, ttid, mCartFrom, mBizCode, null, true);
                break;
            case 703:
                manager.addFavorites(all, cartComponentList, (TradeBagToFavorListener) listener, mActivity, ttid, mCartFrom, mBizCode, true);
                break;
            case 704:
                manager.updateCartQuantities(all, cartComponentList, (TradeUpdateBagCountListener) listener, mActivity, ttid, mCartFrom, mBizCode, null, true);
                break;
            case 706:
                manager.updateCartSKUs(all, cartComponentList, (TradeUpdateCartSkuListener) listener, mActivity, ttid, mCartFrom, mBizCode, null, true);
                break;
            case 707:
                manager.deleteInvalidItemCarts(all, cartComponentList, (TradeBatchDelBagListener) listener, mActivity, ttid, mCartFrom, mBizCode, null, true);
                break;
            case 708:
                // quantity must be a Long; CartAddToBagModule boxes its long count into one, but
                // an Integer here would throw ClassCastException.
                manager.addBag((String) maps.get("itemId"), (String) maps.get("skuId"), (Long) maps.get("quantity"), null,
                        (TradeAddBagListener) listener, mActivity, ttid, mCartFrom, mBizCode);
                break;
            case 709:
                manager.checkCartItems(all, cartComponentList, (TradeCheckCartItemListener) listener, mActivity, ttid, mCartFrom, mBizCode, null, true);
                break;
        }
    }

    @Override
    public void destroy() {
        // Drops the references to the activity and adapter; later requests still reach the
        // manager, with null in their place.
        mActivity = null;
        mAdapter = null;
    }

    @Override
    public void setBizCode(int bizCode) {
        mBizCode = bizCode;
    }

    /**
     * Nothing of this tree calls it, and it names no item to add: add to the cart with 708.
     */
    @Override
    public void addBag(String cartFrom, String queryFrom, long version, String type, IRemoteBaseListener listener) {
    }

    @Override
    public void setCartFrom(String cartFrom) {
        // Replaces the source text that later requests send.
        mCartFrom = cartFrom;
    }
}
