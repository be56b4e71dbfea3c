/*
 * Drives JuCartFragment inside JuCartFragmentHost under Robolectric against the cart data of
 * jucart-fragment.json, checking what a user sees and what taps do. Each test first arranges
 * server failures or cart settings, then calls start(), which builds the host activity and runs
 * the main looper for a second so the fragment's first load settles. click() and idle() advance
 * the looper the same way after every action. rows() and row() read only the ListView's attached
 * children through StartCart.texts, and the tall w360dp-h1600dp qualifier keeps enough of them
 * laid out. setUp and tearDown reset the Ju, CartRegistry and CartPreferences settings and the
 * engine's split-join rules so one test's settings do not reach the next.
 */
package com.taobao.ju.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.CartResources;
import com.taobao.android.trade.cart.utils.CartPreferences;
import com.taobao.ju.android.common.Ju;
import com.taobao.ju.android.common.config.EnvConfig;
import com.taobao.ju.android.h5.fragment.JuWindVaneFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cartserver.CartServer;

/**
 * JuCartFragment's jobs in its host (JuCartFragmentHost: newInstance with showBack "true") on the cart server replacement with cartserver/jucart-fragment.json: Tea House (Green tea
 * checked, Teapot), Paper Works (Notebook checked, of another checkout group; Pencil, Eraser, Ruler);
 * Tea cups, Tea tray and Ink in no cart line; a count-down and the find-similar entrance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class JuCartFragmentTest {

    /**
     * Assigned anew by start() in each test; title(), list(), rows() and row() all read through
     * it, so they work only after start().
     */
    JuCartFragmentHost activity;

    @Before
    public void setUp() throws Exception {
        // The data file goes to the cart server before any screen exists; a test that needs
        // another file, such as the empty-cart test, calls serve again before its own start().
        StartCart.serve("jucart-fragment.json");
        // Runs before any per-test setup such as CartHelper.initCart() and setShowRecommend(true),
        // so those settings land on the registry as it is after this call.
        CartRegistry.destroy();
        // an answer without find-entrance rules, in an earlier test, stored the recommend row off for the next visit
        CartPreferences.getPreferences(RuntimeEnvironment.getApplication()).setRecommendOpen(true);
    }

    /** The screen registers its split-join rules on the channel's engine, which the kit's engine test uses too. */
    @After
    public void tearDown() {
        // cartPageDegrade lives on the Ju singleton, so the degrade test's true would otherwise
        // carry over and turn every later test's screen into the web fragment.
        Ju.getInstance().cartPageDegrade = false;
        TradeCartScreenTest.dropSplitJoinRules();
    }

    @Test
    public void theCartShowsWithABackButtonThatClosesTheScreen() {
        start();
        // The host passes showBack "true", so the back entry's text comes first in the title's
        // joined texts.
        assertTrue(title(), title().startsWith("返回 | 购物车"));
        assertTrue(rows(), rows().contains("[x] | Green tea | ￥10.00 | x1"));
        // The back entry is the only action here, and isFinishing() right after the click shows
        // that it closes the host activity.
        click(activity.findViewById(CartResources.ViewIds.ll_cart_back_to_detail));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheOpenGroupChargePanelElseTheScreen() {
        start();
        // Green tea and Notebook are both checked but sit in different checkout groups, so charge
        // opens the group charge panel instead of going to the order page.
        click(activity.findViewById(CartResources.ViewIds.cart_btn_charge));
        View panel = activity.findViewById(CartResources.ViewIds.fragment_group_charge);
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.onBackPressed();
        // Lets the panel's hide run out before its visibility is read; the panel ends INVISIBLE,
        // not GONE.
        idle();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // The first back press goes to the open panel, and only the second one, with the panel
        // closed, finishes the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void degradeGivesTheWebFragmentOnTheCartUrl() {
        // Must be set before start(), because the host picks the fragment through
        // JuCartFragment.newInstance inside onCreate.
        Ju.getInstance().cartPageDegrade = true;
        start();
        assertTrue(activity.fragment instanceof JuWindVaneFragment);
        // The web fragment's view is read as a TextView whose text equals EnvConfig.getCartUrl(),
        // which shows the page was given the cart URL.
        assertEquals(EnvConfig.getCartUrl(), ((TextView) activity.fragment.getView()).getText().toString());
    }

    @Test
    public void aSessionExpiredAnswerOpensLoginAndTheCartLoadsAfterIt() {
        // Only the first queryBag call fails, with the session-expired code. The cart rows and the
        // GONE error page show that a later queryBag, made after the login step, loaded the cart
        // normally.
        CartServer.failNext("mtop.trade.queryBag", 1, CartInternalCode.SESSION_EXPIRED_CODE);
        start();
        assertTrue(rows(), rows().contains("[x] | Green tea | ￥10.00 | x1"));
        assertEquals(View.GONE, activity.findViewById(CartResources.ViewIds.cart_net_err_layout).getVisibility());
    }

    @Test
    public void theCountDownOfTheDataFileTicks() {
        start();
        TextView countDown = (TextView) activity.findViewById(R.id.text_view_count_down);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cart_double11_countdown).getVisibility());
        assertTrue(countDown.getText().toString(), countDown.getText().toString().matches("Sale ends in \\d+:\\d+:\\d+"));
        // Clearing the text means the match below can pass only if a tick within the next second
        // has written the countdown again.
        countDown.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(countDown.getText().toString().matches("Sale ends in \\d+:\\d+:\\d+"));
    }

    @Test
    public void theRecommendRowListsItemsAndAddsOneToTheCart() {
        // initCart and the recommend switch must both be in place before start(), because the
        // first page load decides whether the recommend row is built.
        CartHelper.initCart();
        CartRegistry.getUIConfig().setShowRecommend(true);
        // Robolectric's connected network has no type name, which the cart takes for no network
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ReflectionHelpers.setField(network.getActiveNetworkInfo(), "mTypeName", "WIFI");
        start();
        // the recommendations come after the first page: the refresh shows them
        CartHelper.broadcastCartDataUpdate(activity);
        idle();
        // row() returns the first attached row whose texts contain "Tea cups". That row holds both
        // recommended items and a "see more" entry.
        View recommend = row("Tea cups");
        assertEquals("Tea cups | ￥4.50 | 热门的购物车 | 加入购物车 | Tea tray | ￥12.00 | 热门的购物车 | 加入购物车 | 查看更多",
                StartCart.texts(recommend));
        // The first add button belongs to the row's first item, Tea cups.
        click(recommend.findViewById(CartResources.ViewIds.ll_recommend_add_cart_1));
        assertEquals("恭喜，添加到购物车成功！", ShadowToast.getTextOfLatestToast());
        // Adding does not change the list by itself: a second refresh fetches the cart, which now
        // holds Tea cups as an unchecked line.
        CartHelper.broadcastCartDataUpdate(activity);
        idle();
        assertTrue(rows(), rows().contains("[ ] | Tea cups | ￥4.50 | x1"));
    }

    @Test
    public void aTrafficLimitShowsItsPageWhoseButtonLoadsTheCart() {
        // Only one queryBag call fails, so the reload triggered by the page's button is served
        // normally.
        CartServer.failNext("mtop.trade.queryBag", 1, "FAIL_SYS_TRAFFIC_LIMIT");
        start();
        View page = activity.findViewById(CartResources.ViewIds.cart_net_err_layout);
        assertEquals("前方拥挤 | 人太多了，请稍后再试 | 刷新", StartCart.texts(page));
        // Written fully qualified because the imported CartResources is the trade kit's class,
        // while this button's id comes from the Ju package's CartResources.
        click(page.findViewById(com.taobao.ju.android.cart.CartResources.ViewIdRes.jhs_btn_action));
        assertEquals(View.GONE, page.getVisibility());
        assertTrue(rows(), rows().contains("[x] | Green tea | ￥10.00 | x1"));
    }

    /** The no-network page shows for a call that fails with no flag while the cart is empty (RetryingRequestCallback). */
    @Test
    public void aFailedCallOnAnEmptyCartShowsTheNoNetworkPageWhoseButtonsWork() throws Exception {
        // Serves an empty cart and fails the first recommend call. The failure is neither a
        // session nor a traffic-limit code, so with no cart lines the no-network page is shown.
        StartCart.serve("screen-jobs-empty.json");
        CartServer.failNext("mtop.relationrecommend.WirelessRecommend.recommend", 1, "FAIL_SYS_SERVICE_UNAVAILABLE");
        CartHelper.initCart();
        CartRegistry.getUIConfig().setShowRecommend(true);
        start();
        View page = activity.findViewById(CartResources.ViewIds.cart_net_err_layout);
        // The escaped gear character is an ordinary symbol, not a private-use glyph, so texts()
        // keeps it.
        assertEquals("网络不可用 | 请检查网络设置后重试 | \u2699 | 设置网络 | 重新加载", StartCart.texts(page));
        click(page.findViewById(com.taobao.ju.android.cart.CartResources.ViewIdRes.jhs_ll_setting));
        // The settings entry starts an activity with the system settings action; the shadow keeps
        // the started intent, so nothing opens.
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // The reload button hides the page again even though the cart stays empty.
        click(page.findViewById(com.taobao.ju.android.cart.CartResources.ViewIdRes.jhs_btn_action));
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void theCartsSetUpMakesHttpTakeTheProxyOfThePreferredApnOnAConnectionChange() {
        // Registers PreferredApn under the telephony authority, so the cart's query for the
        // carriers/preferapn path reaches it.
        Robolectric.setupContentProvider(PreferredApn.class, "telephony");
        CartHelper.initCart();
        try {
            // The connectivity-change broadcast reaches the receiver set up by initCart, which
            // reads the preferred APN and sets the JVM's HTTP proxy properties.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            assertEquals("proxy.local:8080", System.getProperty("http.proxyHost") + ":" + System.getProperty("http.proxyPort"));
        } finally {
            // System properties are JVM-wide, so without this cleanup every later test's HTTP
            // would go through the test proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** The phone's APN table, its preferred APN naming a proxy. */
    public static class PreferredApn extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection as its columns, and the row's values are
            // placed in order. The caller's projection must therefore name the proxy column before
            // the port column.
            MatrixCursor apn = new MatrixCursor(projection);
            // Any other path gets an empty cursor with the same columns.
            if (uri.getPath().equals("/carriers/preferapn")) {
                apn.addRow(new Object[] {"proxy.local", "8080"});
            }
            return apn;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as created, so Robolectric can serve queries
            // from it.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The test only ever queries this provider; writes change nothing and return null or zero.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    void start() {
        activity = Robolectric.buildActivity(JuCartFragmentHost.class).setup().get();
        // Robolectric keeps the main looper paused, so loads and views that the activity posts
        // during setup run only in this idle.
        idle();
    }

    void idle() {
        // Advances the looper clock by one second, running every task due within it, including
        // delayed posts and short animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void click(View view) {
        // performClick runs the listener at once; the idle afterwards runs whatever the listener
        // posted.
        view.performClick();
        idle();
    }

    String title() {
        return StartCart.texts(activity.findViewById(CartResources.ViewIds.ff));
    }

    /**
     * Only the children currently attached to the ListView are read, not the adapter's full data.
     */
    ListView list() {
        return (ListView) activity.findViewById(CartResources.ViewIds.cart_listview);
    }

    /** The texts of the list's shown rows, one row a line. */
    String rows() {
        StringBuilder rows = new StringBuilder();
        // Each attached child becomes one line of joined texts. A child with no shown text leaves
        // an empty line.
        for (int i = 0; i < list().getChildCount(); i++) {
            rows.append(StartCart.texts(list().getChildAt(i))).append('\n');
        }
        return rows.toString();
    }

    View row(String text) {
        for (int i = 0; i < list().getChildCount(); i++) {
            if (StartCart.texts(list().getChildAt(i)).contains(text)) {
                return list().getChildAt(i);
            }
        }
        // The failure message lists every attached row, so a missing row shows what the screen
        // held instead.
        throw new AssertionError("no row " + text + " in " + rows());
    }
}
