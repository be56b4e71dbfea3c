/*
 * Loads the operate misc data from a test resource, serves a cart, builds the cart screen and
 * reads the banner from the first list row. It checks the banner's image URL and its 100 px
 * height. It then checks that a tap records the sale URL through JuNav. The misc data is loaded
 * statically, so the teardown loads null after each test.
 */
package com.taobao.ju.android.cart.operate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taobao.ju.android.cart.JuCartActivity;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.common.miscdata.MiscDataUtil;
import com.taobao.ju.android.common.nav.JuNav;
import com.taobao.ju.android.common.widget.JuImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import com.taobao.ju.android.cart.StartCart;

/**
 * The operate banner above the cart, configured by the host's misc data (cartserver/operate-misc.json: a
 * 750 x 100 image that opens http://localhost/sale).
 */
@RunWith(RobolectricTestRunner.class)
public class OperateJobsTest {

    @After
    public void tearDown() {
        // Runs after each test so this test's banner configuration is not left loaded for the
        // tests that follow.
        MiscDataUtil.load(null);
    }

    @Test
    public void theBannerHeadsTheCartAndATapOpensItsUrl() throws Exception {
        MiscDataUtil.load(new File(getClass().getResource("/cartserver/operate-misc.json").toURI()).getPath());
        StartCart.serve("app-cart.json");
        // Cleared after serving and before the screen is built, so the final equality sees only
        // the URL recorded by the banner tap.
        JuNav.RECORDED_URLS.clear();
        JuCartActivity cart = Robolectric.buildActivity(JuCartActivity.class).setup().get();
        // Runs the work posted to the main looper so the rows exist before the first child is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        JuImageView banner = (JuImageView) cart.mRecyclerView.getChildAt(0).findViewById(R.id.cart_operate_image_view);
        assertEquals("http://localhost/img/sale.jpg", banner.getImageUrl());
        assertEquals(100, banner.getHeight());
        banner.performClick();
        assertEquals(Arrays.asList("http://localhost/sale"), JuNav.RECORDED_URLS);
    }
}
