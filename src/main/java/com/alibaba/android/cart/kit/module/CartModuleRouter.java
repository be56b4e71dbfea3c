/*
 * Routes one cart request to a module chosen by the scene code fixed at construction. Each request
 * call builds a fresh module from the shared cart core and listener. It casts the untyped data to
 * whatever that module's prepare takes: a List, a HashMap, an ItemComponent or a ShopComponent2.
 * destroy clears the listener, so any module built by a later request receives null as its
 * listener.
 */
package com.alibaba.android.cart.kit.module;

import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent2;

import java.util.HashMap;
import java.util.List;

public class CartModuleRouter {
    private BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cart;
    private int scene;
    private AbsCartModule.CartTradeModuleListener listener;

    public CartModuleRouter(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cart, int scene, AbsCartModule.CartTradeModuleListener l) {
        this.scene = scene;
        this.listener = l;
        this.cart = cart;
    }

    /**
     * A scene with no matching case does nothing. Data of the wrong runtime type for the chosen
     * case fails with a ClassCastException at the cast. Because every call builds a new module, no
     * module state carries from one request to the next.
     */
    public void request(Object data) {
        switch (scene) {
            case 709: {
                new CheckItemsModule(cart, listener)
                        .prepare((List) data);
                break;
            }

            case 707: {
                new DeleteInvalidModule(cart, listener)
                        .prepare((List) data);
                break;
            }

            case 703: {
                new AddFavoriteModule(cart, listener)
                        .prepare((List) data);
                break;
            }

            case 708: {
                new AddToBagModule(cart, listener)
                        .prepare((HashMap) data);
                break;
            }

            case 702: {
                new DeleteItemModule(cart, listener)
                        .prepare((List) data);
                break;
            }

            case 706: {
                new EditSkuModule(cart, listener)
                        .prepare((ItemComponent) data);
                break;
            }

            case 704: {
                new EditCountModule(cart, listener)
                        .prepare((ItemComponent) data);
                break;
            }

            case 710: {
                new UnfoldShopModule(cart, listener)
                        .prepare((ShopComponent2) data);
                break;
            }
        }
    }

    /**
     * Modules already created keep the listener they were given; only modules built by later
     * request calls get null.
     */
    public void destroy() {
        listener = null;
    }

}
