package com.taobao.android.cart.core;

import android.widget.ListView;

import com.taobao.ju.android.cart.JuCartApp;
import com.taobao.ju.android.cart.StartCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The list cart screen's example (README, "Start"), not a test: ListCartHost does the host's part
 * against the cart server replacement (data: system property cart.server.data, else its default
 * file); this prints the list's rows and the bottom bar and saves a screenshot (system property
 * cart.screenshot, default target/list-cart.png).
 * mvn -q test -Dtest=ListCartScreenExample [-Dcart.server.data=/path/to/cart.json]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuCartApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListCartScreenExample {

    @Test
    public void start() throws Exception {
        ListCartHost host = new ListCartHost();
        ListView list = host.listViewManager.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + StartCart.texts(list.getChildAt(i)));
        }
        System.out.println("footer: " + StartCart.texts(host.activity.findViewById(R.id.layout_cart_bottom_view)));

        StartCart.screenshot(host.activity.getWindow().getDecorView(), System.getProperty("cart.screenshot", "target/list-cart.png"));
    }
}
