/*
 * Drives the cart screen the way a user does, under Robolectric. Each test loads jobs-cart.json
 * into the cart server replacement, with any text edits it needs, and starts JuCartActivity. It
 * then taps views, found by id inside rows picked by the text they show, and idles the main looper
 * after each tap. Last it compares the rows and the footer, each flattened by StartCart.texts,
 * with expected strings. Server changes and failures are set up before the tap that sends the
 * request, through serve and CartServer.failNext. open clears JuNav's recorded URLs and extras, so
 * each test sees only its own navigation.
 */
package com.taobao.ju.android.cart;

import static com.taobao.ju.android.cart.CartScreenJobsTest.confirmText;
import static com.taobao.ju.android.cart.CartScreenJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.RequestCodes;
import com.taobao.ju.android.common.nav.JuNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cartserver.CartServer;

/**
 * The cart screen's jobs (check, quantity, SKU, delete, clear invalid, favourites, order, edit modes) done
 * as a user does them on JuCartActivity, through the kit, the SDK and the cart server replacement, against
 * cartserver/jobs-cart.json: Tea House (Green tea 2 x 10.00 checked, stock 5; Tea cup "white" 1 x 15.00, or
 * "blue" 18.00 with a stock of 2), Paper Works (Notebook 1 x 15.00, bought with priority) and an invalid
 * Fountain pen. The shop edit button shows in the carts of CartFrom.TMALL_CLIENT only, so the screen has no one-shop edit mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CartJobsTest {

    /**
     * The goods row's button that puts that one item into edit mode.
     */
    private static final int GOODS_EDIT = CartKitResources.IdResources.item_goods_edit;

    /**
     * Set by open; each test starts a new activity.
     */
    private JuCartActivity activity;

    @Test
    public void checkingAnItemAShopAndAllMovesTheChecksAndTheFooter() throws Exception {
        open();
        // Checking Notebook also checks Paper Works, as it is that shop's only item: 2 x 10.00 +
        // 15.00 = 35 over 2 items.
        click(row("Notebook"), CartKitResources.IdResources.checkbox_goods);
        assertEquals(Arrays.asList("[ ] | 店 | Tea House", "[x] | Green tea | ￥10.00 | ×2",
                "[ ] | Tea cup | white | ￥15.00 | ×1", "[x] | 店 | Paper Works", "[x] | Notebook | ￥15.00 | ×1"),
                rows().subList(0, 5));
        assertEquals("[ ] | 全选 | 结算(2) | 合计： | ￥35 | 不含运费", footer());

        // The shop box checks Tea cup too: 35 + 15.00 = 50 over 3 items, and with every valid item
        // checked the all box turns on.
        click(row("Tea House"), CartKitResources.IdResources.checkbox_shop);
        assertEquals(Arrays.asList("[x] | 店 | Tea House", "[x] | Green tea | ￥10.00 | ×2",
                "[x] | Tea cup | white | ￥15.00 | ×1"), rows().subList(0, 3));
        assertEquals("[x] | 全选 | 结算(3) | 合计： | ￥50 | 不含运费", footer());

        // The all box was on, so tapping it unchecks every row; the total drops to 0 and the
        // footer loses its last text.
        click(bottom(), CartKitResources.IdResources.textview_cart_check_all);
        assertEquals(Arrays.asList("[ ] | 店 | Tea House", "[ ] | Green tea | ￥10.00 | ×2",
                "[ ] | Tea cup | white | ￥15.00 | ×1", "[ ] | 店 | Paper Works", "[ ] | Notebook | ￥15.00 | ×1"),
                rows().subList(0, 5));
        assertEquals("[ ] | 全选 | 结算(0) | 合计： | ￥0", footer());
    }

    @Test
    public void plusMinusAndTheQuantityDialogChangeTheQuantityWithinItsLimits() throws Exception {
        open();
        // Notebook is checked first so the test can show that its check survives the quantity
        // change.
        click(row("Notebook"), CartKitResources.IdResources.checkbox_goods);
        int tea = index("Green tea");
        click(at(tea), GOODS_EDIT);
        // Plus raises Green tea from 2 to 3 in edit mode.
        click(at(tea), CartKitResources.IdResources.imagebutton_num_increase);
        assertEquals("[x] | 3 | 完成", text(at(tea)));
        // the check kept on the client stays
        assertEquals("[x] | Notebook | ￥15.00 | ×1", text(row("Notebook")));
        // 3 x 10.00 + 15.00 = 45, still with 2 checked items.
        assertEquals("[ ] | 全选 | 结算(2) | 合计： | ￥45 | 不含运费", footer());
        click(at(tea), CartKitResources.IdResources.imagebutton_num_decrease);
        assertEquals("[x] | 2 | 完成", text(at(tea)));

        // the dialog: over the stock of 5 and under 1 are refused, its plus and OK take 3
        quantityDialog(tea, "6");
        assertEquals(activity.getString(CartKitResources.StringResources.ack_msg_cannot_buy_more),
                ShadowToast.getTextOfLatestToast());
        quantityDialog(tea, "0");
        assertEquals(activity.getString(CartKitResources.StringResources.ack_msg_cannot_reduce),
                ShadowToast.getTextOfLatestToast());
        assertEquals("[x] | 2 | 完成", text(at(tea)));
        // With no quantity given, the dialog stays open, so its own plus can raise 2 to 3 before
        // OK.
        Dialog dialog = quantityDialog(tea, null);
        dialog.findViewById(CartKitResources.IdResources.imagebutton_dialog_num_increase).performClick();
        dialog.findViewById(CartKitResources.IdResources.dialog_buttons_ok).performClick();
        idle();
        // OK closes the dialog after a valid quantity.
        assertFalse(dialog.isShowing());

        click(at(tea), CartKitResources.IdResources.textview_finish_edit);
        // Leaving edit mode shows the normal row with the 3 the dialog set, and the footer again
        // sums 3 x 10.00 + 15.00.
        assertEquals("[x] | Green tea | ￥10.00 | ×3", text(at(tea)));
        assertEquals("[ ] | 全选 | 结算(2) | 合计： | ￥45 | 不含运费", footer());
    }

    @Test
    public void aQuantityOverTheStockIsRefusedAndRolledBack() throws Exception {
        open();
        int tea = index("Green tea");
        click(at(tea), GOODS_EDIT);
        // The server's stock drops to 2 after the screen loaded with 5, so the plus to 3 reaches
        // the server, which refuses it.
        serve("\"stock\": 5", "\"stock\": 2");
        click(at(tea), CartKitResources.IdResources.imagebutton_num_increase);
        assertEquals("宝贝数量超出库存", ShadowToast.getTextOfLatestToast());
        click(at(tea), CartKitResources.IdResources.textview_finish_edit);
        // The refused change is rolled back: Green tea keeps 2, and the footer counts it alone, 2
        // x 10.00 = 20.
        assertEquals("[x] | Green tea | ￥10.00 | ×2", text(at(tea)));
        assertEquals("[ ] | 全选 | 结算(1) | 合计： | ￥20 | 不含运费", footer());
    }

    @Test
    public void theSkuPanelListsTheItemsSkusAndTheOneChosenReplacesItsSku() throws Exception {
        open();
        int cup = index("Tea cup");
        click(at(cup), GOODS_EDIT);
        assertEquals("[ ] | 1 | white | 完成", text(at(cup)));
        // chooseSku confirms blue; once edit mode ends, the row shows blue with its price of
        // 18.00.
        chooseSku(cup, "blue");
        click(at(cup), CartKitResources.IdResources.textview_finish_edit);
        assertEquals("[ ] | Tea cup | blue | ￥18.00 | ×1", text(at(cup)));
    }

    @Test
    public void aSkuWithTooLittleStockIsRefusedAndTheItemKeepsItsSku() throws Exception {
        // Raises the cup's quantity to 3, over blue's stock of 2, so the server refuses the change
        // of SKU.
        open("\"skuId\": \"7001\", \"quantity\": 1", "\"skuId\": \"7001\", \"quantity\": 3");
        int cup = index("Tea cup");
        click(at(cup), GOODS_EDIT);
        chooseSku(cup, "blue");
        assertEquals("宝贝数量超出库存", ShadowToast.getTextOfLatestToast());
        // the panel opens again (a second later) on the SKU the item still has
        Thread.sleep(1000);
        // openSkuPanel reads white from the panel's checked radio button.
        assertEquals("white", openSkuPanel(cup));
        click(at(cup), CartKitResources.IdResources.textview_finish_edit);
        assertEquals("[ ] | Tea cup | white | ￥15.00 | ×3", text(at(cup)));
    }

    @Test
    public void itemsAreDeletedFromTheLongPressDialogAndFromTheFooterInEditMode() throws Exception {
        open();
        StartCart.touch(row("Tea cup"), true);
        // the long press is not also a tap that opens the item's page
        assertTrue(JuNav.RECORDED_URLS.isEmpty());
        Dialog operations = ShadowDialog.getLatestDialog();
        // Deleting from the operations dialog closes it and removes the row once the looper has
        // run.
        operations.findViewById(CartKitResources.IdResources.tv_delete).performClick();
        idle();
        assertFalse(operations.isShowing());
        assertFalse(rows().toString().contains("Tea cup"));

        // the checked Green tea
        click(activity.findViewById(R.id.fl_action_bar), R.id.jhs_button_edit);
        // In edit mode the footer's delete takes the checked items, after the confirm dialog
        // checked below.
        click(bottom(), CartKitResources.IdResources.tv_cart_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(CartKitResources.StringResources.ack_delete_confirm),
                confirmText(confirm, CartKitResources.IdResources.ack_dialog_confirm_message));
        confirm.findViewById(CartKitResources.IdResources.ack_dialog_confirm_bnt_sure).performClick();
        idle();
        // Edit mode is left before reading, so the rows show in normal form.
        click(activity.findViewById(R.id.fl_action_bar), R.id.jhs_button_edit);
        // Tea House is gone with its last item, leaving Paper Works and the invalid group.
        assertEquals(Arrays.asList("[ ] | 店 | Paper Works", "[ ] | Notebook | ￥15.00 | ×1",
                "失效宝贝1件 | 移入收藏夹 | 清空失效宝贝", "失效 | Fountain pen"), rows());
        assertEquals("[ ] | 全选 | 结算(0) | 合计： | ￥0 | 不含运费", footer());
    }

    @Test
    public void aDeleteThatFailsLeavesTheItem() throws Exception {
        open();
        // updateBag is set to fail with a network error code before the long press, so the delete
        // fails, a toast shows and the row stays.
        CartServer.failNext("mtop.trade.updateBag", 9, "FAIL_SYS_NETWORK_ERROR");
        row("Tea cup").performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(CartKitResources.IdResources.tv_delete).performClick();
        idle();
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertEquals("[ ] | Tea cup | white | ￥15.00 | ×1", text(row("Tea cup")));
    }

    @Test
    public void clearingInvalidItemsAfterItsConfirmEmptiesTheInvalidGroup() throws Exception {
        open();
        // The clear link is found through the row that shows its text.
        click(row("清空失效宝贝"), CartKitResources.IdResources.textview_clearinvalid_goods);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(CartKitResources.StringResources.ack_dialog_clear_invalid_message),
                confirmText(confirm, CartKitResources.IdResources.ack_dialog_confirm_message));
        confirm.findViewById(CartKitResources.IdResources.ack_dialog_confirm_bnt_sure).performClick();
        idle();
        // Only the invalid group and the Fountain pen are gone; every other row and check is
        // unchanged.
        assertEquals(Arrays.asList("[ ] | 店 | Tea House", "[x] | Green tea | ￥10.00 | ×2",
                "[ ] | Tea cup | white | ￥15.00 | ×1", "[ ] | 店 | Paper Works", "[ ] | Notebook | ￥15.00 | ×1"),
                rows());
    }

    @Test
    public void itemsMoveToTheFavouritesFromTheLongPressDialogAndTheInvalidGroup() throws Exception {
        open();
        row("Notebook").performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(CartKitResources.IdResources.button_favorite).performClick();
        idle();
        // Notebook is bought with priority: it moves after a confirm
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(CartKitResources.StringResources.ack_move_priority_items_to_favourites_message),
                confirmText(confirm, CartKitResources.IdResources.ack_dialog_confirm_message));
        confirm.findViewById(CartKitResources.IdResources.ack_dialog_confirm_bnt_sure).performClick();
        idle();
        // The invalid group's own link moves the Fountain pen without a confirm dialog in this
        // test; the server then holds both item ids in the order they moved.
        click(row("移入收藏夹"), CartKitResources.IdResources.textview_favorite);
        assertEquals(Arrays.asList("5003", "5005"), CartServer.favorites());
        // Paper Works is gone with its only item, and the invalid group with the Fountain pen.
        assertEquals(Arrays.asList("[ ] | 店 | Tea House", "[x] | Green tea | ￥10.00 | ×2",
                "[ ] | Tea cup | white | ￥15.00 | ×1"), rows());
    }

    @Test
    public void placingAnOrderOpensTheOrderPageWithTheCheckedCartIdsAndTheReturnReloads() throws Exception {
        open();
        // With Notebook checked, the checked cart ids are 9001 for Green tea and 9003 for
        // Notebook, which the order page receives.
        click(row("Notebook"), CartKitResources.IdResources.checkbox_goods);
        click(bottom(), CartKitResources.IdResources.button_cart_charge);
        assertEquals(Arrays.asList("http://h5.m.taobao.com/awp/base/buy.htm"), JuNav.RECORDED_URLS);
        Bundle extras = JuNav.RECORDED_EXTRAS.get(0);
        assertEquals("{cartIds=9001,9003}", String.valueOf(extras.getSerializable("buildOrderParams")));
        assertEquals(1, extras.getInt("purchase_from"));

        // the order page bought them: they left the cart
        serve("{\"cartId\": \"9001\", \"itemId\": \"5001\", \"quantity\": 2, \"checked\": true},", "",
                "{\"cartId\": \"9003\", \"itemId\": \"5003\", \"quantity\": 1},", "");
        // The order request code with RESULT_OK makes the screen query again, so the rows show the
        // server's new cart.
        activity.onActivityResult(RequestCodes.REQUEST_CODE_TO_ORDER, Activity.RESULT_OK, null);
        idle();
        assertEquals(Arrays.asList("[ ] | 店 | Tea House", "[ ] | Tea cup | white | ￥15.00 | ×1",
                "失效宝贝1件 | 移入收藏夹 | 清空失效宝贝", "失效 | Fountain pen"), rows());
    }

    @Test
    public void moreCheckedItemsThanTheOrderTakesShowTheTip() throws Exception {
        // maxCheckCount 2 is below the three valid items the all box checks, so charging is
        // refused with the tip formatted with 2, and no page is opened.
        open("\"pageSize\": 10", "\"pageSize\": 10, \"maxCheckCount\": 2");
        click(bottom(), CartKitResources.IdResources.textview_cart_check_all);
        click(bottom(), CartKitResources.IdResources.button_cart_charge);
        assertEquals(activity.getString(CartKitResources.StringResources.ack_charge_max_tips, 2),
                ShadowToast.getTextOfLatestToast());
        assertTrue(JuNav.RECORDED_URLS.isEmpty());
    }

    @Test
    public void editModesCoverAllItemsOrOneItem() throws Exception {
        open();
        // The action bar's edit button switches every row to edit form, with quantities and SKUs
        // in place of titles and prices, and puts a delete button in the footer.
        click(activity.findViewById(R.id.fl_action_bar), R.id.jhs_button_edit);
        assertEquals("‹ | 购物车 | 完成", StartCart.texts(activity.findViewById(R.id.fl_action_bar)));
        assertEquals(Arrays.asList("[ ] | 店 | Tea House", "[x] | 2", "[ ] | 1 | white", "[ ] | 店 | Paper Works",
                "[ ] | 1"), rows().subList(0, 5));
        assertEquals("[ ] | 全选 | 结算(1) | 删除", footer());
        // A second tap leaves edit mode for all rows.
        click(activity.findViewById(R.id.fl_action_bar), R.id.jhs_button_edit);

        // One-item edit changes only Notebook's row; the other rows keep their normal form.
        click(row("Notebook"), GOODS_EDIT);
        assertEquals(Arrays.asList("[ ] | 店 | Tea House", "[x] | Green tea | ￥10.00 | ×2",
                "[ ] | Tea cup | white | ￥15.00 | ×1", "[ ] | 店 | Paper Works", "[ ] | 1 | 完成"),
                rows().subList(0, 5));
        click(row("完成"), CartKitResources.IdResources.textview_finish_edit);
        assertEquals("[ ] | Notebook | ￥15.00 | ×1", rows().get(4));
    }

    @Test
    public void aRemoteCheckShowsTheServersChecksAndTotalsAndAFailedOneIsRolledBack() throws Exception {
        // The test expects the screen to show the checks and totals from the server's answer when
        // clientTotalPrice is false.
        String remote = "\"pageSize\": 10, \"clientTotalPrice\": false";
        open("\"pageSize\": 10", remote);
        // meanwhile the buyer checked the Tea cup on another device: the answer to the check shows it
        serve("\"pageSize\": 10", remote,
                "\"skuId\": \"7001\", \"quantity\": 1", "\"skuId\": \"7001\", \"quantity\": 1, \"checked\": true");
        // Only Notebook is tapped, yet Tea cup shows checked because the server's answer has it: 3
        // items, 20 + 15 + 15 = 50.
        click(row("Notebook"), CartKitResources.IdResources.checkbox_goods);
        assertEquals(Arrays.asList("[x] | 店 | Tea House", "[x] | Green tea | ￥10.00 | ×2",
                "[x] | Tea cup | white | ￥15.00 | ×1", "[x] | 店 | Paper Works", "[x] | Notebook | ￥15.00 | ×1"),
                rows().subList(0, 5));
        assertEquals("[x] | 全选 | 结算(3) | 合计： | ￥50 | 不含运费", footer());

        // The next update fails with a traffic-limit code, so unchecking Green tea is refused with
        // a toast, and the rows and the footer stay as they were.
        CartServer.failNext("mtop.trade.updateBag", 1, "FAIL_SYS_TRAFFIC_LIMIT");
        click(row("Green tea"), CartKitResources.IdResources.checkbox_goods);
        assertEquals("被挤爆啦,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("[x] | 店 | Tea House", "[x] | Green tea | ￥10.00 | ×2",
                "[x] | Tea cup | white | ￥15.00 | ×1", "[x] | 店 | Paper Works", "[x] | Notebook | ￥15.00 | ×1"),
                rows().subList(0, 5));
        assertEquals("[x] | 全选 | 结算(3) | 合计： | ￥50 | 不含运费", footer());
    }

    @Test
    public void deletingAPriorityItemAsksWithTheServersTipsFirst() throws Exception {
        // The server's own title and message for deleting a priority item are the texts the
        // confirm dialog shows.
        open("\"pageSize\": 10", "\"pageSize\": 10, \"deleteTipsOfTitlePriorityBuy\": \"优先购宝贝\", "
                + "\"deleteTipsOfContentPriorityBuy\": \"删除后将失去优先购买资格\"");
        row("Notebook").performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(CartKitResources.IdResources.tv_delete).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("优先购宝贝", confirmText(confirm, CartKitResources.IdResources.ack_dialog_confirm_title));
        assertEquals("删除后将失去优先购买资格", confirmText(confirm, CartKitResources.IdResources.ack_dialog_confirm_message));
        confirm.findViewById(CartKitResources.IdResources.ack_dialog_confirm_bnt_sure).performClick();
        idle();
        // Paper Works is gone with Notebook, its only item.
        assertEquals(Arrays.asList("[ ] | 店 | Tea House", "[x] | Green tea | ￥10.00 | ×2",
                "[ ] | Tea cup | white | ￥15.00 | ×1", "失效宝贝1件 | 移入收藏夹 | 清空失效宝贝", "失效 | Fountain pen"),
                rows());
    }

    // ---- the jobs' steps

    /** Opens the quantity dialog of the row at index; with a quantity, types it and presses OK. */
    private Dialog quantityDialog(int index, String quantity) {
        click(at(index), CartKitResources.IdResources.button_edit_num);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here when the tap did not open a dialog.
        assertTrue(dialog.isShowing());
        if (quantity != null) {
            ((EditText) dialog.findViewById(CartKitResources.IdResources.edittext_edit_num)).setText(quantity);
            dialog.findViewById(CartKitResources.IdResources.dialog_buttons_ok).performClick();
            idle();
        }
        return dialog;
    }

    /** Opens the SKU panel of the row at index, which lists the item's SKUs with its own chosen, and confirms sku. */
    private void chooseSku(int index, String sku) {
        // Every SKU test starts from white, so the panel must show it chosen first.
        assertEquals("white", openSkuPanel(index));
        skuPanelView(sku).performClick();
        // The panel's OK confirms; idling lets the SKU change reach the server and the list.
        skuPanelView("OK").performClick();
        idle();
    }

    /** Opens the SKU panel of the row at index; the title of the SKU chosen in it. */
    private String openSkuPanel(int index) {
        click(at(index), CartKitResources.IdResources.layout_edit_sku);
        // The panel shows in the layout_sku_fragment container; its texts are checked so that a
        // different panel fails here.
        assertEquals("white | blue | OK | Cancel", StartCart.texts(activity.findViewById(R.id.layout_sku_fragment)));
        // white and blue are radio buttons, so when white is not checked, blue is taken as the
        // chosen one.
        return ((RadioButton) skuPanelView("white")).isChecked() ? "white" : "blue";
    }

    private View skuPanelView(String text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches any view whose text contains the given text, ignoring case;
        // found.get(0) throws when none does.
        activity.findViewById(R.id.layout_sku_fragment).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    // ---- the screen

    /** Loads jobs-cart.json, each pair of replace[] (text, new text) applied, and starts the cart screen. */
    private void open(String... replace) throws Exception {
        // The server is loaded before the activity starts, so the screen's first query sees the
        // edited cart.
        serve(replace);
        JuNav.RECORDED_URLS.clear();
        JuNav.RECORDED_EXTRAS.clear();
        // setup runs the activity through create, start and resume; idling then lets the first
        // query's answer fill the list.
        activity = Robolectric.buildActivity(JuCartActivity.class).setup().get();
        idle();
    }

    /** The server's cart becomes that of jobs-cart.json with the replacements (another buyer, another page). */
    private static void serve(String... replace) throws Exception {
        // Read from the resource each time, so replacements from an earlier call never pile up.
        InputStream in = CartJobsTest.class.getResourceAsStream("/cartserver/jobs-cart.json");
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        in.close();
        // replace holds pairs; an odd count makes replace[i + 1] throw.
        for (int i = 0; i < replace.length; i += 2) {
            // Each old text must be in the file, so a replacement that no longer matches fails the
            // test instead of changing nothing.
            assertTrue(replace[i], text.contains(replace[i]));
            text = text.replace(replace[i], replace[i + 1]);
        }
        File file = File.createTempFile("jobs-cart", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // CartServer.load takes a path, hence the temporary file, which is deleted when the JVM
        // exits.
        CartServer.load(file.getPath());
    }

    private List<String> rows() {
        return CartScreenJobsTest.rows(activity);
    }

    private View row(String text) {
        // getChildAt sees only rows laid out on the screen, so a row below the screen's height is
        // not found.
        return activity.mRecyclerView.getChildAt(index(text));
    }

    /** The index of the list's row that shows text. */
    private int index(String text) {
        RecyclerView list = activity.mRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            // contains matches part of the flattened texts and the first match wins: "Tea" would
            // pick the Tea House shop row before Green tea.
            if (StartCart.texts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        // The failure lists every row shown, so a missing row can be traced.
        throw new AssertionError("no row shows " + text + ": " + rows());
    }

    private View at(int index) {
        return activity.mRecyclerView.getChildAt(index);
    }

    private static String text(View view) {
        return StartCart.texts(view);
    }

    private View bottom() {
        return activity.findViewById(R.id.layout_cart_bottom_view);
    }

    private String footer() {
        return StartCart.texts(bottom());
    }

    /**
     * Fails when the view is missing or not shown, then idles so the tap's requests and redraws
     * finish before the caller reads the screen.
     */
    private static void click(View parent, int id) {
        View view = parent.findViewById(id);
        assertTrue("no view " + id + " shown in " + StartCart.texts(parent), view != null && view.isShown());
        view.performClick();
        idle();
    }
}
