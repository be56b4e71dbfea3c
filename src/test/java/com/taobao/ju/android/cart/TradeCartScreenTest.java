/*
 * Runs the trade kit's CartActivity under Robolectric against tradecart-cart.json and checks the
 * list rows and the footer after each user action. setUp clears the registry, runs
 * CartHelper.initCart(), empties JuNav's recorded navigation and opens the screen. start()
 * switches the data file and reopens the screen, and open() closes the previous activity first.
 * Actions go through click(), idle() and confirmText() from CartScreenJobsTest and
 * StartCart.touch(). rows(), row() and rowAt() read only attached list children that carry a tag,
 * which leaves the untagged tab header out, and navigation is checked through the last entries of
 * JuNav.RECORDED_URLS and RECORDED_EXTRAS.
 */
package com.taobao.ju.android.cart;

import static com.taobao.ju.android.cart.CartScreenJobsTest.click;
import static com.taobao.ju.android.cart.CartScreenJobsTest.confirmText;
import static com.taobao.ju.android.cart.CartScreenJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartActivity;
import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.CartResources;
import com.taobao.ju.android.common.nav.JuNav;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

    /**
     * Kept so open() can pause, stop and destroy the activity it built before; without that, each
     * reopened screen would leave its predecessor alive.
     */
    ActivityController<CartActivity> controller;

    CartActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears the registry before initCart, so initCart's registration starts from a cleared
        // registry rather than from the previous test's.
        CartRegistry.destroy();
        CartHelper.initCart();
        // The recorded lists are static, so they are emptied here; "last entry" reads and the
        // isEmpty check in the group-charge test then see only this test's navigation.
        JuNav.RECORDED_URLS.clear();
        JuNav.RECORDED_EXTRAS.clear();
        // Opening comes last, so the screen's first load runs with initCart already done.
        start("tradecart-cart.json");
    }

    /** Opens the screen anew on the given data file of the cart server replacement. */
    void start(String dataFile) throws Exception {
        // The file must be served before open(), because the new activity's first load reads it.
        StartCart.serve(dataFile);
        open();
    }

    void open() {
        if (controller != null) {
            // Walks the old activity through the lifecycle in Android's order before a new one is
            // built.
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(CartActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        dropSplitJoinRules();
    }

    /** The screen registers its split-join rules on the channel's engine, which the kit's engine test uses too. */
    public static void dropSplitJoinRules() {
        // Sets the rule of each of these four tags back to null on the engine singleton, which the
        // next test and the kit's engine test share.
        for (ComponentTag tag : new ComponentTag[] {ComponentTag.SHOP, ComponentTag.ITEM, ComponentTag.ORDER, ComponentTag.BUNDLE}) {
            CartEngine.getInstance().registerSplitJoinRule(tag, null);
        }
    }

    @Test
    public void theFirstLoadShowsTheShopsGoodsInvalidGoodsAndTheFooter() {
        // Valid shops with their goods come first, then the invalid Fountain pen and the row that
        // clears invalid goods.
        assertEquals(Arrays.asList("[ ] | Tea House | 编辑", "[x] | Green tea | ￥10.00 | x1", "[ ] | Teapot | ￥7.00 | x2",
                "[ ] | Paper Works | 编辑", "[ ] | Notebook | ￥3.00 | x1", "失效 | Fountain pen | off shelf | x1", "清空失效宝贝"),
                rows());
        // Only Green tea (1 x 10.00) is checked, so the footer reads 10.00 with a count of 1.
        assertEquals("[ ] | 全选 | 合计： | ￥10.00 | 结算(1)", footer());
    }

    @Test
    public void checkingAnItemAShopAndAllMakeTheCountAndTotalFollow() {
        click(row("Teapot").findViewById(CartResources.ViewIds.goods_check));
        // Teapot is 2 x 7.00 = 14.00, and with Green tea's 10.00 the total becomes 24.00; the
        // count follows checked lines, here 2.
        assertEquals("[ ] | 全选 | 合计： | ￥24.00 | 结算(2)", footer());
        click(row("Paper Works").findViewById(CartResources.ViewIds.shop_check));
        assertEquals("[x] | Notebook | ￥3.00 | x1", StartCart.texts(row("Notebook")));
        // Checking the shop checks Notebook (3.00): 24.00 + 3.00 = 27.00 over 3 lines, and with
        // every valid line checked, select-all shows checked too.
        assertEquals("[x] | 全选 | 合计： | ￥27.00 | 结算(3)", footer());
        click(activity.findViewById(CartResources.ViewIds.charge_check_layout));
        // Select-all toggles off, unchecking every line, including Green tea, which was checked
        // from the start.
        assertEquals("[ ] | 全选 | 合计： | ￥0.00 | 结算(0)", footer());
        assertEquals("[ ] | Green tea | ￥10.00 | x1", StartCart.texts(row("Green tea")));
    }

    @Test
    public void plusMinusAndTheNumberDialogChangeTheQuantityAndTheDialogRefusesMoreThanTheStock() {
        click(row("Tea House").findViewById(CartResources.ViewIds.tv_edit_status));
        // the shop's goods show their quantity and delete in place of their titles
        click(rowAt(1).findViewById(CartResources.ViewIds.cart_num_increase));
        assertEquals("[ ] | 全选 | 合计： | ￥20.00 | 结算(1)", footer());
        click(rowAt(1).findViewById(CartResources.ViewIds.cart_num_decrease));
        assertEquals("[ ] | 全选 | 合计： | ￥10.00 | 结算(1)", footer());

        click(rowAt(1).findViewById(CartResources.ViewIds.btn_cart_edit_num));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = (EditText) dialog.findViewById(CartResources.ViewIds.cart_edit_num);
        // 6 exceeds Green tea's stock of 5, so confirming is refused with a toast, the field goes
        // back to the current 1 and the total stays 10.00.
        number.setText("6");
        click(dialog.findViewById(CartResources.ViewIds.cart_dialog_positive));
        assertEquals("亲，该宝贝不能购买更多哦", ShadowToast.getTextOfLatestToast());
        assertEquals("1", number.getText().toString());
        assertEquals("[ ] | 全选 | 合计： | ￥10.00 | 结算(1)", footer());
        click(rowAt(1).findViewById(CartResources.ViewIds.btn_cart_edit_num));
        // The same dialog instance and field are reused on reopening; 3 is within stock, so the
        // dialog closes and the total becomes 3 x 10.00 = 30.00.
        number.setText("3");
        click(dialog.findViewById(CartResources.ViewIds.cart_dialog_positive));
        assertFalse(dialog.isShowing());
        assertEquals("[ ] | 全选 | 合计： | ￥30.00 | 结算(1)", footer());
    }

    @Test
    public void aQuantityTheServerRefusesIsToldAndPutBack() {
        click(row("Tea House").findViewById(CartResources.ViewIds.tv_edit_status));
        // Fails only the next updateBag. The screen must show the server's error and put the
        // quantity back to 1, without changing the total.
        CartServer.failNext("mtop.trade.updateBag", 1, "QUANTITY_OVER_STOCK");
        click(rowAt(1).findViewById(CartResources.ViewIds.cart_num_increase));
        assertEquals("宝贝数量超出库存", ShadowToast.getTextOfLatestToast());
        // In edit state the row's texts are its check, its quantity and the delete text, with no
        // title.
        assertEquals("[x] | 1 | 删除", StartCart.texts(rowAt(1)));
        assertEquals("[ ] | 全选 | 合计： | ￥10.00 | 结算(1)", footer());
    }

    @Test
    public void aShopsGoodsInEditAreDeletedOneByOneAfterTheDialog() {
        click(row("Tea House").findViewById(CartResources.ViewIds.tv_edit_status));
        // rowAt(2) is Teapot: shop header 0, Green tea 1.
        click(rowAt(2).findViewById(CartResources.ViewIds.tv_delete_item));
        click(ShadowDialog.getLatestDialog().findViewById(CartResources.ViewIds.cart_dialog_positive));
        // Leaves edit state, so the goods show their titles again and rows() can be searched by
        // name.
        click(row("Tea House").findViewById(CartResources.ViewIds.tv_edit_status));
        assertFalse(rows().toString().contains("Teapot"));
        assertTrue(rows().toString().contains("Green tea"));
    }

    @Test
    public void inEditModeTheCheckedGoodsAreDeletedAndTheInvalidOnesClearedAfterTheirDialogs() {
        // a cancelled long-press delete leaves Teapot out of the later delete
        StartCart.touch(row("Teapot"), true);
        // The negative button cancels, so Teapot stays and stays unchecked.
        click(ShadowDialog.getLatestDialog().findViewById(CartResources.ViewIds.cart_dialog_negtive));
        // Whole-list edit swaps the footer's total and charge for a delete button.
        click(activity.findViewById(CartResources.ViewIds.btn_edit));
        assertEquals("[ ] | 全选 | 删除", footer());
        // Deletes the checked goods, here only Green tea, after the confirm dialog.
        click(activity.findViewById(CartResources.ViewIds.cart_delelte_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除这个宝贝吗？", confirmText(dialog, CartResources.ViewIds.cart_dialog_message));
        click(dialog.findViewById(CartResources.ViewIds.cart_dialog_positive));
        // Leaves edit state so titles come back for the name checks.
        click(activity.findViewById(CartResources.ViewIds.btn_edit));
        assertFalse(rows().toString().contains("Green tea"));

        // The clear-invalid row responds through the list's item click, not through a click on a
        // child view, so it is driven with performItemClick and its list position.
        list().performItemClick(row("清空失效宝贝"), list().getPositionForView(row("清空失效宝贝")), 0);
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(CartResources.ViewIds.cart_dialog_positive));
        assertFalse(rows().toString().contains("Fountain pen"));
        // Teapot, unchecked and only cancelled earlier, outlives both deletes.
        assertTrue(rows().toString().contains("Teapot"));
    }

    @Test
    public void chargeOpensTheOrderPageWithTheCheckedGoods() {
        click(activity.findViewById(CartResources.ViewIds.cart_btn_charge));
        assertEquals("jhs://go/ju/purchase", JuNav.RECORDED_URLS.get(JuNav.RECORDED_URLS.size() - 1));
        // Green tea is the only checked line, so its cart id alone is passed to the order page.
        assertEquals("8001", JuNav.RECORDED_EXTRAS.get(JuNav.RECORDED_EXTRAS.size() - 1).getString("cartIds"));
    }

    @Test
    public void goodsThatMustBeOrderedApartOpenTheGroupChargePanelWhichOrdersOneGroup() {
        // Adds Notebook, from a shop that must be ordered apart from Tea House, so charge opens
        // the group panel and navigates nowhere.
        click(row("Notebook").findViewById(CartResources.ViewIds.goods_check));
        click(activity.findViewById(CartResources.ViewIds.cart_btn_charge));
        ListView groups = (ListView) activity.findViewById(CartResources.ViewIds.listview_cart_group_charge);
        assertEquals(View.VISIBLE, activity.findViewById(CartResources.ViewIds.layout_cart_group_charge).getVisibility());
        assertEquals("以下宝贝需分开结算", ((TextView) activity.findViewById(CartResources.ViewIds.textview_cart_group_charge_title)).getText().toString());
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            texts.add(StartCart.texts(groups.getChildAt(i)));
        }
        // One group per shop, each with its own count and total, Paper Works listed first.
        assertEquals(Arrays.asList("Paper Works | 共1件 | ￥3.00 | 结算", "Tea House | 共1件 | ￥10.00 | 结算"), texts);
        assertTrue(JuNav.RECORDED_URLS.isEmpty());
        // the panel takes taps once it has slid in
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(groups.getChildAt(0).findViewById(CartResources.ViewIds.btn_charge));
        // Charging group 0 sends only Notebook's cart id.
        assertEquals("8003", JuNav.RECORDED_EXTRAS.get(JuNav.RECORDED_EXTRAS.size() - 1).getString("cartIds"));
        // After a group is charged the panel slides out and ends INVISIBLE once the looper has run
        // its second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, activity.findViewById(CartResources.ViewIds.fragment_group_charge).getVisibility());
    }

    @Test
    public void pagesLoadUntilTheScreenIsFullThenOnAPullUpAndAPullDownReloads() throws Exception {
        start("screen-jobs-pages.json");
        // The first pages load until the list fills the screen, which stops at Jasmine tea.
        assertEquals(Arrays.asList("[ ] | Tea House | 编辑", "[ ] | Green tea | ￥10.00 | x1", "[ ] | Black tea | ￥11.00 | x1",
                "[ ] | White tea | ￥12.00 | x1", "[ ] | Oolong | ￥13.00 | x1", "[ ] | Pu-erh | ￥14.00 | x1",
                "[ ] | Jasmine tea | ￥15.00 | x1"), rows());
        // Select-all here checks only the goods loaded so far.
        click(activity.findViewById(CartResources.ViewIds.charge_check_layout));
        list().setSelection(list().getCount() - 1);
        idle();
        // Scrolling to the end, then a pull-up, loads the next page; the second setSelection lays
        // out its rows.
        drag(-400);
        list().setSelection(list().getCount() - 1);
        idle();
        // Notebook arrived after select-all and so comes unchecked.
        assertEquals("[ ] | Notebook | ￥15.00 | x1", StartCart.texts(row("Notebook")));
        // the checks stay on the client, and so do the footer's count and total
        assertEquals("[ ] | 全选 | 合计： | ￥75.00 | 结算(6)", footer());

        // Swapping the data file and pulling down at the top reloads from the first page, now with
        // tradecart-cart.json's checked Green tea.
        StartCart.serve("tradecart-cart.json");
        list().setSelection(0);
        idle();
        drag(400);
        assertEquals("[ ] | Tea House | 编辑", rows().get(0));
        assertEquals("[x] | Green tea | ￥10.00 | x1", rows().get(1));
    }

    @Test
    public void tappingAGoodsOrAShopOpensItsPageHoldingAGoodsDeletesItAndTheEmptyCartOpensHome() throws Exception {
        // A short touch on a goods row opens the item page carrying the item id.
        StartCart.touch(row("Green tea"), false);
        assertEquals("jhs://go/ju/item_detail?item_id=6001&ju_id=&source=cart&delIfDuplicate=false",
                JuNav.RECORDED_URLS.get(JuNav.RECORDED_URLS.size() - 1));
        // A shop row opens the seller page, with its seller id passed in the extra optstr.
        StartCart.touch(row("Paper Works"), false);
        assertEquals("jhs://go/ju/seller", JuNav.RECORDED_URLS.get(JuNav.RECORDED_URLS.size() - 1));
        assertEquals("sellerId:4002", JuNav.RECORDED_EXTRAS.get(JuNav.RECORDED_EXTRAS.size() - 1).getString("optstr"));
        // A long press past the long-press timeout asks to confirm deleting that goods line.
        StartCart.touch(row("Green tea"), true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除这个宝贝吗？", confirmText(dialog, CartResources.ViewIds.cart_dialog_message));
        click(dialog.findViewById(CartResources.ViewIds.cart_dialog_positive));
        assertFalse(rows().toString().contains("Green tea"));

        // With an empty cart the screen offers a button that opens the home page.
        start("screen-jobs-empty.json");
        click(activity.findViewById(CartResources.ViewIds.goto_homepage_btn));
        assertEquals("jhs://go/ju/home", JuNav.RECORDED_URLS.get(JuNav.RECORDED_URLS.size() - 1));
    }

    @Test
    public void theRefreshBroadcastReloadsTheCart() throws Exception {
        // The new file is served without reopening the screen, so only the broadcast's reload can
        // bring its unchecked teas into rows 1 and 2.
        StartCart.serve("screen-jobs-pages.json");
        CartHelper.broadcastCartDataUpdate(activity);
        idle();
        assertEquals("[ ] | Green tea | ￥10.00 | x1", rows().get(1));
        assertEquals("[ ] | Black tea | ￥11.00 | x1", rows().get(2));
    }

    @Test
    public void aNetworkErrorShowsTheErrorViewWhoseRetryLoadsTheCart() throws Exception {
        // The failure is set before open(), so the new activity's first queryBag fails; the
        // retry's call is served normally.
        CartServer.failNext("mtop.trade.queryBag", 1, "FAIL_SYS_NETWORK_ERROR");
        open();
        assertEquals(View.VISIBLE, activity.findViewById(CartResources.ViewIds.cart_interface_error_layout).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
        click(activity.findViewById(CartResources.ViewIds.retry_btn));
        assertEquals(View.GONE, activity.findViewById(CartResources.ViewIds.cart_interface_error_layout).getVisibility());
        assertEquals("[ ] | Tea House | 编辑", rows().get(0));
    }

    @Test
    public void aTrafficLimitShowsTheLimitPageWhoseButtonLoadsTheCart() throws Exception {
        // The traffic-limit code shows both a toast and its own page, and the list stays unloaded
        // until the page's button is pressed.
        CartServer.failNext("mtop.trade.queryBag", 1, "FAIL_SYS_TRAFFIC_LIMIT");
        open();
        View page = activity.findViewById(CartResources.ViewIds.cart_net_err_layout);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("哎呀,被挤爆了,请稍后再试……", ShadowToast.getTextOfLatestToast());
        assertEquals("前方拥挤 | 人太多了，请稍后再试 | 刷新", StartCart.texts(page));
        // Fully qualified for the same reason as in the Ju fragment test: the imported
        // CartResources is the trade kit's class.
        click(page.findViewById(com.taobao.ju.android.cart.CartResources.ViewIdRes.jhs_btn_action));
        assertEquals(View.GONE, page.getVisibility());
        assertEquals("[ ] | Tea House | 编辑", rows().get(0));
    }

    /** A finger on the list moved by dy pixels (up when negative) and lifted. */
    void drag(int dy) {
        ListView list = list();
        float x = list.getWidth() / 2f;
        // The finger starts 10 px from the edge it moves away from, so a move of dy stays inside
        // the list; with dy = -400 it runs from height - 10 to height - 410.
        float y = dy < 0 ? list.getHeight() - 10 : 10;
        // Down, one move and up are given event times 0, 10 and 20 ms, so the list sees a single
        // quick drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y + dy, 0));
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
            // Only tagged children with shown text count. The untagged tab header and empty
            // children are skipped, so index 0 is the first shop.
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
            // Matches by substring on tagged rows and returns the first hit, so a name contained
            // in another row's texts can match that row first.
            if (row.getTag() != null && StartCart.texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows());
    }

    /** The i-th shown row, the tab header left out. */
    View rowAt(int i) {
        for (int child = 0; child < list().getChildCount(); child++) {
            // i counts down once for each tagged child, so the child reached when it hits zero is
            // the i-th tagged row.
            if (list().getChildAt(child).getTag() != null && i-- == 0) {
                return list().getChildAt(child);
            }
        }
        throw new AssertionError("no row " + i);
    }

    String footer() {
        // Joined texts of the bottom bar: select-all, then total and charge count, or delete while
        // in edit state.
        return StartCart.texts(activity.findViewById(CartResources.ViewIds.cart_bottom_view));
    }
}
