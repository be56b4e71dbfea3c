package com.taobao.android.filleritem;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.taobao.ju.android.cart.StartCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The fill-up drawer's example (README, "Start"), not a test: FillerHost shows the drawer of a seller of the
 * cart server replacement's data file (system property filler.seller, default 2001), then this prints the
 * drawer's level texts and its grid and saves a screenshot (filler.screenshot, default target/filler.png).
 * mvn -q test -Dtest=FillerExample [-Dcart.server.data=/path/to/cart.json] [-Dfiller.seller=2001]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FillerExample {

    @Test
    public void start() throws Exception {
        FillerHost host = FillerHost.open(System.getProperty("filler.seller", "2001"));
        FillerItemsFragment drawer = host.drawer();
        System.out.println("header: " + StartCart.texts(drawer.header));
        RecyclerView grid = (RecyclerView) drawer.drawer.findViewById(FillerResources.IdRes.tm_cart_coudan_listview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  " + StartCart.texts(grid.getChildAt(i)));
        }
        System.out.println("empty view: " + StartCart.texts(((ViewGroup) grid.getParent()).getChildAt(2)));
        StartCart.screenshot(host.activity.getWindow().getDecorView(), System.getProperty("filler.screenshot", "target/filler.png"));
    }
}
