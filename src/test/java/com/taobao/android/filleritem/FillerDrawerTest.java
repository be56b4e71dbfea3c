/*
 * Opens the fill-up drawer for one seller through FillerHost against a fixed data file. It checks
 * the level texts, the grid of items that would fill the order up, and what clicks do: expanding
 * the header, opening an item, adding with a chosen SKU, refusals and closing. FillerHost.open
 * builds the host for a seller id, drawer() returns the fragment, and the host records tracker
 * events and failure messages for the tests to compare. Server failures are staged with
 * CartServer.failNext just before the call they should hit.
 */
package com.taobao.android.filleritem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.filleritem.protocol.Tracker;
import com.taobao.ju.android.cart.StartCart;
import com.taobao.ju.android.common.nav.JuNav;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cartserver.CartServer;

/**
 * The fill-up drawer as the host (FillerHost) shows it, against cartserver/filler-cart.json: Tea House (seller
 * 2001) has 78.00 checked, levels 49 (减5) and 99 (减10 and free postage); the items of the shop in no cart
 * line are Tea cup (SKUs, from 15.00) and Teapot (none). Home Goods (2003) and Ink Shop (2004) have one level
 * each, free postage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FillerDrawerTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the same data, so an add in one test cannot change another's grid.
        StartCart.serve("filler-cart.json");
    }

    @Test
    public void theDrawerShowsTheSellersLevelsAndTheItemsThatFillUp() {
        FillerItemsFragment drawer = FillerHost.open("2001").drawer();
        assertTrue(drawer.drawerLayout.isDrawerOpen(drawer.drawer));
        // 78.00 is past the 49 level, so that level is current; the next is 99, short by 99 - 78 =
        // 21.00.
        assertEquals("已满 49.00 元，减 5.00 元 | 还差 21.00 元，满 99.00 元，减 10.00 元，包邮", levels(drawer));
        // Only shop items in no cart line are offered; Tea cup shows its lowest SKU price, 15.
        assertEquals(Arrays.asList("Tea cup | 120人已买 | ￥15", "Teapot | 35人已买 | ￥88"), grid(drawer));
    }

    @Test
    public void belowTheFirstLevelThereIsNoCurrentOneAndAboveTheLastNoNextOne() {
        // Home Goods: 50.00 of 200.00 for free postage; Ink Shop: 50.00 of 30.00
        assertEquals("暂无优惠 | 还差 150.00 元，满 200.00 元，包邮", levels(FillerHost.open("2003").drawer()));
        // Home Goods is below its only level, so nothing is current and it is 200 - 50 = 150
        // short; Ink Shop is past its only level, so its header holds that level and the close
        // button, with no next level.
        assertEquals("已满 30.00 元，包邮 | 关闭", StartCart.texts(FillerHost.open("2004").drawer().header));
    }

    @Test
    public void theHeaderExpandsToTheLevelsInFullAndFoldsAgain() {
        FillerHost host = FillerHost.open("2001");
        FillerItemsFragment drawer = host.drawer();
        assertEquals(View.VISIBLE, drawer.expandIcon.getVisibility());
        drawer.header.performClick();
        // The detail view is the header's sibling at index 1. Expanding hides the header, shows
        // both levels in full, and tracks SHOW_DETAIL_INFO once.
        View detail = ((ViewGroup) drawer.header.getParent()).getChildAt(1);
        assertEquals(View.GONE, drawer.header.getVisibility());
        assertEquals("当前优惠 | 满 49.00 元，减 5.00 元 | 更多优惠 | 还差 21.00 元，满 99.00 元，减 10.00 元，包邮 | 收起",
                StartCart.texts(detail));
        assertEquals(Arrays.asList(Tracker.SHOW_DETAIL_INFO), host.events);
        // Collapsing restores the header and hides the detail view again.
        detail.findViewById(FillerResources.IdRes.filleritem_collapse).performClick();
        assertEquals(View.VISIBLE, drawer.header.getVisibility());
        assertEquals(View.GONE, detail.getVisibility());
    }

    @Test
    public void anItemOpensItsPageThroughJuNav() {
        FillerHost host = FillerHost.open("2001");
        // Cleared after opening, so only the item click's URL is left to compare.
        JuNav.RECORDED_URLS.clear();
        // Position 1 is Teapot, item 5003; the URL carries that id and the cart source.
        item(host.drawer(), 1).performClick();
        assertEquals(Arrays.asList("jhs://go/ju/item_detail?item_id=5003&source=cart"), JuNav.RECORDED_URLS);
        assertEquals(Arrays.asList(Tracker.ITEM_CLICK), host.events);
    }

    @Test
    public void theCartButtonAddsTheItemWithTheSkuChosenInItsPanel() {
        final List<String> refreshes = new ArrayList<String>();
        // A receiver on this action and category records each cart refresh that the add
        // broadcasts.
        IntentFilter filter = new IntentFilter("cartRefreshData");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes.add(intent.getAction());
            }
        }, filter);
        FillerHost host = FillerHost.open("2001");
        // Tea cup at position 0 has SKUs, so its cart button opens the SKU panel fragment.
        item(host.drawer(), 0).findViewById(FillerResources.IdRes.filleritem_addcart).performClick();
        FillerHost.idle();
        ViewGroup panel = skuPanel(host);
        assertEquals("Colour: white | Colour: blue", StartCart.texts(panel.getChildAt(0)));
        ((ViewGroup) panel.getChildAt(0)).getChildAt(1).performClick();
        // The options row's second child, blue, was chosen; the panel's second child confirms and
        // sends the add.
        panel.getChildAt(1).performClick();
        // After the reply there is one ADD_CART track, one refresh broadcast and the success
        // toast.
        FillerHost.idle();
        assertEquals(Arrays.asList(Tracker.ADD_CART), host.events);
        assertEquals(Arrays.asList("cartRefreshData"), refreshes);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // Tea cup is in the cart now: the drawer no longer offers it
        assertEquals(Arrays.asList("Teapot | 35人已买 | ￥88"), grid(FillerHost.open("2001").drawer()));
    }

    @Test
    public void aRefusedAddTellsTheHostWhy() {
        FillerHost host = FillerHost.open("2001");
        // Only the next addBag call fails; the traffic-limit code reaches the host as the message
        // checked below, both in failures and as a toast.
        CartServer.failNext("mtop.trade.addBag", 1, "FAIL_SYS_TRAFFIC_LIMIT");
        // Teapot has no SKUs: its panel only confirms
        item(host.drawer(), 1).findViewById(FillerResources.IdRes.filleritem_addcart).performClick();
        // Teapot's panel still has to open, so its confirm button exists at child 1.
        FillerHost.idle();
        skuPanel(host).getChildAt(1).performClick();
        FillerHost.idle();
        assertEquals(Arrays.asList("被挤爆啦,请稍后重试"), host.failures);
        assertEquals("被挤爆啦,请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedOrEmptyAnswersShowTheEmptyView() {
        // the bag price refused: the hint takes the header's place too
        CartServer.failNext("mtop.trade.queryBagPrice", 1, "FAIL_SYS_TRAFFIC_LIMIT");
        FillerItemsFragment drawer = FillerHost.open("2001").drawer();
        // The failed price query also shows its own toast.
        assertEquals("小二很忙，系统很累，请稍候重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, drawer.header.getVisibility());
        assertEquals("暂无优惠信息", emptyView(drawer));
        // a seller the server does not know: its message
        assertEquals("店铺不存在", emptyView(FillerHost.open("2009").drawer()));
        // a seller without levels
        assertEquals("暂无优惠信息", emptyView(FillerHost.open("2002").drawer()));
        // no item to fill up with: the header stays
        CartServer.failNext("mtop.relationrecommend.WirelessRecommend.recommend", 1, "FAIL_SYS_NETWORK_ERROR");
        drawer = FillerHost.open("2001").drawer();
        assertEquals(View.VISIBLE, drawer.header.getVisibility());
        // The network code becomes the no-network text in the grid's place.
        assertEquals("无网络，请检查网络连接后重试", emptyView(drawer));
    }

    @Test
    public void closeShutsTheDrawerAndRemovesIt() {
        FillerHost host = FillerHost.open("2001");
        host.drawer().header.findViewById(FillerResources.IdRes.CLOSE).performClick();
        // the drawer slides out as it is drawn, frame by frame
        View screen = host.activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing drives the slide-out. 100 frames of 16 ms cap the loop at 1.6 s of looper time,
        // and it stops early once the host no longer has a drawer.
        for (int frame = 0; frame < 100 && host.drawer() != null; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
        assertNull(host.drawer());
    }

    private static ViewGroup skuPanel(FillerHost host) {
        // The SKU panel is the fragment tagged SKU_FRAGMENT on the host activity; child 0 of its
        // view is the options row and child 1 the confirm button.
        return (ViewGroup) host.activity.getSupportFragmentManager().findFragmentByTag("SKU_FRAGMENT").getView();
    }

    private static String levels(FillerItemsFragment drawer) {
        return StartCart.texts(drawer.currentLevelTextView) + " | " + StartCart.texts(drawer.nextLevelTextView);
    }

    private static RecyclerView list(FillerItemsFragment drawer) {
        return (RecyclerView) drawer.drawer.findViewById(FillerResources.IdRes.tm_cart_coudan_listview);
    }

    private static View item(FillerItemsFragment drawer, int position) {
        // A holder exists only for positions that are laid out, so this reaches only items on
        // screen.
        return list(drawer).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> grid(FillerItemsFragment drawer) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list(drawer).getAdapter().getItemCount(); i++) {
            rows.add(StartCart.texts(item(drawer, i)));
        }
        return rows;
    }

    /** The text that stands in the grid's place, "" when none is shown. */
    private static String emptyView(FillerItemsFragment drawer) {
        // The empty view is the third child of the grid's parent.
        return StartCart.texts(((ViewGroup) list(drawer).getParent()).getChildAt(2));
    }
}
