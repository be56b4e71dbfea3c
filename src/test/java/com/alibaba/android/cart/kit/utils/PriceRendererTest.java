/*
 * Checks PriceRenderer's text output on a bare TextView: the currency symbol appears once whether
 * or not the given price already starts with it, and the original price gets the strike-through
 * paint flag.
 */
package com.alibaba.android.cart.kit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PriceRendererTest {

    @Test
    public void showsTheSymbolOnceWhetherOrNotThePriceTitleCarriesIt() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());

        // The price "￥12.5" already carries the symbol, so it is not doubled; "8" below has none
        // and gets it prefixed.
        PriceRenderer.renderBottomChargePrice(view, "￥12.5", "￥");
        assertEquals("￥12.5", view.getText().toString());

        PriceRenderer.renderRealPrice(view, "8", "￥");
        assertEquals("￥8", view.getText().toString());
    }

    @Test
    public void strikesTheOriginalPriceThrough() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());

        PriceRenderer.renderOriginalPrice(view, "￥20.00", "￥");

        assertEquals("￥20.00", view.getText().toString());
        // Only the strike-through bit is tested, so other paint flags may be set as well.
        assertTrue((view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }
}
