package com.taobao.ju.android.cart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taobao.android.trade.cart.CartRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The example of JuCartFragment, a library screen that nothing in the app opens (README, "Start"), not a
 * test: JuCartFragmentHost does the host's part, after the cart's set-up with the recommend row turned on
 * (CartUiConfig.setShowRecommend); the fragment loads the cart from the cart server
 * replacement (system property cart.server.data, else its default file), and again on the refresh
 * broadcast, which shows the recommend row that came after the first page. Prints the title with the
 * count-down, the rows (with the recommend row) and the footer, and saves a screenshot (system property
 * cart.screenshot, default target/jucart-fragment.png).
 * mvn -q test -Dtest=JuCartFragmentExample [-Dcart.server.data=/path/to/cart.json] [-Dcart.screenshot=/path/to/cart.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class JuCartFragmentExample {

    @Test
    public void start() throws Exception {
        // the host's part: the cart's set-up with its recommend row on
        CartHelper.initCart();
        CartRegistry.getUIConfig().setShowRecommend(true);
        JuCartFragmentHost activity = Robolectric.buildActivity(JuCartFragmentHost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the recommendations came after the first page: the refresh broadcast shows them below the cart
        CartHelper.broadcastCartDataUpdate(activity);
        shadowOf(Looper.getMainLooper()).idle();

        StartTradeCart.print(activity, System.getProperty("cart.screenshot", "target/jucart-fragment.png"));
    }
}
