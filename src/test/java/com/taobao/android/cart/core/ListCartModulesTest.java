/*
 * Drives each list cart module directly, as a host would, against the cart server replacement.
 * Each test checks the cart data afterwards and the exact order of listener, view and profiler
 * callbacks. setUp reloads the server data, empties the client's cart and installs a view handler,
 * and every module under test gets a Recorder, so the static events list reads as one transcript.
 * Most tests query every page, change an item locally, send it through a module, drain the main
 * looper, then query again to see what the server kept.
 */
package com.taobao.android.cart.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.cart.kit.model.CartItemData;
import com.taobao.android.cart.core.business.AddBagRequest;
import com.taobao.android.cart.core.business.CartBusiness;
import com.taobao.android.cart.core.business.ICartBusinessAdapter;
import com.taobao.android.cart.core.cartmodule.CartAddFavoritModule;
import com.taobao.android.cart.core.cartmodule.CartAddToBagModule;
import com.taobao.android.cart.core.cartmodule.CartCheckItemsModule;
import com.taobao.android.cart.core.cartmodule.CartDeleteInvalidModule;
import com.taobao.android.cart.core.cartmodule.CartDeleteItemModule;
import com.taobao.android.cart.core.cartmodule.CartEditCountModule;
import com.taobao.android.cart.core.cartmodule.CartEditSkuModule;
import com.taobao.android.cart.core.cartmodule.CartModule;
import com.taobao.android.cart.core.cartmodule.ListCartModule;
import com.taobao.android.cart.core.core.CartCore;
import com.taobao.android.cart.core.utils.CartMonitorUtil;
import com.taobao.android.cart.core.utils.CartProfilerProtocol;
import com.taobao.cart.protocol.event.ViewEventInterface;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cartserver.CartServer;
import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import com.taobao.ju.android.cart.StartCart;

/**
 * The list cart's jobs through its modules and CartBusiness, as a host calls them, against the cart
 * server replacement (data: cartserver/sdk-cart.json, one shop a page: Tea House with line 9001,
 * 2 x item 5001 (stock 5), checked; Paper Works with line 9002, item 5002 of SKU 7001, and the
 * invalid line 9003).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListCartModulesTest {

    /** What the module listener, the view and the joined profiler were told, in order. */
    static final List<String> events = new ArrayList<String>();

    private Activity activity;

    private CartBusiness business;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the data file, and cleanData then drops the cart the client still
        // holds from an earlier test.
        StartCart.serve("sdk-cart.json");
        manager().cleanData();
        // The list is static and shared by all tests, so it must be emptied before each one.
        events.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        business = new CartBusiness(activity, new ICartBusinessAdapter() {
            @Override
            public String getTtid() {
                return "list-cart-test";
            }
        });
        // CartCore holds one view handler for everyone, so it is set here and removed in tearDown;
        // its calls show up as "view <id>".
        CartCore.getInstance().setViewEvent(new ViewEventInterface() {
            @Override
            public void onViewOperator(View view, int eventId, Object obj) {
                events.add("view " + eventId);
            }
        });
    }

    @After
    public void tearDown() {
        CartCore.getInstance().setViewEvent(null);
        // The profiler is a static field; clearing it keeps joinProfiler's recorder out of later
        // tests.
        CartMonitorUtil.sProfiler = null;
    }

    @Test
    public void queryGetsPageOneThenTheNextPage() {
        ListCartModule module = module(new ListCartModule(activity, business));
        assertTrue(module.isDoFirstQuery());

        module.doRequest(true);
        idle();
        assertEquals(Collections.singletonList("9001"), cartIds());
        assertFalse(module.isDoFirstQuery());
        assertFalse(manager().isEndPage());

        module.doRequest(false);
        idle();
        assertEquals(3, cartIds().size());
        assertTrue(manager().isEndPage());
        assertEquals("[operate, success 701, operate, success 701]", events.toString());
    }

    @Test
    public void aFailedQueryEndsTheFirstQuery() {
        // Only the next queryBag call fails; a network code reaches onSystemErrorExt rather than
        // onErrorExt, and the module still leaves its first-query state.
        CartServer.failNext("mtop.trade.queryBag", 1, "FAIL_SYS_NETWORK_ERROR");
        ListCartModule module = module(new ListCartModule(activity, business));
        module.doRequest(true);
        idle();

        assertFalse(module.isDoFirstQuery());
        assertEquals("[operate, system error 701 FAIL_SYS_NETWORK_ERROR]", events.toString());
    }

    @Test
    public void checkSendsTheCheckToTheServer() {
        queryAll();
        // The item is changed locally first, since the module sends the item's current state; the
        // second queryAll reloads from the server to prove it kept the check.
        item("9002").setChecked(true);
        module(new CartCheckItemsModule(activity, business)).doRequest(list(item("9002")));
        idle();
        queryAll();

        assertTrue(events.contains("success 709"));
        assertTrue(item("9002").isChecked());
    }

    @Test
    public void quantityGoesToTheServer() {
        queryAll();
        // Same pattern as the check: set 3 locally, send, then reload to read the server's count.
        item("9001").setQuantity(3);
        module(new CartEditCountModule(activity, business)).doRequest(item("9001"));
        idle();
        queryAll();

        assertTrue(events.contains("success 704"));
        assertEquals(3, item("9001").getItemQuantity().getQuantity());
    }

    @Test
    public void aRefusedQuantityIsRolledBackAndReported() {
        joinProfiler();
        queryAll();
        ItemComponent item = item("9001");
        // 9 is above the stock of 5, so the server refuses it. The module puts back the earlier
        // quantity 2, then reports the code to the profiler before the listener's error.
        item.setQuantity(9);
        module(new CartEditCountModule(activity, business)).doRequest(item);
        idle();

        assertEquals(2, item.getItemQuantity().getQuantity());
        assertEquals("[operate, monitor 70023 QUANTITY_OVER_STOCK, error 704 QUANTITY_OVER_STOCK]",
                events.toString());
    }

    @Test
    public void skuGoesToTheServer() {
        queryAll();
        // The SKU module takes a goods row, not the bare item, hence goodsRow.
        item("9002").setSkuId("7002");
        module(new CartEditSkuModule(activity, business)).doRequest(goodsRow(item("9002")));
        idle();
        queryAll();

        assertTrue(events.contains("success 706"));
        assertEquals("7002", item("9002").getSku().getSkuId());
    }

    @Test
    public void aRefusedSkuIsRolledBack() {
        queryAll();
        // The server has no SKU 7999, so the change is refused and the item goes back to 7001.
        item("9002").setSkuId("7999");
        module(new CartEditSkuModule(activity, business)).doRequest(goodsRow(item("9002")));
        idle();

        assertEquals("7001", item("9002").getSku().getSkuId());
        // this error path hands on the request type of the callback, not 706
        assertTrue(events.get(events.size() - 1).matches("error \\d+ SKU_NOT_FOUND"));
    }

    @Test
    public void deleteRemovesTheLine() {
        queryAll();
        module(new CartDeleteItemModule(activity, business)).doRequest(list(item("9002")));
        idle();
        queryAll();

        assertTrue(events.contains("success 702"));
        assertEquals(2, cartIds().size());
        assertFalse(cartIds().contains("9002"));
    }

    @Test
    public void deleteInvalidRemovesTheInvalidLine() {
        queryAll();
        module(new CartDeleteInvalidModule(activity, business)).doRequest(list(item("9003")));
        idle();
        queryAll();

        assertTrue(events.contains("success 707"));
        assertEquals(2, cartIds().size());
        assertFalse(cartIds().contains("9003"));
    }

    @Test
    public void favouriteMovesTheItemAndShowsItsToast() {
        queryAll();
        module(new CartAddFavoritModule(activity, business)).doRequest(list(item("9002")));
        idle();

        assertTrue(events.contains("success 703"));
        assertEquals(Collections.singletonList("5002"), CartServer.favorites());
        assertEquals("已移入收藏夹", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToBagTellsTheView() {
        queryAll();
        module(new CartAddToBagModule(activity, business)).doRequest(addBag("5004"));
        idle();
        assertEquals("[operate, view 20021, success 708]", events.toString());
        queryAll();

        assertEquals("5004", item("9004").getItemId());
    }

    @Test
    public void aRefusedAddToBagTellsTheView() {
        // The server does not know item 5999, so the view gets 20022 and the listener an
        // ITEM_NOT_FOUND error; no query is needed because no cart was loaded.
        module(new CartAddToBagModule(activity, business)).doRequest(addBag("5999"));
        idle();

        assertEquals("[operate, view 20022, error 708 ITEM_NOT_FOUND]", events.toString());
    }

    // ---- helpers

    private static CartManager manager() {
        // The manager for the engine's current cart source, which the modules fill and page
        // through.
        return CartManager.getInstance(CartEngine.getInstance().getCartFrom());
    }

    private <T extends CartModule> T module(T module) {
        // Every module under test reports into events through a Recorder.
        module.setCartTradeModuleListener(new Recorder());
        return module;
    }

    /**
     * Empties the client's cart and asks for pages until the end flag is set, so all lines are
     * loaded whatever came before. The do-while sends at least one request even if the flag is
     * still set. This query module gets no Recorder, so its callbacks stay out of the transcript.
     */
    private void queryAll() {
        manager().cleanData();
        ListCartModule query = new ListCartModule(activity, business);
        do {
            query.doRequest(false);
            idle();
        } while (!manager().isEndPage());
    }

    /** The host's profiler: records the failures reported to it. */
    private static void joinProfiler() {
        // A dynamic proxy answers every method of the profiler interface. Each call adds
        // "monitor", the method name with the commitFailUpdateCart prefix removed, and its first
        // argument, then returns null.
        CartMonitorUtil.sProfiler = (CartProfilerProtocol) Proxy.newProxyInstance(CartProfilerProtocol.class.getClassLoader(),
                new Class[]{CartProfilerProtocol.class}, (proxy, method, args) -> {
                    events.add("monitor " + method.getName().replace("commitFailUpdateCart", "") + " " + args[0]);
                    return null;
                });
    }

    private static AddBagRequest addBag(String itemId) {
        AddBagRequest request = new AddBagRequest();
        request.mItemId = itemId;
        request.mNum = 1;
        return request;
    }

    private static CartItemData goodsRow(ItemComponent item) {
        // The row is built for the same cart source the engine's items come from.
        CartItemData row = new CartItemData(CartEngine.getInstance().getCartFrom());
        row.setItemComponent(item);
        return row;
    }

    private static List<CartComponent> list(CartComponent component) {
        // A modifiable list of one element rather than the fixed singletonList itself.
        return new ArrayList<CartComponent>(Collections.singletonList(component));
    }

    /**
     * Linear search over the engine's items; returns null when no line has that cart id, for
     * example after a delete.
     */
    private static ItemComponent item(String cartId) {
        for (ItemComponent item : CartEngine.getInstance().getAllItemComponents()) {
            if (cartId.equals(item.getCartId())) {
                return item;
            }
        }
        return null;
    }

    private static List<String> cartIds() {
        List<String> ids = new ArrayList<String>();
        for (ItemComponent item : CartEngine.getInstance().getAllItemComponents()) {
            ids.add(item.getCartId());
        }
        return ids;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The module listener of a host: records each callback. */
    static class Recorder extends CartModule.CartTradeModuleListener {
        @Override
        public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError error) {
            // System errors and business errors get different prefixes, so a transcript shows
            // which path the module took.
            events.add("system error " + bizCode + " " + error.getErrorCode());
        }

        @Override
        public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError error) {
            events.add("error " + bizCode + " " + error.getErrorCode());
        }

        @Override
        public void onDoOperate(CartModule module) {
            events.add("operate");
        }

        /**
         * The before and cache callbacks record nothing, so transcripts hold only operate, success
         * and error.
         */
        @Override
        public void onSuccessBefore(int bizCode, MtopResponse response, BaseOutDo outDo, Object source) {
        }

        @Override
        public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo outDo, Object source, BagListResult result) {
            events.add("success " + bizCode);
        }

        @Override
        public void onCachedBefore(MtopCacheEvent event, BaseOutDo outDo, Object source) {
        }

        @Override
        public void onCachedExt(MtopCacheEvent event, BaseOutDo outDo, Object source, BagListResult result) {
        }
    }

}
