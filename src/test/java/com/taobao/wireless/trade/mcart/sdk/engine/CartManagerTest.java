/*
 * Runs the cart SDK jobs through the CartManager instance for the JHS client: paged query,
 * split-join rules, checking, quantity and SKU updates with rollback, deletion, favourites and
 * adding. Each job posts a request whose reply is handled only when the main looper is idled, so
 * every call is followed by idle() before the assertions. Items and footer are read from the
 * CartEngine for the same CartFrom, which setUp empties with cleanData. Listeners write any
 * failure into the shared error field, and the tests assert that it stays null.
 */
package com.taobao.wireless.trade.mcart.sdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeAddBagListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeBagToFavorListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeBatchDelBagListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeCheckCartItemListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeQueryBagListListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUpdateBagCountListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.TradeUpdateCartSkuListener;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartQueryParam;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cartserver.CartServer;
import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import com.taobao.ju.android.cart.StartCart;

/**
 * The cart jobs through CartManager against the cart server replacement (data:
 * cartserver/sdk-cart.json, one shop a page: Tea House with a checked line of 2 x 10.00, Paper
 * Works with 1 x 15.00 and an invalid line).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartManagerTest {

    /**
     * Key for both CartManager.getInstance and CartEngine.getInstance; the helpers assume both
     * hold this same cart.
     */
    private static final CartFrom FROM = CartFrom.JHS_CLIENT;

    private CartManager manager;

    /**
     * Written by the listeners' onErrorExt and reset to null in setUp, so a non-null value comes
     * from the current test.
     */
    private String error;

    @Before
    public void setUp() throws Exception {
        StartCart.serve("sdk-cart.json");
        manager = CartManager.getInstance(FROM);
        // The manager is shared per CartFrom, so its components from earlier tests are dropped
        // here.
        manager.cleanData();
        error = null;
    }

    @After
    public void tearDown() {
        // The engine keeps its delegate between tests, so the delegate set in one test is removed
        // before the next test runs.
        CartEngine.getInstance(FROM).setLinkageDelegate(null);
    }

    @Test
    public void queryLoadsThePagesIntoShopsItemsAndFooter() {
        query();
        // Pages are loaded one query at a time: one bundle and not the end after the first query,
        // and three bundles at the end after the second.
        assertFalse(manager.isEndPage());
        assertEquals(1, bundles().size());

        query();
        assertTrue(manager.isEndPage());
        assertEquals(3, bundles().size());
        assertEquals(3, CartEngine.getInstance(FROM).getAllItemComponents().size());
        // Of the three item lines, 9003 is invalid, which leaves two valid ones.
        assertEquals(2, manager.getAllValidItemComponents().size());
        assertFalse(item("9003").isValid());
        assertTrue(item("9001").isChecked());
        assertEquals(1, footer().getQuantity().getValue());
        assertEquals(2000, footer().getPay().getPrice());
        assertEquals("http://localhost/cart/similar.htm?", manager.getInvalidItemRecommendUrl());
    }

    @Test
    public void aRegisteredRuleGetsTheFlattenedSubtreeOfItsTag() {
        // A separate CartFrom has its own manager, so this rule and its data stay apart from the
        // JHS cart.
        CartManager other = CartManager.getInstance(CartFrom.TMALL_CLIENT);
        other.cleanData();
        final List<String> input = new ArrayList<String>();
        other.registerSplitJoinRule(ComponentTag.ITEM, new SplitJoinRule() {
            @Override
            public List<CartComponent> execute(List<CartComponent> components, CartFrom cartFrom) {
                for (CartComponent component : components) {
                    input.add(component.getTag());
                }
                // Keeps only the first component of the flattened list, which drops the item's
                // children from the body.
                return components.subList(0, 1);
            }
        });
        query(other);

        // The rule receives the item followed by its subtree, flattened in order.
        assertEquals(Arrays.asList("item", "itemInfo", "sku", "itemPay", "quantity", "itemOperate"), input);
        // One page was queried, and the rule's output left only the item under the shop.
        assertEquals(Arrays.asList("bundle", "shop", "item"), tags(other.getCartStructureData().getBody()));
    }

    @Test
    public void checkingAnItemChangesTheTotalsAndReachesTheServer() {
        queryAll();
        // Checking locally recalculates the footer before any request: two lines, 2000 + 1500 =
        // 3500, and with every valid line checked, check-all turns on.
        item("9002").setChecked(true);
        assertEquals(2, footer().getQuantity().getValue());
        assertEquals(3500, footer().getPay().getPrice());
        assertTrue(footer().getCheckAll().isChecked());

        manager.checkCartItems(CartQueryType.QUERYTYPE_ALL, list(item("9002")), new TradeCheckCartItemListener(FROM) {
            @Override
            public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
            }

            @Override
            public void onErrorExt(int requestType, MtopResponse response, Object context, CartServiceError e) {
                error = e.getErrorMessage();
            }
        }, null, "ttid", FROM.getValue(), 0, null, true);
        idle();
        // Clearing and querying again shows that the server kept the check, not only the local
        // state.
        manager.cleanData();
        queryAll();

        assertNull(error);
        assertTrue(item("9002").isChecked());
        assertEquals(3500, footer().getPay().getPrice());
    }

    @Test
    public void aNewQuantityGoesToTheServerThroughTheLinkage() {
        queryAll();
        final List<CartComponent> triggers = new ArrayList<CartComponent>();
        // The delegate collects the trigger of each linkage; the collected components are the list
        // sent in the update below.
        CartEngine.getInstance(FROM).setLinkageDelegate(new LinkageDelegate() {
            @Override
            public void respondToLinkage(LinkageAction linkage) {
                triggers.add(linkage.getTrigger());
            }
        });
        item("9001").setQuantity(4);
        manager.updateCartQuantities(CartQueryType.QUERYTYPE_ALL, triggers, new CountListener(), null, "ttid",
                FROM.getValue(), 0, null, true);
        idle();

        assertNull(error);
        assertEquals(4, item("9001").getItemQuantity().getQuantity());
        // The total follows the new quantity: 4 x 10.00 = 4000.
        assertEquals(4000, footer().getPay().getPrice());
    }

    @Test
    public void aRefusedQuantityIsRolledBack() {
        queryAll();
        // The local change is visible before any reply arrives.
        item("9001").setQuantity(6);
        assertEquals(6, item("9001").getItemQuantity().getQuantity());

        manager.updateCartQuantities(CartQueryType.QUERYTYPE_ALL, list(item("9001")), new CountListener(), null,
                "ttid", FROM.getValue(), 0, null, true);
        idle();

        // The server refuses 6 with this code, and CountListener's rollback restores the earlier
        // quantity of 2.
        assertEquals("QUANTITY_OVER_STOCK", error);
        assertEquals(2, item("9001").getItemQuantity().getQuantity());
    }

    @Test
    public void aNewSkuChangesTheLinePrice() {
        queryAll();
        item("9002").setSkuId("7002");
        manager.updateCartSKUs(CartQueryType.QUERYTYPE_ALL, list(item("9002")), new TradeUpdateCartSkuListener(FROM) {
            @Override
            public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
            }

            @Override
            public void onErrorExt(int requestType, MtopResponse response, Object context, CartServiceError e) {
                error = e.getErrorCode();
            }
        }, null, "ttid", FROM.getValue(), 0, null, true);
        idle();

        assertNull(error);
        assertEquals("7002", item("9002").getSku().getSkuId());
        // SKU 7002 is priced at 18.00, held as 1800.
        assertEquals(1800, item("9002").getItemPay().getNow());
    }

    @Test
    public void deletedItemsLeaveTheCart() {
        queryAll();
        manager.deleteCarts(CartQueryType.QUERYTYPE_ALL, list(item("9001")), new DeleteListener(), null, "ttid",
                FROM.getValue(), 0, null, true);
        idle();

        assertNull(error);
        assertNull(item("9001"));
        // Deleting the only checked line leaves nothing checked, so both totals drop to 0.
        assertEquals(0, footer().getQuantity().getValue());
        assertEquals(0, footer().getPay().getPrice());
    }

    @Test
    public void clearingInvalidItemsKeepsTheValidOnes() {
        queryAll();
        manager.deleteInvalidItemCarts(CartQueryType.QUERYTYPE_ALL, list(item("9003")), new DeleteListener(), null,
                "ttid", FROM.getValue(), 0, null, true);
        idle();

        assertNull(error);
        assertNull(item("9003"));
        // Three lines less the deleted invalid one leaves two.
        assertEquals(2, CartEngine.getInstance(FROM).getAllItemComponents().size());
    }

    @Test
    public void favouritesLeaveTheCartForTheFavourites() {
        queryAll();
        manager.addFavorites(CartQueryType.QUERYTYPE_ALL, list(item("9002")), new TradeBagToFavorListener(FROM) {
            @Override
            public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
            }

            @Override
            public void onErrorExt(int requestType, MtopResponse response, Object context, CartServiceError e) {
                error = e.getErrorCode();
            }
        }, null, "ttid", FROM.getValue(), 0, true);
        idle();

        assertNull(error);
        assertNull(item("9002"));
        assertEquals(Collections.singletonList("5002"), CartServer.favorites());
    }

    @Test
    public void anAddedItemIsInTheCartOfTheReply() {
        queryAll();
        final List<BaseOutDo> replies = new ArrayList<BaseOutDo>();
        manager.addBag("5004", null, 2, "{\"serviceId\":\"\",\"divisionId\":\"\"}", new TradeAddBagListener(FROM) {
            @Override
            public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
                replies.add(pojo);
            }

            @Override
            public void onErrorExt(int requestType, MtopResponse response, Object context, CartServiceError e) {
                error = e.getErrorCode();
            }
        }, null, "ttid", FROM.getValue(), 0);
        idle();
        // The add reply is not merged by itself; its data string is parsed into the manager's
        // model by hand before checking.
        manager.getParseModule().parse(com.alibaba.fastjson.JSONObject.parseObject((String) replies.get(0).getData()));

        assertNull(error);
        assertEquals("5004", manager.getAllValidItemComponents().get(0).getItemId());
    }

    // ---- helpers

    private void query() {
        query(manager);
    }

    /**
     * Takes the manager as a parameter so the split-join test can query its own TMALL instance
     * with the same listener.
     */
    private void query(CartManager manager) {
        CartQueryParam param = new CartQueryParam();
        param.setPage(true);
        // Sends the cart source in the form that convert2mtop gives, as the request expects.
        param.setCartFrom(manager.getCartFrom().convert2mtop().getValue());
        manager.queryCartsWithParam(CartQueryType.QUERYTYPE_ALL, param, new TradeQueryBagListListener(manager.getCartFrom()) {
            @Override
            public void onSuccessBefore(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
            }

            @Override
            public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context, BagListResult result) {
            }

            @Override
            public void onCachedBefore(MtopCacheEvent event, BaseOutDo pojo, Object context) {
            }

            @Override
            public void onCachedExt(MtopCacheEvent event, BaseOutDo pojo, Object context, BagListResult result) {
            }

            @Override
            public void onErrorExt(int requestType, MtopResponse response, Object context, CartServiceError e) {
                error = e.getErrorCode();
            }
        }, null, "ttid", 0, null);
        idle();
        // Checked here so that a failed page fails the test at the query rather than at a later
        // assertion.
        assertNull(error);
    }

    private void queryAll() {
        // A do-while, so at least one page is queried; it then repeats until the manager reports
        // the end page.
        do {
            query();
        } while (!manager.isEndPage());
    }

    private static List<String> tags(List<CartComponent> components) {
        List<String> tags = new ArrayList<String>();
        for (CartComponent component : components) {
            tags.add(component.getTag());
        }
        return tags;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<BundleComponent> bundles() {
        List<BundleComponent> result = new ArrayList<BundleComponent>();
        for (CartComponent component : manager.getCartStructureData().getBody()) {
            if (component instanceof BundleComponent) {
                result.add((BundleComponent) component);
            }
        }
        return result;
    }

    private ItemComponent item(String cartId) {
        for (ItemComponent item : CartEngine.getInstance(FROM).getAllItemComponents()) {
            if (cartId.equals(item.getCartId())) {
                return item;
            }
        }
        // Returns null when no line has the cart id, which the removal tests assert.
        return null;
    }

    private FooterComponent footer() {
        // Reads the first footer component, which the totals assertions rely on being a
        // FooterComponent.
        return (FooterComponent) manager.getCartStructureData().getFooter().get(0);
    }

    private static List<CartComponent> list(CartComponent component) {
        // Wrapped in an ArrayList so the list handed to the manager is mutable.
        return new ArrayList<CartComponent>(Collections.singletonList(component));
    }

    private class CountListener extends TradeUpdateBagCountListener {
        CountListener() {
            super(FROM);
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
        }

        @Override
        public void onErrorExt(int requestType, MtopResponse response, Object context, CartServiceError e) {
            error = e.getErrorCode();
            // Restores the values from before the local change, which the refused-quantity test
            // checks.
            CartEngine.getInstance(FROM).executRollBack();
        }
    }

    private class DeleteListener extends TradeBatchDelBagListener {
        DeleteListener() {
            super(FROM);
        }

        @Override
        public void onSuccessExt(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
        }

        @Override
        public void onErrorExt(int requestType, MtopResponse response, Object context, CartServiceError e) {
            // Delete failures only record the code; nothing is rolled back here.
            error = e.getErrorCode();
        }
    }
}
