package com.taobao.ju.android.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;


/**
 * The app as the host starts it (JuCartApp from the manifest, then JuCartActivity) shows the cart of
 * cartserver/app-cart.json: Tea House with 2 x 10.00 checked, then Paper Works with 1 x 15.00 on the
 * second page (one shop a page), which is loaded next and added below the first.
 */
@RunWith(RobolectricTestRunner.class)
public class JuCartActivityTest {

    @Test
    public void theCartScreenShowsTheShopsOfBothPagesItemsAndTotals() throws Exception {
        StartCart.serve("app-cart.json");
        JuCartActivity activity = Robolectric.buildActivity(JuCartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> rows = CartScreenJobsTest.rows(activity);
        assertEquals("‹ | 购物车 | 编辑", StartCart.texts(activity.findViewById(R.id.fl_action_bar)));
        assertEquals(Arrays.asList("[x] | 店 | Tea House", "[x] | Green tea | ￥10.00 | ×2",
                "[ ] | 店 | Paper Works", "[ ] | Notebook | ￥15.00 | ×1"), rows);
        assertEquals("[ ] | 全选 | 结算(1) | 合计： | ￥20 | 不含运费",
                StartCart.texts(activity.findViewById(R.id.layout_cart_bottom_view)));
    }
}
