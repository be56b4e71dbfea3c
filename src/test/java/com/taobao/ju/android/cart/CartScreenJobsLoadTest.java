/*
 * Drives the loading paths of the cart screen through the static helpers of CartScreenJobsTest:
 * open (or load, then start) puts a data file's cart on the cart server replacement and starts the
 * activity, idle runs the main looper's queued work, and rows reads the texts of the list rows.
 * CartServer.failNext makes the next queries fail with a given code, which brings up the error
 * view or the limit dialog. A change made on the server after opening only shows once the screen
 * queries again, so each reload test checks a quantity the first load could not have shown.
 */
package com.taobao.ju.android.cart;

import static com.taobao.ju.android.cart.CartScreenJobsTest.addToCart;
import static com.taobao.ju.android.cart.CartScreenJobsTest.click;
import static com.taobao.ju.android.cart.CartScreenJobsTest.load;
import static com.taobao.ju.android.cart.CartScreenJobsTest.start;
import static com.taobao.ju.android.cart.CartScreenJobsTest.idle;
import static com.taobao.ju.android.cart.CartScreenJobsTest.open;
import static com.taobao.ju.android.cart.CartScreenJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

import com.taobao.ju.android.cart.dialog.LimitDialog;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cartserver.CartServer;

/**
 * Loading jobs of the cart screen: pull-down refresh, the next page at the list's end, the error view
 * and the API-limit dialog, the refresh broadcast and the login watcher.
 */
@RunWith(RobolectricTestRunner.class)
public class CartScreenJobsLoadTest {

    /**
     * closeAll empties the static list of controllers that CartScreenJobsTest also uses, so
     * screens started here are paused, stopped and destroyed after each test as well.
     */
    @After
    public void closeCart() {
        CartScreenJobsTest.closeAll();
    }

    /**
     * Builds a gesture at x=100: one DOWN at fromY, ten MOVEs 10 ms apart in equal steps, and an
     * UP at 200 ms; from 100 to 600 the moves land at 150, 200 … 600.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // (toY - fromY) is a float, so each step stays exact instead of being truncated by the
            // int i.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        // Idling lets the refresh that the gesture starts run to its end before the assertions.
        idle();
    }

    @Test
    public void pullingTheListDownLoadsTheCartAgain() throws Exception {
        JuCartActivity activity = open("app-cart.json");
        addToCart("5002");
        // The Notebook added on the server just before shows ×2 only if the pull made the screen
        // query the cart again.
        drag(activity.mRefreshLayout, 100, 600);
        assertEquals(Arrays.asList("[ ] | 店 | Paper Works", "[ ] | Notebook | ￥15.00 | ×2", "[x] | 店 | Tea House",
                "[x] | Green tea | ￥10.00 | ×2"), rows(activity));
        // The flag being cleared shows that the refresh finished and did not stay pending.
        assertFalse(activity.mIsRefreshing);
    }

    @Test
    public void theNextPageLoadsAtTheListsEnd() throws Exception {
        // page 1 (Tea House, six items) fills more than the screen; page 2 (Paper Works) waits for the end
        JuCartActivity activity = open("screen-jobs-pages.json");
        // The first load must not be the last page, or there would be nothing left to load at the
        // end.
        assertFalse(CartManager.getInstance(activity.mAliCartEngine.getCartFrom()).isEndPage());
        for (int i = 0; i < 3; i++) {
            // Idling after each 2000 px scroll lets the next-page query that reaching the end
            // triggers finish before the next scroll.
            activity.mRecyclerView.scrollBy(0, 2000);
            idle();
        }
        List<String> rows = rows(activity);
        assertEquals(Arrays.asList("[ ] | 店 | Paper Works", "[ ] | Notebook | ￥15.00 | ×1"),
                rows.subList(rows.size() - 2, rows.size()));
    }

    @Test
    public void aFailedFirstQueryShowsTheErrorViewWhoseRetryLoadsTheCart() throws Exception {
        load("app-cart.json");
        // Only the one next queryBag fails, so the screen's first query hits the error.
        CartServer.failNext("mtop.trade.queryBag", 1, "FAIL_SYS_NETWORK_ERROR");
        JuCartActivity activity = start();
        assertEquals("网络错误 | 重新加载", StartCart.texts(activity.findViewById(R.id.layout_interface_error)));
        // a retry that fails otherwise tells its own error
        CartServer.failNext("mtop.trade.queryBag", 1, "FAIL_SYS_API_NOT_FOUNDED");
        click(activity.findViewById(R.id.button_retry));
        assertEquals("API不存在 | 重新加载", StartCart.texts(activity.findViewById(R.id.layout_interface_error)));
        // No failure is queued now, so this retry loads the cart.
        click(activity.findViewById(R.id.button_retry));
        assertFalse(activity.mNetErrorView.isShown());
        assertEquals(4, rows(activity).size());
    }

    @Test
    public void aLockedApiShowsTheLimitDialogWhoseRefreshLoadsTheCart() throws Exception {
        load("app-cart.json");
        // This code brings up the limit dialog rather than the error view.
        CartServer.failNext("mtop.trade.queryBag", 1, "FAIL_SYS_TRAFFIC_LIMIT");
        JuCartActivity activity = start();
        LimitDialog dialog = activity.mLimitDialog;
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.limit_default_refresh_view));
        assertFalse(dialog.isShowing());
        assertEquals(4, rows(activity).size());
    }

    @Test
    public void theRefreshBroadcastLoadsTheCartAgain() throws Exception {
        JuCartActivity activity = open("app-cart.json");
        addToCart("5002");
        // The intent goes through LocalBroadcastManager with the default category, and the screen
        // reloads when it receives it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent(JuCartActivity.ACTION_CART_REFRESH_DATA).addCategory(Intent.CATEGORY_DEFAULT));
        idle();
        assertEquals("[ ] | Notebook | ￥15.00 | ×2", rows(activity).get(1));
    }

    @Test
    public void aFailedLoginClosesTheCart() throws Exception {
        JuCartActivity activity = open("app-cart.json");
        // A failed login is expected to finish the screen, which isFinishing shows once the looper
        // has run.
        LoginBroadcastHelper.sendLoginBroadcast(activity, LoginAction.NOTIFY_LOGIN_FAILED);
        idle();
        assertTrue(activity.isFinishing());
    }
}
