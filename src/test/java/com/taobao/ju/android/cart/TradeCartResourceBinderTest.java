package com.taobao.ju.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taobao.android.trade.cart.uikit.extend.feature.view.TUrlImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TradeCartResourceBinderTest {

    @Test
    public void bindsTheTradeCartTablesToTheAppResourcesByName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CartResourceBinder.bind(context);

        // each name that the trade-cart screen's code takes from its R has its resource
        for (Class<?> table : com.taobao.android.trade.cart.R.class.getClasses()) {
            for (Field field : table.getFields()) {
                assertNotEquals(table.getSimpleName() + "." + field.getName(), 0, field.getInt(null));
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = inflater.inflate(com.taobao.android.trade.cart.R.layout.cart4_list_goods_item, null);
        assertTrue(row.findViewById(com.taobao.android.trade.cart.R.id.goods_check) instanceof CheckBox);
        assertTrue(row.findViewById(com.taobao.android.trade.cart.CartResources.ViewIds.iv_cart_goods_icon)
                instanceof TUrlImageView);
        assertEquals("提示", context.getString(com.taobao.android.trade.cart.CartResources.StringIds.cart_tip_title));

        View errorPage = inflater.inflate(CartResources.LayoutRes.jhs_frag_errorpage, null);
        assertTrue(errorPage.findViewById(CartResources.ViewIdRes.jhs_btn_action) instanceof Button);
        // the Ju title keeps JuCartFragment's pinned numbers
        View title = inflater.inflate(CartResources.LayoutRes.jhs_cart_actionbar_for_kitkat, null);
        assertTrue(title.findViewById(R.id.text_view_count_down) instanceof TextView);

        // a name the app has no resource for is 0, not its old number in the kit's package
        assertEquals(0, com.taobao.android.trade.cart.CartResources.LayoutIds.alert_dialog);
    }
}
