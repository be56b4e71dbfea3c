package com.taobao.ju.android.cart.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taobao.ju.android.cart.JuCartActivity;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.StartCart;
import com.taobao.ju.android.common.nav.JuNav;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cartserver.CartServer;

/**
 * "Guess you like" at the end of the cart (cartserver/recommend-cart.json: Notebook on the first page, 40 lines
 * of Green tea on the second; seven products in no cart line, Cup ... Caddy, are recommended, the odd one out
 * dropped).
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendJobsTest {

    private static final List<String> RECOMMENDATIONS = Arrays.asList("猜你喜欢", "Cup | ¥9.00 | Pot | ¥35.00",
            "Tray | ¥12.00 | Spoon | ¥3.00", "Kettle | ¥56.00 | Filter | ¥7.00");

    private ActivityController<JuCartActivity> controller;

    @Before
    public void setUp() throws Exception {
        StartCart.serve("recommend-cart.json");
        JuNav.RECORDED_URLS.clear();
    }

    /** The recommendations are kept statically until the cart screen is destroyed. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void theToastLeadsToTheRecommendationsAtTheCartsEndAndATapOpensTheItem() {
        controller = Robolectric.buildActivity(JuCartActivity.class).setup();
        JuCartActivity cart = controller.get();
        idle();
        RecyclerView list = cart.mRecyclerView;
        View toast = cart.findViewById(R.id.layout_guess_u_like);
        while (toast.getVisibility() != View.VISIBLE) {
            assertTrue("no toast before the end of the cart", list.canScrollVertically(1));
            list.scrollBy(0, list.getHeight() / 4);
            idle();
        }
        assertEquals("点此看 购物车猜你喜欢", StartCart.texts(toast));
        toast.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> shown = shown(list);
        assertTrue(shown.toString(), shown.size() > 0 && RECOMMENDATIONS.containsAll(shown));

        tap(list, "Pot");
        assertEquals(Arrays.asList("http://localhost/item/6002"), JuNav.RECORDED_URLS);
    }

    @Test
    public void aFailedRecommendRequestIsAskedAgainWithTheNextPage() {
        CartServer.failNext("mtop.ju.recommend.items.vo", 1, "FAIL_SYS_NETWORK_ERROR");
        controller = Robolectric.buildActivity(JuCartActivity.class).setup();
        JuCartActivity cart = controller.get();
        idle();
        assertEquals(RECOMMENDATIONS, tail(cart.mRecyclerView));
    }

    /** The texts of the rows on screen. */
    private static List<String> shown(RecyclerView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(StartCart.texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The last four rows with text, scrolling through to the end of the list. */
    private static List<String> tail(RecyclerView list) {
        List<String> all = StartCart.allRows(list);
        return all.subList(Math.max(0, all.size() - 4), all.size());
    }

    /** Taps the view that takes the clicks of the row item showing text. */
    private static void tap(RecyclerView list, String text) {
        View view = StartCart.viewWithText(list, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
