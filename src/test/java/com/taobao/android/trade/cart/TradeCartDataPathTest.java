/*
 * Runs the older cart screen's request path end to end under Robolectric. Each test sends requests
 * through the action listener in the registry. It passes a Callback that only stores the success
 * answer or the error text in the test's fields, and idles the main looper until the answer
 * arrives. query and send then feed a success answer to the shared CartEngine's parser. The
 * asserts read the engine's structure data, the builder's rows or the notification topics.
 * CartEngine and CartRegistry are process-wide, so setUp frees the engine and registers the
 * listener, the UI config and the split-join rules again before every test.
 */
package com.taobao.android.trade.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.cart.action.CartOperations;
import com.taobao.android.trade.cart.listener.CartActionListener;
import com.taobao.android.trade.cart.listener.CartRequestCallback;
import com.taobao.android.trade.cart.ui.CartSplitJoinRegister;
import com.taobao.android.trade.cart.ui.CartUiConfig;
import com.taobao.android.trade.cart.ui.CartViewBuilder;
import com.taobao.android.trade.cart.ui.GoodsCellComponent;
import com.taobao.android.trade.cart.ui.InvalidGroupComponent;
import com.taobao.android.trade.cart.ui.ShopComponent;
import com.taobao.android.trade.cart.ui.TipComponent;
import com.taobao.android.trade.cart.utils.CartRequestBuilder;
import com.taobao.ju.android.cart.JuCartListenerImpl;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CountDownInfo;
import com.taobao.wireless.trade.mcart.sdk.co.request.RequestOptions;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.utils.NotificationCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import cartserver.CartServer;
import com.taobao.ju.android.cart.StartCart;
import com.taobao.ju.android.cart.TradeCartScreenTest;

/**
 * The data path of the older cart screen as CartFragment runs it: the listener that CartHelper.initCart
 * registers (JuCartListenerImpl in CartRegistry's loading wrapper, loading shown by the listener) sends CartRequestBuilder's requests to
 * the cart server replacement, CartEngine.getInstance() parses the answers and CartViewBuilder makes the
 * rows, against cartserver/tradecart-cart.json: Tea House (Green tea 1 x 10.00 checked, stock 5; Teapot
 * 2 x 7.00), Paper Works (Notebook 1 x 3.00) and an invalid Fountain pen; checks go to the server; a
 * count-down bar "Sale ends in {hh}:{mm}:{ss}" until 2100.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeCartDataPathTest {

    private FragmentActivity activity;

    /**
     * Added with commitNow in setUp, so it is in the fragment manager before any Callback is built
     * on it.
     */
    private BaseFragment fragment;

    /**
     * The root view every listener call takes; it is never put into the activity's layout.
     */
    private View rootView;

    /**
     * Body of the last successful answer, written by Callback.onSuccess; send clears it first so
     * an earlier answer is not parsed again.
     */
    private String answer;

    /**
     * Text of the last error or system error; the tests assert it stays null when a request
     * succeeded.
     */
    private String error;

    @Before
    public void setUp() throws Exception {
        StartCart.serve("tradecart-cart.json");
        // Empties the singleton engine so data parsed in an earlier test cannot show up in this
        // one.
        CartEngine.getInstance().free();
        activity = Robolectric.setupActivity(FragmentActivity.class);
        fragment = new BaseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "cart").commitNow();
        rootView = new FrameLayout(activity);
        // what CartHelper.initCart() registers (it also reads the screen's Ju resources, which come with the screen)
        CartRegistry.destroy();
        CartRegistry.registerActionListener(new JuCartListenerImpl());
        CartRegistry.registerUIConfig(new CartUiConfig().setEnterLoading(1).setInnerLoading(2));
        CartSplitJoinRegister.registerSplitJoinRule();
    }

    /** The rules stay with the channel's engine, which the kit's engine test uses too. */
    @After
    public void tearDown() {
        TradeCartScreenTest.dropSplitJoinRules();
    }

    @Test
    public void aQueryGivesTheShopGoodsInvalidAndTipRows() {
        query();
        // A copy, so addComponentAtEndOfBody adds its rows to the copy and the engine's own body
        // list is left as parsed.
        List<CartComponent> body = new ArrayList<CartComponent>(CartEngine.getInstance().getCartStructureData().body);
        CartViewBuilder builder = new CartViewBuilder();
        builder.addComponentAtEndOfBody(body);
        List<String> rows = new ArrayList<String>();
        for (CartComponent row : builder.getBodyDatas(body, CartEngine.getInstance().isEndPage())) {
            rows.add(describe(row));
        }
        // Each shop row comes before its goods, and the invalid Fountain pen, the invalid group of
        // one and the tip row come last.
        assertEquals(Arrays.asList("shop Tea House", "goods Green tea x1", "goods Teapot x2",
                "shop Paper Works", "goods Notebook x1", "goods Fountain pen x1", "invalid 1", "tip"), rows);
    }

    @Test
    public void theCountDownOfTheDataFileReachesTheEngine() {
        query();
        CountDownInfo countDown = CartEngine.getInstance().getDouble11CounDownInfo();
        assertEquals(Collections.singletonList("Sale"), countDown.redWords);
        assertEquals("Sale ends in {hh}:{mm}:{ss}", countDown.getCountDownInfo().get(0).getText());
        // 4102444800000 ms after the epoch is the start of 2100 UTC, the end of the count-down the
        // class comment gives.
        assertEquals(4102444800000L, countDown.getCountDownInfo().get(0).getcdEnd());
    }

    @Test
    public void aDeleteAndAQuantityChangeChangeTheServersCart() {
        query();
        // The delete is an UpdateBagRequest and the quantity change an UpdateBagSecondaryRequest;
        // send picks the listener call by that type.
        send(CartRequestBuilder.buildDeleteRequest(CartQueryType.QUERYTYPE_ALL,
                Collections.<CartComponent>singletonList(goods("Teapot").itemComponent), false));
        GoodsCellComponent tea = goods("Green tea");
        // The quantity is set on the parsed component, so the request built next carries 4 for
        // Green tea.
        tea.quantityComponent.setQuantity(4);
        send(CartRequestBuilder.buildUpdateQuantityRequest(CartQueryType.QUERYTYPE_ALL,
                Collections.<CartComponent>singletonList(tea.itemComponent)));
        // send resets error before each request, so this checks the second send only.
        assertNull(error);

        // query frees the engine first, so the rows read next come only from the server's new
        // cart.
        query();
        assertNull(goods("Teapot"));
        assertEquals(4, goods("Green tea").quantityComponent.getQuantity());
    }

    @Test
    public void aQuantityOverTheStockReachesTheCallbacksError() {
        query();
        GoodsCellComponent tea = goods("Green tea");
        // 6 is one over Green tea's stock of 5, so the server refuses the update.
        tea.quantityComponent.setQuantity(6);
        send(CartRequestBuilder.buildUpdateQuantityRequest(CartQueryType.QUERYTYPE_ALL,
                Collections.<CartComponent>singletonList(tea.itemComponent)));
        assertEquals("宝贝数量超出库存", error);
        assertNull(answer);

        query();
        // The refused change leaves the server's quantity at 1.
        assertEquals(1, goods("Green tea").quantityComponent.getQuantity());
    }

    @Test
    public void aQueryLostOnTheNetworkReachesTheCallbacksSystemError() {
        // The next queryBag call fails with a network error code, and the Callback stores the
        // resulting text in error.
        CartServer.failNext("mtop.trade.queryBag", 1, "FAIL_SYS_NETWORK_ERROR");
        // Sent directly rather than through query(), which would go on to parse an answer this
        // call never gives.
        listener().queryBag(activity, CartRequestBuilder.buildQueryRequest(CartQueryType.QUERYTYPE_ALL, new RequestOptions()),
                new Callback(fragment), rootView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前网络不稳定,请稍后再试", error);
        assertNull(answer);
    }

    @Test
    public void checkingAllGoesToTheServerAndARefusalPutsTheChecksBack() {
        query();
        final List<String> topics = new ArrayList<String>();
        // Records success when a notification carries no data and error otherwise; both topics
        // share this observer, so topics keeps their order.
        Observer observer = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                topics.add(data == null ? "success" : "error");
            }
        };
        NotificationCenter.getInstance().addObserver("cartchecksuccess", observer);
        NotificationCenter.getInstance().addObserver("cartcheckerror", observer);
        // CartOperations sends the check changes through the same registered listener.
        CartOperations operations = new CartOperations(activity.getApplication(), listener());
        operations.setAllChecked(true, activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.nCopies(6, "success"), topics);

        topics.clear();
        // Six failures, one for each of the six notifications the check-all gave above, so every
        // update of the uncheck is refused.
        CartServer.failNext("mtop.trade.updateBag", 6, "ITEM_NOT_FOUND");
        operations.setAllChecked(false, activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Removed before the asserts, so a failing assert does not leave observers on the
        // singleton NotificationCenter for later tests.
        NotificationCenter.getInstance().removeObserver("cartchecksuccess", observer);
        NotificationCenter.getInstance().removeObserver("cartcheckerror", observer);
        assertEquals(Collections.nCopies(6, "error"), topics);
        // The refusal puts the checks back on the client, so Notebook, checked by the first step,
        // is still checked.
        assertTrue(goods("Notebook").itemComponent.isChecked());

        query();
        // A new query shows the server kept the checks of the first step.
        assertTrue(goods("Teapot").itemComponent.isChecked() && goods("Notebook").itemComponent.isChecked());
    }

    private CartActionListener listener() {
        return CartRegistry.getCartActionListener();
    }

    /** Queries page 1 and parses the answer, as CartFragment's QueryCallback does. */
    private void query() {
        RequestOptions options = new RequestOptions();
        options.isPage = true;
        // Without this, rows from an earlier query would stay in the body next to the new ones.
        CartEngine.getInstance().free();
        listener().queryBag(activity, CartRequestBuilder.buildQueryRequest(CartQueryType.QUERYTYPE_ALL, options),
                new Callback(fragment), rootView);
        // The answer comes back on the main looper; idling runs it so answer is set before it is
        // parsed.
        shadowOf(Looper.getMainLooper()).idle();
        CartEngine.getInstance().parseModule.parse(JSONObject.parseObject(answer));
    }

    /**
     * A refused request leaves the engine as the last query left it, since only a success answer
     * is parsed.
     */
    private void send(Object request) {
        answer = null;
        error = null;
        // Any request that is not an UpdateBagRequest is cast to UpdateBagSecondaryRequest, and a
        // ClassCastException ends the test for any other type.
        if (request instanceof com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagRequest) {
            listener().deleteBag(activity, (com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagRequest) request,
                    new Callback(fragment), rootView);
        } else {
            listener().updateCartQuantities(activity,
                    (com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagSecondaryRequest) request, new Callback(fragment), rootView);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (answer != null) {
            CartEngine.getInstance().parseModule.parse(JSONObject.parseObject(answer));
        }
    }

    /**
     * The first goods row in the engine's body with this title, or null when there is none, which
     * the delete test asserts.
     */
    private GoodsCellComponent goods(String title) {
        for (CartComponent row : CartEngine.getInstance().getCartStructureData().body) {
            if (row instanceof GoodsCellComponent && title.equals(((GoodsCellComponent) row).itemComponent.getTitle())) {
                return (GoodsCellComponent) row;
            }
        }
        return null;
    }

    private static String describe(CartComponent row) {
        if (row instanceof ShopComponent) {
            return "shop " + ((ShopComponent) row).getShopComponent().getTitle();
        } else if (row instanceof GoodsCellComponent) {
            GoodsCellComponent goods = (GoodsCellComponent) row;
            return "goods " + goods.itemComponent.getTitle() + " x" + goods.quantityComponent.getQuantity();
        } else if (row instanceof InvalidGroupComponent) {
            return "invalid " + ((InvalidGroupComponent) row).getNum();
        } else if (row instanceof TipComponent) {
            return "tip";
        }
        // A row of any other kind falls back to toString, so an unexpected row shows up in the
        // failed assert.
        return row.toString();
    }

    /**
     * The overrides only store the text; the tests read it after idling the looper.
     */
    private class Callback extends CartRequestCallback.NoCacheRequestCallback {

        Callback(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onSuccess(String response) {
            answer = response;
        }

        @Override
        public void onError(String response, boolean networkErr, boolean apiLocked, boolean isRetry, boolean invokeLogin) {
            error = response;
        }

        @Override
        public void onSystemError(String params, boolean networkErr, boolean apiLocked, boolean isRetry, boolean invokeLogin) {
            // System errors go to the same field as business errors, so one assert covers both.
            error = params;
        }
    }
}
