/*
 * Runs the list cart the way a host would and prints the result. It builds a CartBusiness with a
 * ttid, sets CartCore's view event listener and, when a cart.add.item property is given, first
 * adds one of that item. It then queries the first page and each further page until the manager
 * reports the end page, and prints every shop, line and the footer totals. Each request completes
 * only after the main looper is idled; failed requests are printed by Printer.
 */
package com.taobao.android.cart.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.taobao.android.cart.core.business.AddBagRequest;
import com.taobao.android.cart.core.business.CartBusiness;
import com.taobao.android.cart.core.business.ICartBusinessAdapter;
import com.taobao.android.cart.core.cartmodule.CartAddToBagModule;
import com.taobao.android.cart.core.cartmodule.CartModule;
import com.taobao.android.cart.core.cartmodule.ListCartModule;
import com.taobao.android.cart.core.core.CartCore;
import com.taobao.cart.protocol.event.ViewEventInterface;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * The list cart's example (README, "Start"), not a test: the host's part of the cart.core modules.
 * An activity hands its CartBusiness to the modules, sets the view of CartCore, loads every page of
 * the cart from the cart server replacement with ListCartModule and prints it; with
 * -Dcart.add.item=ITEMID it first adds one of that item with CartAddToBagModule.
 * mvn -q test -Dtest=ListCartExample [-Dcart.server.data=/path/to/cart.json] [-Dcart.add.item=5004]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListCartExample {

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getTtid is the only adapter method overridden.
        CartBusiness business = new CartBusiness(activity, new ICartBusinessAdapter() {
            @Override
            public String getTtid() {
                return "list-cart-example";
            }
        });
        // Every view event the core raises is printed by its id.
        CartCore.getInstance().setViewEvent(new ViewEventInterface() {
            @Override
            public void onViewOperator(View view, int eventId, Object obj) {
                System.out.println("view event " + eventId);
            }
        });

        // Without the property the add step is skipped and only the cart is queried.
        String itemId = System.getProperty("cart.add.item");
        if (itemId != null) {
            CartAddToBagModule addToBag = new CartAddToBagModule(activity, business);
            addToBag.setCartTradeModuleListener(new Printer());
            AddBagRequest request = new AddBagRequest();
            request.mItemId = itemId;
            request.mNum = 1;
            addToBag.doRequest(request);
            // Idling here completes the add before the first query starts, so the added line can
            // appear in the listing.
            idle();
        }

        ListCartModule query = new ListCartModule(activity, business);
        query.setCartTradeModuleListener(new Printer());
        CartManager manager = CartManager.getInstance(CartEngine.getInstance().getCartFrom());
        // doRequest(true) starts the listing; each doRequest(false) below asks for a further page
        // while the manager reports more.
        query.doRequest(true);
        idle();
        // The loop also stops once there is no structure data, so a query that leaves none ends
        // the paging.
        while (!manager.isEndPage() && manager.getCartStructureData() != null) {
            query.doRequest(false);
            idle();
        }
        if (manager.getCartStructureData() == null) {
            return;
        }
        for (CartComponent component : manager.getCartStructureData().getBody()) {
            if (component instanceof ShopComponent) {
                System.out.println(((ShopComponent) component).getTitle());
            } else if (component instanceof ItemComponent) {
                ItemComponent item = (ItemComponent) component;
                // Each line prints its check mark, title, sku title when non-empty, quantity and
                // current price; the price is divided by 100, so 1000 prints 10.0. Invalid lines
                // also print their code message.
                System.out.println("  " + (item.isChecked() ? "[x] " : "[ ] ") + item.getTitle()
                        + (item.getSku() != null && !TextUtils.isEmpty(item.getSku().getTitle()) ? " (" + item.getSku().getTitle() + ")" : "")
                        + " x" + item.getItemQuantity().getQuantity() + "  " + item.getItemPay().getNow() / 100.0
                        + (item.isValid() ? "" : "  invalid: " + item.getCodeMsg()));
            }
        }
        FooterComponent footer = CartEngine.getInstance().getFooterComponent();
        // The footer's checked-line count and its total price, divided by 100 like the line
        // prices.
        System.out.println("checked: " + footer.getQuantity().getValue() + ", total " + footer.getPay().getPrice() / 100.0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's module listener: prints what failed. */
    static class Printer extends CartModule.CartTradeModuleListener {
        @Override
        public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError error) {
            // System errors are printed the same way as business errors; the success and cache
            // callbacks below do nothing.
            onErrorExt(bizCode, response, source, error);
        }

        @Override
        public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError error) {
            System.out.println("request " + bizCode + " failed: " + error.getErrorCode() + " " + error.getErrorMessage());
        }

        @Override
        public void onDoOperate(CartModule module) {
        }

        @Override
        public void onSuccessBefore(int bizCode, MtopResponse response, BaseOutDo outDo, Object source) {
        }

        @Override
        public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo outDo, Object source, BagListResult result) {
        }

        @Override
        public void onCachedBefore(MtopCacheEvent event, BaseOutDo outDo, Object source) {
        }

        @Override
        public void onCachedExt(MtopCacheEvent event, BaseOutDo outDo, Object source, BagListResult result) {
        }
    }
}
