/*
 * Drives the similar-items screen both from the cart and on its own. The cart's invalid-item
 * button and the long-press dialog each start a SimilarListActivity, and its list rows are then
 * read. Failed loads show an error page that a tap clears, a pull gesture reloads the list, and a
 * recreated screen keeps a single fragment. Each test serves similar-cart.json first. The helpers
 * idle the main looper after each action so replies are applied before any assertion.
 */
package com.taobao.ju.android.cart.similar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.taobao.ju.android.cart.JuCartActivity;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.StartCart;
import com.taobao.ju.android.common.widget.pulltorefresh.PullRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cartserver.CartServer;

/**
 * The similar items screen (cartserver/similar-cart.json): the invalid Fountain pen (category "pen", shop Paper
 * Works) is similar to Ink pen and Brush pen (same category), then Letter paper (same shop).
 */
@RunWith(RobolectricTestRunner.class)
public class SimilarJobsTest {

    /**
     * The request name passed to CartServer.failNext so that the next similar-list load fails with
     * a chosen error code.
     */
    private static final String API = "mtop.ju.recommend.items.vo";

    @Before
    public void setUp() throws Exception {
        StartCart.serve("similar-cart.json");
    }

    @Test
    public void theSimilarButtonsOfTheCartOpenTheListOfRelatedItems() {
        JuCartActivity cart = Robolectric.buildActivity(JuCartActivity.class).setup().get();
        // Idled after setup so the cart rows are on screen before row() searches them.
        idle();
        // the invalid item's own button
        row(cart, "Fountain pen").findViewById(R.id.button_invalid_similarity).performClick();
        idle();
        // Same-category items come first and the same-shop item comes last; open() first asserts
        // that the started intent targets SimilarListActivity.
        assertEquals(Arrays.asList("Ink pen | ¥25.00", "Brush pen | ¥18.00", "Letter paper | ¥9.00"),
                rows(open(shadowOf(cart).getNextStartedActivity())));

        // the long-press dialog of a valid item: Green tea's only relative is Ink pen, of its shop
        row(cart, "Green tea").findViewById(CartKitResources.IdResources.layout_root).performLongClick();
        idle();
        // The dialog comes from the long click above; getLatestDialog returns the most recently
        // shown dialog.
        ShadowDialog.getLatestDialog().findViewById(CartKitResources.IdResources.button_similarity).performClick();
        idle();
        assertEquals(Arrays.asList("Ink pen | ¥25.00"), rows(open(shadowOf(cart).getNextStartedActivity())));
    }

    @Test
    public void loadErrorsShowTheirPageAndATapOnThePageLoadsAgain() {
        // Each pair is a failure code and the text the error page shows for it.
        String[][] pages = {{"FAIL_SYS_TRAFFIC_LIMIT", "当前访问人数过多，请稍后点击重试"},
                {"FAIL_SYS_NETWORK_ERROR", "网络不给力，点击重试"}, {"FAIL_SYS_TIMEOUT", "加载超时，点击重试"}};
        for (String[] page : pages) {
            // A single failure is requested, so the load started by the tap below gets the normal
            // three rows.
            CartServer.failNext(API, 1, page[0]);
            // Each round opens a fresh screen on item 5005 directly, without going through the
            // cart.
            SimilarListActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), SimilarListActivity.class)
                    .putExtra("similar_id", "5005"));
            View errors = screen.findViewById(R.id.jhs_cart_similar_list_no_network);
            assertEquals(page[1], StartCart.texts(errors));
            ((ViewGroup) errors).getChildAt(0).performClick();
            idle();
            assertEquals(View.GONE, errors.getVisibility());
            // The three rows are Ink pen, Brush pen and Letter paper.
            assertEquals(3, rows(screen).size());
        }
    }

    @Test
    public void aPullReloadsTheListAndAFailedReloadKeepsItOrShowsTheTrafficLimit() {
        SimilarListActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), SimilarListActivity.class)
                .putExtra("similar_id", "5005"));
        View errors = screen.findViewById(R.id.jhs_cart_similar_list_no_network);
        // A network failure on a pull while rows are shown leaves the error text empty and keeps
        // all three rows.
        CartServer.failNext(API, 1, "FAIL_SYS_NETWORK_ERROR");
        pull(screen);
        assertEquals("", StartCart.texts(errors));
        assertEquals(3, rows(screen).size());

        // With no failure queued, the pull reloads the same three rows.
        pull(screen);
        assertEquals(3, rows(screen).size());

        // Unlike the network error, the traffic limit shows its page even though rows were already
        // on screen.
        CartServer.failNext(API, 1, "FAIL_SYS_TRAFFIC_LIMIT");
        pull(screen);
        assertEquals("当前访问人数过多，请稍后点击重试", StartCart.texts(errors));
    }

    @Test
    public void aRecreatedScreenKeepsOneListOfTheSameItem() {
        ActivityController<SimilarListActivity> screen = Robolectric.buildActivity(SimilarListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimilarListActivity.class).putExtra("similar_id", "5005"))
                .setup();
        idle();
        // Recreation destroys the activity and builds it again, restoring its fragments; one
        // fragment afterwards means the rebuilt screen did not add a second list.
        screen.recreate();
        idle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        assertEquals(3, rows(screen.get()).size());
    }

    /** Drags the list down by 300 px and lets go; checks the header was open and closed again after the reply. */
    private static void pull(SimilarListActivity screen) {
        PullRefreshLayout layout = (PullRefreshLayout) screen.findViewById(R.id.jhs_cart_similar_pulltorefresh_lv);
        // All event times are offsets from this one timestamp, so the gesture spans 400 ms.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Ten moves, at y = 40, 70, … 310, drag the finger 300 px down from the press at y = 10.
        for (int y = 40; y <= 310; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 310, 0));
        View header = layout.getChildAt(0);
        // Read before idling, while the reply is still pending, so the header still shows the
        // refreshing text.
        assertEquals("正在刷新...", ((TextView) header).getText().toString());
        idle();
        assertEquals("下拉刷新", ((TextView) header).getText().toString());
    }

    private static SimilarListActivity open(Intent intent) {
        // getNextStartedActivity gives null when nothing was started, which this assertion
        // reports.
        assertNotNull("no page opened", intent);
        assertEquals(SimilarListActivity.class.getName(), intent.getComponent().getClassName());
        SimilarListActivity screen = Robolectric.buildActivity(SimilarListActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /** The cart row showing text. */
    private static View row(JuCartActivity cart, String text) {
        for (int i = 0; i < cart.mRecyclerView.getChildCount(); i++) {
            if (StartCart.texts(cart.mRecyclerView.getChildAt(i)).contains(text)) {
                return cart.mRecyclerView.getChildAt(i);
            }
        }
        // Only attached children are searched, so a row scrolled off screen also ends up here.
        throw new AssertionError("no row " + text);
    }

    private static List<String> rows(SimilarListActivity screen) {
        // getChildCount covers only the rows laid out on screen, not every adapter item.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.jhs_cart_similar_listview);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(StartCart.texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
