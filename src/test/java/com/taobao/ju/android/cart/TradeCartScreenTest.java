package com.taobao.ju.android.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.taobao.android.trade.cart.CartActivity;
import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.CartResources;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cartserver.CartServer;

/**
 * The older cart screen's jobs as a user does them: the host's part (CartHelper.initCart()), then
 * CartActivity on the cart server replacement with cartserver/tradecart-cart.json: Tea House (Green tea
 * 1 x 10.00 checked, stock 5; Teapot 2 x 7.00), Paper Works (Notebook 1 x 3.00) and an invalid
 * Fountain pen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class TradeCartScreenTest {

    CartActivity activity;

    @Before
    public void setUp() throws Exception {
        CartServer.load(new File(getClass().getResource("/cartserver/tradecart-cart.json").toURI()).getPath());
        CartRegistry.destroy();
        CartHelper.initCart();
        activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        idle();
    }

    /** The screen registers its split-join rules on the channel's engine, which the kit's engine test uses too. */
    @After
    public void tearDown() {
        for (ComponentTag tag : new ComponentTag[] {ComponentTag.SHOP, ComponentTag.ITEM, ComponentTag.ORDER, ComponentTag.BUNDLE}) {
            CartEngine.getInstance().registerSplitJoinRule(tag, null);
        }
    }

    @Test
    public void theFirstLoadShowsTheShopsGoodsInvalidGoodsAndTheFooter() {
        assertEquals(Arrays.asList("[ ] | Tea House | 编辑", "[x] | Green tea | ￥10.00 | x1", "[ ] | Teapot | ￥7.00 | x2",
                "[ ] | Paper Works | 编辑", "[ ] | Notebook | ￥3.00 | x1", "失效 | Fountain pen | off shelf | x1", "失效宝贝"),
                rows());
        assertEquals("[ ] | 全选 | 合计： | ￥10.00 | 结算(1)", footer());
    }

    @Test
    public void checkingAnItemAShopAndAllMakeTheCountAndTotalFollow() {
        click(row("Teapot").findViewById(CartResources.ViewIds.goods_check));
        assertEquals("[ ] | 全选 | 合计： | ￥24.00 | 结算(2)", footer());
        click(row("Paper Works").findViewById(CartResources.ViewIds.shop_check));
        assertEquals("[x] | Notebook | ￥3.00 | x1", StartCart.texts(row("Notebook")));
        assertEquals("[x] | 全选 | 合计： | ￥27.00 | 结算(3)", footer());
        click(activity.findViewById(CartResources.ViewIds.charge_check_layout));
        assertEquals("[ ] | 全选 | 合计： | ￥0.00 | 结算(0)", footer());
        assertEquals("[ ] | Green tea | ￥10.00 | x1", StartCart.texts(row("Green tea")));
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(View view) {
        view.performClick();
        idle();
    }

    ListView list() {
        return (ListView) activity.findViewById(CartResources.ViewIds.cart_listview);
    }

    /** The texts of the list's shown rows, the tab header left out. */
    List<String> rows() {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list().getChildCount(); i++) {
            String row = StartCart.texts(list().getChildAt(i));
            if (row.length() > 0 && list().getChildAt(i).getTag() != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The shown row whose texts hold the given text. */
    View row(String text) {
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (row.getTag() != null && StartCart.texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows());
    }

    String footer() {
        return StartCart.texts(activity.findViewById(CartResources.ViewIds.cart_bottom_view));
    }
}
