/*
 * Dispatches one cart operation to a module class chosen by an integer type fixed at construction.
 * Each request call builds a new module with the shared engine and listener, then passes the
 * argument to that module's prepare method, cast to the type it takes. destroy clears the
 * listener, so modules built by later request calls receive null.
 */
package com.alibaba.android.cart.kit.module;

import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FoldingBarComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

import java.util.HashMap;
import java.util.List;

/**
 * module wrapper class
 */
public class CartModuleWrapper {

    // module type
    private int mModuleType;

    /**
     * Passed to every module that request creates; destroy sets it to null.
     */
    private AbsCartModule.CartTradeModuleListener mCartTradeModuleListener;

    // engine ref
    private AbsCartEngine<? extends ICartAdapter, ? extends ICartAdapterView<?>> mEngine;

    /**
     * All three values are stored as given, with no null checks; moduleType must match a case in
     * request for any work to happen.
     */
    public CartModuleWrapper(AbsCartEngine<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine,
                             int moduleType,
                             AbsCartModule.CartTradeModuleListener cartTradeModuleListener) {
        mModuleType = moduleType;
        mCartTradeModuleListener = cartTradeModuleListener;
        mEngine = engine;
    }

    /**
     * obj must match the cast of the chosen case: a List for 702, 707, 703 and 709, an
     * ItemComponent for 704 and 706, a FoldingBarComponent for 710, and a HashMap for 708; any
     * other type throws ClassCastException, while null passes through to prepare.
     */
    public void request(Object obj) {
        switch (mModuleType) {
            case 702:
                DeleteItemModule deleteItemModule = new DeleteItemModule(mEngine, mCartTradeModuleListener);
                deleteItemModule.prepare((List) obj);
                break;
            case 707:
                DeleteInvalidModule deleteInvalidModule = new DeleteInvalidModule(mEngine, mCartTradeModuleListener);
                deleteInvalidModule.prepare((List) obj);
                break;
            case 703:
                AddFavoriteModule addFavoriteModule = new AddFavoriteModule(mEngine, mCartTradeModuleListener);
                addFavoriteModule.prepare((List) obj);
                break;
            case 704:
                EditCountModule editCountModule = new EditCountModule(mEngine, mCartTradeModuleListener);
                editCountModule.prepare((ItemComponent) obj);
                break;
            case 706:
                EditSkuModule editSkuModule = new EditSkuModule(mEngine, mCartTradeModuleListener);
                editSkuModule.prepare((ItemComponent) obj);
                break;
            case 709:
                CheckItemsModule checkItemsModule = new CheckItemsModule(mEngine, mCartTradeModuleListener);
                checkItemsModule.prepare((List) obj);
                break;
            case 710:
                UnfoldShopModule submitModule = new UnfoldShopModule(mEngine, mCartTradeModuleListener);
                submitModule.prepare((FoldingBarComponent) obj);
                break;
            case 708:
                AddToBagModule addToBagModule = new AddToBagModule(mEngine, mCartTradeModuleListener);
                addToBagModule.prepare((HashMap) obj);
                break;
            // Any other type value ignores obj and creates no module.
            default:
                break;
        }
    }

    /**
     * Only the listener is released; the engine and type stay, so request still works afterwards
     * but hands modules a null listener.
     */
    public void destroy() {
        mCartTradeModuleListener = null;
    }
}
