/*
 * Robolectric tests of cart-screen jobs, together with the static helpers that
 * CartScreenJobsLoadTest and JuCartActivityTest reuse. The order is load (serves a data file and
 * clears JuNav's recorded URLs and extras), then start (builds the activity, records its
 * controller in the static list opened, and idles), and closeAll after each test destroys every
 * recorded screen. Lists are read through rows and inRow, which see only the attached children of
 * the RecyclerView, hence the tall h1000dp screen. Confirm dialogs are found among all dialogs
 * Robolectric saw shown, keeping only those whose context unwraps to this test's activity.
 */
package com.taobao.ju.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.RequestCodes;
import com.alibaba.android.cart.kit.protocol.data.DataSourceRegistry;
import com.alibaba.android.cart.kit.protocol.data.IACKMapDataSource;
import com.taobao.ju.android.cart.provider.data.ShareUrlDataSource;
import com.taobao.ju.android.common.nav.JuNav;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cartserver.CartServer;

/**
 * Jobs of the cart screen (part two) as a user does them, on a screen tall enough for the whole cart of
 * cartserver/screen-jobs.json: Tea House (Green tea 2 x 10.00 checked; a shop bonus; free postage from
 * 50.00), Paper Works (Notebook 1 x 15.00 checked, of the checkout group "global"; Pencil 1 x 3.00),
 * Home Goods folded (Cushion); at most 2 items checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CartScreenJobsTest {

    /**
     * Static so that start, called from other test classes too, can record each screen; closeAll
     * empties it.
     */
    private static final List<ActivityController<JuCartActivity>> opened = new ArrayList<ActivityController<JuCartActivity>>();

    /**
     * alerts() keeps only dialogs of this screen, so the field must hold the screen before
     * latestAlert or countTipsShown is used.
     */
    private JuCartActivity activity;

    /** Puts the cart of that data file on the cart server replacement. */
    static void load(String dataFile) throws Exception {
        StartCart.serve(dataFile);
        // Clearing the recorded navigation means assertions on JuNav see only what the screen
        // opened after this call did.
        JuNav.RECORDED_URLS.clear();
        JuNav.RECORDED_EXTRAS.clear();
    }

    /** Opens the cart screen as the host does and waits for its answers. */
    static JuCartActivity start() {
        // setup() takes the activity through its creation and resume, as the host's launch would,
        // and idling then handles the cart server's queued answers.
        ActivityController<JuCartActivity> controller = Robolectric.buildActivity(JuCartActivity.class).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    @After
    public void closeCart() {
        closeAll();
    }

    /** Closes the screens a test opened (one cart screen at a time is resumed, as in the app). */
    static void closeAll() {
        for (ActivityController<JuCartActivity> controller : opened) {
            // The calls follow the lifecycle order pause, stop, destroy, so the screen leaves the
            // resumed state before it is torn down.
            controller.pause().stop().destroy();
        }
        // Clearing keeps the next test from destroying the same controllers again.
        opened.clear();
    }

    static JuCartActivity open(String dataFile) throws Exception {
        // The cart must be served before start, because the screen queries it as soon as it is set
        // up.
        load(dataFile);
        return start();
    }

    /** Adds one of itemId to the cart on the server, as another page of the app would. */
    static void addToCart(String itemId) {
        HashMap<String, Object> add = new HashMap<String, Object>();
        add.put("itemId", itemId);
        // The quantity is put as a Long, not an Integer.
        add.put("quantity", 1L);
        CartServer.call("mtop.trade.addBag", "3.0", add);
    }

    static void idle() {
        // Runs the tasks already due on the main looper; delayed work such as the 600 ms layer
        // needs idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> rows(JuCartActivity activity) {
        RecyclerView list = activity.mRecyclerView;
        List<String> rows = new ArrayList<String>();
        // Only the attached children are read, so rows scrolled off screen are missing from the
        // result.
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = StartCart.texts(list.getChildAt(i));
            // Rows that have no text at all are skipped.
            if (row.length() > 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The shown view of that id in the first list row whose text contains rowText. */
    static View inRow(JuCartActivity activity, String rowText, int id) {
        RecyclerView list = activity.mRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View view = row.findViewById(id);
            // isShown also needs every ancestor to be visible, so a hidden copy of the id in a
            // matching row is passed over.
            if (view != null && view.isShown() && StartCart.texts(row).contains(rowText)) {
                return view;
            }
        }
        // The message lists every row's text, so a failure shows what the screen held.
        throw new AssertionError("no view " + id + " in a row with " + rowText + ": " + rows(activity));
    }

    static void click(View view) {
        // Idling after the click lets the requests and redraws it started finish before the caller
        // checks the screen.
        view.performClick();
        idle();
    }

    /**
     * The kit's confirm dialog this screen showed last (screens that other tests left open may show
     * theirs too, as the cart SDK is one per process).
     */
    private Dialog latestAlert() {
        // Keeps the last dialog that alerts() yields, or null when this screen has shown none.
        Dialog latest = null;
        for (Dialog dialog : alerts()) {
            latest = dialog;
        }
        return latest;
    }

    private List<Dialog> alerts() {
        List<Dialog> alerts = new ArrayList<Dialog>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context can be a wrapper around the activity; the loop unwraps it but
            // stops at the activity, which is itself a ContextWrapper and would otherwise be
            // unwrapped past.
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // A dialog counts only if it has the kit's confirm message view and belongs to this
            // test's activity.
            if (dialog.findViewById(CartKitResources.IdResources.ack_dialog_confirm_message) != null && context == activity) {
                alerts.add(dialog);
            }
        }
        return alerts;
    }

    /** The text of a part (title, message) of the kit's confirm dialog. */
    static String confirmText(Dialog dialog, int id) {
        // The cast assumes the id names a TextView, and the call fails if the dialog has no view
        // of that id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void clickButton(Dialog dialog, int which) {
        // BUTTON_POSITIVE clicks the sure button; any other value clicks cancel.
        dialog.findViewById(which == DialogInterface.BUTTON_POSITIVE ? CartKitResources.IdResources.ack_dialog_confirm_bnt_sure
                : CartKitResources.IdResources.ack_dialog_confirm_bnt_cancel).performClick();
        idle();
    }

    @Test
    public void shopCouponsLayerListsTheShopsPromotionsTakesOneAndClosesOnBack() throws Exception {
        activity = open("screen-jobs.json");
        click(inRow(activity, "Tea House", R.id.textview_promotion));
        ListView promotions = (ListView) activity.findViewById(R.id.listview_cart_promotion);
        assertEquals("Tea House", StartCart.texts(activity.findViewById(R.id.textview_cartpromotion_title)));
        assertEquals(1, promotions.getAdapter().getCount());
        // The adapter builds a fresh row for position 0 rather than returning the one on screen.
        View row = promotions.getAdapter().getView(0, null, promotions);
        assertEquals("满50减5", StartCart.texts(row.findViewById(R.id.textview_promotion_info)));

        click(row.findViewById(R.id.textview_getpromotion));
        assertEquals("领取成功，已有1张店铺红包", ShadowToast.getTextOfLatestToast());

        // the layer takes back only once it has opened (600 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // true from onKeyDown means the screen took the back key to close the layer.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Another second lets the layer's closing finish before checking that the list is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(promotions.isShown());
    }

    @Test
    public void promotionsChangedSinceTheCartWasLoadedAskToReloadIt() throws Exception {
        activity = open("screen-jobs.json");
        // a shop bonus is taken elsewhere: the shop's promotions change
        HashMap<String, Object> take = new HashMap<String, Object>();
        take.put("sellerId", "2001");
        take.put("activityId", "301");
        CartServer.call("mtop.shop.getshopbonus", "1.0", take);
        // Checking an item sends a request to the server, which now holds changed promotions and
        // answers with the change dialog.
        click(inRow(activity, "Notebook", R.id.checkbox_goods));
        Dialog dialog = latestAlert();
        assertEquals("优惠信息变更", confirmText(dialog, CartKitResources.IdResources.ack_dialog_confirm_title));
        // OK loads the cart again, with what changed on the server since
        addToCart("5004");
        clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(rows(activity).toString(), rows(activity).contains("[ ] | Pencil | ￥3.00 | ×2"));
    }

    @Test
    public void checkingMoreThanTheMostShowsTheCountTipsUntilNoReminderIsChosen() throws Exception {
        activity = open("screen-jobs.json");
        // Green tea and Notebook are already checked, so Pencil would be a third item over the
        // most of 2.
        click(inRow(activity, "Pencil", R.id.checkbox_goods));
        Dialog dialog = latestAlert();
        assertEquals("最多只能勾选2件宝贝，超出部分不计算优惠", confirmText(dialog, CartKitResources.IdResources.ack_dialog_confirm_message));
        // The cancel button is the choice after which checking over the most shows no more tips,
        // as the count below shows.
        clickButton(dialog, DialogInterface.BUTTON_NEGATIVE);

        // unchecked and checked again: over the most once more, without tips
        click(inRow(activity, "Pencil", R.id.checkbox_goods));
        click(inRow(activity, "Pencil", R.id.checkbox_goods));
        // The first tip counts as 1, so any new tip would make the count 2.
        assertEquals(1, countTipsShown());
    }

    private int countTipsShown() {
        // Counts every dialog of this screen that carries the count tip, including ones already
        // closed.
        int count = 0;
        for (Dialog dialog : alerts()) {
            if ("最多只能勾选2件宝贝，超出部分不计算优惠".equals(confirmText(dialog, CartKitResources.IdResources.ack_dialog_confirm_message))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void checkedItemsOfTwoCheckoutGroupsAreOrderedOneGroupAtATime() throws Exception {
        activity = open("screen-jobs.json");
        // With checked items in two checkout groups, the charge button opens the group list rather
        // than ordering at once.
        click(activity.findViewById(R.id.button_cart_charge));
        ListView groups = (ListView) activity.findViewById(R.id.listview_cart_group_charge);
        assertEquals(2, groups.getAdapter().getCount());
        // Position 1 is the group of Notebook, which belongs to the checkout group "global".
        View notebook = groups.getAdapter().getView(1, null, groups);
        assertEquals("Notebook | 共1件 | ￥15.00 | 结算", StartCart.texts(notebook));

        click(notebook.findViewById(R.id.btn_charge));
        assertFalse(groups.isShown());
        assertEquals(Arrays.asList("http://h5.m.taobao.com/awp/base/buy.htm"), JuNav.RECORDED_URLS);
        // Only Notebook's cart id goes to the order page, since only its group was charged.
        assertEquals("{cartIds=9002}", String.valueOf(JuNav.RECORDED_EXTRAS.get(0).getSerializable("buildOrderParams")));
    }

    @Test
    public void aFoldedShopUnfoldsToItsItems() throws Exception {
        activity = open("screen-jobs.json");
        assertTrue(rows(activity).toString(), rows(activity).contains("Home Goods：还有1件宝贝 | 展开"));
        click(inRow(activity, "Home Goods", R.id.ll_unfold_view));
        List<String> rows = rows(activity);
        assertEquals(rows.toString(), Arrays.asList("[ ] | 店 | Home Goods", "[ ] | Cushion | ￥68.00 | ×1"),
                rows.subList(rows.size() - 2, rows.size()));
        // the checks that the cart holds stay, with the footer's count and total
        assertTrue(rows.toString(), rows.contains("[x] | Green tea | ￥10.00 | ×2"));
        String footer = StartCart.texts(activity.findViewById(R.id.layout_cart_bottom_view));
        // The total of 35 is Green tea's 2 × 10.00 plus Notebook's 15.00, the 2 checked items.
        assertTrue(footer, footer.startsWith("[ ] | 全选 | 结算(2) | 合计： | ￥35"));
    }

    @Test
    public void shopItemAndEmptyCartButtonOpenTheirPages() throws Exception {
        activity = open("screen-jobs.json");
        click(inRow(activity, "Paper Works", R.id.layout_root));
        click(inRow(activity, "Notebook", R.id.layout_root));
        // The shop row opens the seller page of Paper Works and the item row opens Notebook's
        // detail page, in click order.
        assertEquals(Arrays.asList("jhs://go/ju/seller?seller_id=2002",
                "http://a.m.taobao.com/i5002.htm?spm=a2141.7631563.goods.detail"), JuNav.RECORDED_URLS);
        // load clears the recorded URLs again, so only the empty cart's button navigation is left
        // to check.
        activity = open("screen-jobs-empty.json");
        click(inRow(activity, "购物车还是空的", R.id.button_goto_homepage));
        assertEquals(Arrays.asList("jhs://go/ju/home"), JuNav.RECORDED_URLS);
    }

    @Test
    public void fillUpEntryOpensTheFillUpPageAndTheCartIsQueriedAgainOnReturn() throws Exception {
        activity = open("screen-jobs.json");
        // The entry's text is the 50.00 threshold less Tea House's checked 20.00.
        click(inRow(activity, "还差￥30.00包邮", R.id.rl_coudan_view));
        assertEquals(Arrays.asList("http://localhost/coudan.htm?seller_id=2001&aucs=5001&fee=2000&weight=0"
                + "&message=" + Uri.encode("还差￥30.00包邮")), JuNav.RECORDED_URLS);
        // an item is added on the fill-up page, which then returns
        addToCart("5004");
        // Calling onActivityResult with the fill-up request code stands for the user coming back
        // from that page, and idling lets the new query finish.
        activity.onActivityResult(RequestCodes.REQUEST_CODE_TO_COUDAN, Activity.RESULT_OK, null);
        idle();
        assertTrue(rows(activity).toString(), rows(activity).contains("[ ] | Pencil | ￥3.00 | ×2"));
    }

    @Test
    public void shareSendsTheCheckedItemsWithTheShareUrl() throws Exception {
        // Registers a source whose "share_url" key gives a fixed address, so the toast's text can
        // be known.
        DataSourceRegistry.addSource("share_source", new IACKMapDataSource<String>() {
            @Override
            public String get(String key) {
                return "share_url".equals(key) ? "http://localhost/share.htm" : null;
            }
        });
        try {
            activity = open("screen-jobs.json");
            // The edit button shows the share action that the next click uses.
            click(activity.findViewById(R.id.jhs_button_edit));
            click(activity.findViewById(R.id.tv_cart_share));
            assertEquals("分享商品：http://localhost/share.htm", ShadowToast.getTextOfLatestToast());
        } finally {
            // Registered again in finally, even when an assertion fails, so later tests get the
            // app's own share source back.
            DataSourceRegistry.addSource("share_source", new ShareUrlDataSource());
        }
    }
}
