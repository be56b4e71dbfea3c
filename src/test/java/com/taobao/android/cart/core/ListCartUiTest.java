/*
 * Exercises the assembled list cart screen through real clicks and touches. It checks what the
 * host's view handler received, what the list rows and bottom bar show, and what the server kept.
 * Each test builds a fresh ListCartHost after loading the server data and emptying the client
 * cart, so the screen already shows the first query and the recommendations. Rows are read as text
 * through StartCart.texts, and helpers find a row by its text, switch the list to edit mode, or
 * send a raw touch.
 */
package com.taobao.android.cart.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.taobao.cart.protocol.event.EventIds;
import com.taobao.ju.android.cart.JuCartApp;
import com.taobao.ju.android.cart.StartCart;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartConfigManager;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/**
 * The list cart screen's jobs through ListCartHost (the host's part) against the cart server
 * replacement (data: cartserver/listcart-ui.json, one shop a page: Tea House with 2 x Green tea
 * (line 9001, checked) and Tea cup (9002); Paper Works with Notebook (9003); Teapot and Fountain
 * pen in no line; at most 2 lines charged at once).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuCartApp.class)
public class ListCartUiTest {

    private ListCartHost host;

    @Before
    public void setUp() throws Exception {
        StartCart.serve("listcart-ui.json");
        // Emptied before the host is built, so its first query starts again from page one.
        CartManager.getInstance(CartEngine.getInstance().getCartFrom()).cleanData();
        host = new ListCartHost();
    }

    @After
    public void tearDown() {
        // The recommend type is global config, and one test sets "sideslip", so it is reset after
        // each test.
        CartConfigManager.getInstance().setItemRecommendType(null);
    }

    @Test
    public void theListShowsEveryPageAndPullDownQueriesAgain() throws Exception {
        // the list's end was reached on layout, which pulled up the second page
        assertEquals("[[ ] | 店 | Tea House | 编辑, [x] | Green tea | ￥10 | x2, [ ] | Tea cup | ￥15 | x1, "
                + "[ ] | 店 | Paper Works | 编辑, [ ] | Notebook | ￥6 | x1]", rows().subList(0, 5).toString());

        // The pull-down reloads from a different data file whose Tea cup row also shows "white",
        // so that row proves a fresh query ran.
        StartCart.serve("sdk-cart.json");
        ListView list = host.listViewManager.getListView();
        // Down at y 10, move and up at y 300, all at x 50, is a downward drag on the list.
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 300);
        touch(list, MotionEvent.ACTION_UP, 300);
        ListCartHost.idle();

        assertTrue(rows().toString(), rows().contains("[ ] | Tea cup | white | ￥15 | x1"));
    }

    @Test
    public void aGoodsClickOpensTheItemAndAShopClickTheShop() {
        // The goods row gives 20012 with EventArgs around the goods component, and the shop row
        // gives 20013 with the shop. The tap on an edit-mode row adds no event and shows a toast.
        StartCart.touch(row("Green tea"), false);
        StartCart.touch(row("Paper Works"), false);
        StartCart.touch(editRow(1), false);

        assertEquals("请先完成编辑", ShadowToast.getTextOfLatestToast());
        assertEquals("[20012, 20013]", host.events.toString());
        EventIds.EventArgs args = (EventIds.EventArgs) host.eventObjects.get(0);
        assertEquals("9001", ((CartGoodsComponent) args.obj).getItemComponent().getCartId());
        assertEquals("Paper Works", ((ShopComponent) host.eventObjects.get(1)).getTitle());
    }

    @Test
    public void aCheckGoesToTheServer() {
        row("Tea cup").findViewById(R.id.checkbox_goods).performClick();
        ListCartHost.idle();

        assertEquals("[20024]", host.events.toString());
        assertEquals("9002", ((ItemComponent) ((List<?>) host.eventObjects.get(0)).get(0)).getCartId());
        assertTrue(footer(), footer().contains("结算(2)"));
    }

    @Test
    public void aLongPressDeletesOrDragsToFavourites() {
        // The same long press gives 20003 with no recommend type and 20026 once it is "sideslip".
        StartCart.touch(row("Green tea"), true);
        CartConfigManager.getInstance().setItemRecommendType("sideslip");
        StartCart.touch(row("Green tea"), true);

        assertEquals("[20003, 20026]", host.events.toString());
    }

    @Test
    public void theCountButtonOpensTheCountEdit() {
        editRow(1).findViewById(R.id.button_edit_num).performClick();

        assertEquals("[20028]", host.events.toString());
        assertEquals("9001", ((ItemComponent) host.eventObjects.get(0)).getCartId());
    }

    @Test
    public void plusSendsTheNewCountToTheServer() {
        // The plus button raises 20002. Querying again from page one shows that the server now has
        // 3 for Green tea.
        editRow(1).findViewById(R.id.imagebutton_num_increase).performClick();
        ListCartHost.idle();
        host.uiManager.getCartModule(701).doRequest(true);
        ListCartHost.idle();

        assertEquals("[20002]", host.events.toString());
        assertEquals("[x] | 3 | ￥10 | x3", rows().get(1));
    }

    @Test
    public void checkAllFlipsTheFooter() {
        // After the reply, all three lines are checked, and so is the shop header's box.
        host.activity.findViewById(R.id.textview_cart_check_all).performClick();
        ListCartHost.idle();

        assertTrue(footer(), footer().startsWith("[x]") && footer().contains("结算(3)"));
        assertEquals("[[x] | 店 | Tea House | 编辑, [x] | Green tea | ￥10 | x2]", rows().subList(0, 2).toString());
    }

    @Test
    public void chargeGivesTheCheckedItems() {
        // Only Green tea is checked, so charge returns that one line; no idle is called before the
        // check.
        host.activity.findViewById(R.id.button_cart_charge).performClick();

        assertEquals(1, host.charged.size());
        assertEquals("9001", host.charged.get(0).getCartId());
    }

    @Test
    public void chargingMoreThanTheMaxShowsTheToast() {
        // Check all makes three checked lines, above the limit of 2, so charged stays null and the
        // toast names the limit.
        host.activity.findViewById(R.id.textview_cart_check_all).performClick();
        ListCartHost.idle();
        host.activity.findViewById(R.id.button_cart_charge).performClick();

        assertNull(host.charged);
        assertEquals("一次最多结算2件宝贝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendRowsFollowTheCartAndAddToIt() {
        host.listViewManager.scrollToRecommend();
        ListCartHost.idle();
        ListView list = host.listViewManager.getListView();
        // The five cart rows take positions 0 to 4, so the recommend header is at 5 and the first
        // recommend row, holding two items, is at 6.
        assertEquals(5, list.getPositionForView(row("猜你喜欢")));
        View recommendRow = row("Teapot");
        assertEquals(6, list.getPositionForView(recommendRow));
        assertEquals("Teapot | ¥7.00 | 加入购物车 | Fountain pen | ¥9.00 | 加入购物车", StartCart.texts(recommendRow));

        ((ViewGroup) ((ViewGroup) recommendRow).getChildAt(0)).getChildAt(2).performClick();
        // The first item's add-to-cart button goes to the server, and the host records the success
        // event.
        ListCartHost.idle();

        assertTrue(host.events.contains(EventIds.EVENT_RECOMMEND_ADD_CART_SUCCESS));
        // Scrolls back to the top so the cart rows are laid out again and can be read.
        list.setSelection(0);
        ListCartHost.idle();
        assertTrue(rows().toString(), rows().contains("[ ] | Teapot | ￥7 | x1"));
    }

    private List<String> rows() {
        ListView list = host.listViewManager.getListView();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(StartCart.texts(list.getChildAt(i)));
        }
        return rows;
    }

    private View row(String text) {
        ListView list = host.listViewManager.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartCart.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Fails with every visible row listed, so a wrong text shows what was on screen.
        throw new AssertionError("no row " + text + " in " + rows());
    }

    /** The list in edit mode, and its row at position. */
    private View editRow(int position) {
        // Edit mode takes effect only after the adapter is notified and the looper drained;
        // position 1 is the first goods row under the shop header.
        host.listViewManager.setEditStatus(true);
        host.adapter.notifyDataSetChanged();
        ListCartHost.idle();
        return host.listViewManager.getListView().getChildAt(position);
    }

    private String footer() {
        return StartCart.texts(host.activity.findViewById(R.id.layout_cart_bottom_view));
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no modifier keys; the event is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
