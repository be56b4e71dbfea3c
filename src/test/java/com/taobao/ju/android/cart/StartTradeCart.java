package com.taobao.ju.android.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.taobao.android.trade.cart.CartActivity;
import com.taobao.android.trade.cart.CartResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/**
 * The start command of the older cart screen (README, "Start"), not a test: the host's part only.
 * CartHelper.initCart() registers the Ju listener and binds the screen's resources, then Robolectric
 * starts CartActivity, which loads the cart from the cart server replacement (its data file: system
 * property cart.server.data, else its default file). Prints the title, the rows and the footer, and
 * saves a screenshot (system property cart.screenshot, default target/tradecart.png).
 * mvn -q test -Dtest=StartTradeCart [-Dcart.server.data=/path/to/cart.json] [-Dcart.screenshot=/path/to/cart.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTradeCart {

    @Test
    public void start() throws Exception {
        CartHelper.initCart();
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity, System.getProperty("cart.screenshot", "target/tradecart.png"));
    }

    /** Prints the title, the rows and the footer of the screen's cart fragment, and saves a screenshot. */
    static void print(Activity activity, String screenshot) throws Exception {
        System.out.println("title: " + StartCart.texts(activity.findViewById(CartResources.ViewIds.ff)));
        ListView list = (ListView) activity.findViewById(CartResources.ViewIds.cart_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String row = StartCart.texts(list.getAdapter().getView(i, null, list));
            if (row.length() > 0) {
                System.out.println("  " + row);
            }
        }
        System.out.println("footer: " + StartCart.texts(activity.findViewById(CartResources.ViewIds.cart_bottom_view)));

        StartCart.screenshot(activity.getWindow().getDecorView(), screenshot);
    }
}
