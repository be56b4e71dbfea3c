/*
 * Tests the Ju bottom charge bar holder inside a ListCartHost activity. setUp serves the fixture,
 * clears the manager of the engine's channel, inflates the holder's view into the activity content
 * and binds the engine's current footer. The tests click check-all or charge, then read the events
 * the host recorded, the bar's texts and the latest toast.
 */
package com.taobao.android.cart.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.taobao.ju.android.cart.JuCartApp;
import com.taobao.ju.android.cart.StartCart;
import com.taobao.ju.android.cart.ui.CartBottomChargeViewHolderExt;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;



/**
 * The Ju bottom bar as a holder (CartBottomChargeViewHolderExt) on ListCartHost's screen, as a host
 * shows it: made in the activity's content, given the cart's footer (data: cartserver/listcart-ui.json,
 * Green tea checked, at most 2 lines charged at once).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuCartApp.class)
public class ListCartBottomBarTest {

    private ListCartHost host;
    private CartBottomChargeViewHolderExt holder;
    private View bar;

    @Before
    public void setUp() throws Exception {
        StartCart.serve("listcart-ui.json");
        CartManager.getInstance(CartEngine.getInstance().getCartFrom()).cleanData();
        host = new ListCartHost();
        ViewGroup parent = (ViewGroup) host.activity.findViewById(android.R.id.content);
        holder = new CartBottomChargeViewHolderExt(host.activity, parent);
        bar = holder.makeView(parent);
        parent.addView(bar);
        // The holder shows what setComponentList last handed it, so after the cart changes a test
        // binds the footer again.
        holder.setComponentList(CartEngine.getInstance().getCartStructureData().getFooter());
    }

    @Test
    public void checkAllFlipsTheFooter() {
        bar.findViewById(R.id.textview_cart_check_all).performClick();
        ListCartHost.idle();
        holder.setComponentList(CartEngine.getInstance().getCartStructureData().getFooter());

        // Check-all posts one event (20024); after rebinding, all three lines are checked, so the
        // texts begin with the checked mark and read "结算(3)".
        assertEquals("[20024]", host.events.toString());
        String texts = StartCart.texts(bar);
        assertTrue(texts, texts.startsWith("[x]") && texts.contains("结算(3)"));
    }

    @Test
    public void chargeGivesTheCheckedItemsOrTheMaxToast() {
        View charge = bar.findViewById(R.id.button_cart_charge);
        // With only Green tea checked, the click posts event 20010, and charge returns the checked
        // items, first of them 9001.
        charge.performClick();

        assertEquals("[20010]", host.events.toString());
        assertEquals("9001", holder.charge(charge).get(0).getCartId());

        bar.findViewById(R.id.textview_cart_check_all).performClick();
        ListCartHost.idle();

        // After check-all, three lines exceed the limit of 2, so charge returns null and shows the
        // max toast.
        assertNull(holder.charge(charge));
        assertEquals("最多只能同时结算2件宝贝", ShadowToast.getTextOfLatestToast());
    }
}
