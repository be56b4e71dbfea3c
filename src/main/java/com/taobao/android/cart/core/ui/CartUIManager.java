package com.taobao.android.cart.core.ui;

import android.app.Activity;
import android.util.SparseArray;

import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.alibaba.android.cart.kit.model.CartShopData;
import com.taobao.android.cart.core.business.CartRequestOperate;
import com.taobao.android.cart.core.cartmodule.CartAddFavoritModule;
import com.taobao.android.cart.core.cartmodule.CartAddToBagModule;
import com.taobao.android.cart.core.cartmodule.CartCheckItemsModule;
import com.taobao.android.cart.core.cartmodule.CartDeleteInvalidModule;
import com.taobao.android.cart.core.cartmodule.CartDeleteItemModule;
import com.taobao.android.cart.core.cartmodule.CartEditCountModule;
import com.taobao.android.cart.core.cartmodule.CartEditSkuModule;
import com.taobao.android.cart.core.cartmodule.CartModule;
import com.taobao.android.cart.core.cartmodule.ListCartModule;
import com.taobao.android.cart.core.core.CartCore;
import com.taobao.android.cart.core.core.CartGlobalCore;
import com.taobao.android.cart.core.viewmanager.CartViewManager;
import com.taobao.cart.protocol.event.ViewEventInterface;
import com.taobao.cart.protocol.global.CartFromPage;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartStructureData;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * The list cart's screen: holds its request modules by code (701 query ... 709 check), listens to
 * all of them, and after each answer builds the rows (a shop row, then its goods rows) from the
 * cart of CartEngine.getInstance() and shows them in the list and the bottom bar.
 */
public class CartUIManager extends CartModule.CartTradeModuleListener {
    private final SparseArray<CartModule> mCartModules = new SparseArray<CartModule>();
    private final CartExtraConfig mCartExtraConfig = new CartExtraConfig();
    private final BaseCartListViewManager mListViewManager;
    private final CartViewManager mBottomView;
    private List<CartComponent> mListData = new ArrayList<CartComponent>();
    private List<CartComponent> mFooterData = new ArrayList<CartComponent>();

    public CartUIManager(Activity activity, CartRequestOperate requestOperate, BaseCartListViewManager listViewManager, CartViewManager bottomView) {
        mListViewManager = listViewManager;
        mBottomView = bottomView;
        addCartModule(701, new ListCartModule(activity, requestOperate));
        addCartModule(702, new CartDeleteItemModule(activity, requestOperate));
        addCartModule(703, new CartAddFavoritModule(activity, requestOperate));
        addCartModule(704, new CartEditCountModule(activity, requestOperate));
        addCartModule(706, new CartEditSkuModule(activity, requestOperate));
        addCartModule(707, new CartDeleteInvalidModule(activity, requestOperate));
        addCartModule(708, new CartAddToBagModule(activity, requestOperate));
        addCartModule(709, new CartCheckItemsModule(activity, requestOperate));
        CartGlobalCore.getInstance().setCartUIManager(this);
    }

    private void addCartModule(int bizCode, CartModule module) {
        module.setCartTradeModuleListener(this);
        mCartModules.put(bizCode, module);
    }

    public CartModule getCartModule(int bizCode) {
        return mCartModules.get(bizCode);
    }

    public ViewEventInterface getViewEvent() {
        return CartCore.getInstance().getViewEvent();
    }

    public CartFromPage getCartFromPage() {
        return CartGlobalCore.getInstance().cartFromPage;
    }

    public CartExtraConfig getCartExtraConfig() {
        return mCartExtraConfig;
    }

    public void onForceRefresh() {
        mListViewManager.onForceRefresh();
    }

    /**
     * The rows of the cart held now: each shop, then its goods (the last goods of a shop knows it).
     */
    public List<CartComponent> buildListData() {
        List<CartComponent> rows = new ArrayList<CartComponent>();
        CartFrom cartFrom = CartEngine.getInstance().getCartFrom();
        CartStructureData structure = CartEngine.getInstance().getCartStructureData();
        mFooterData = structure != null ? structure.getFooter() : new ArrayList<CartComponent>();
        if (structure != null) {
            CartGoodsComponent lastGoods = null;
            for (CartComponent component : structure.getBody()) {
                if (component instanceof ShopComponent) {
                    if (lastGoods != null) {
                        lastGoods.setIsLastOne(true);
                    }
                    lastGoods = null;
                    CartShopData shop = new CartShopData(cartFrom);
                    shop.setShopComponent((ShopComponent) component);
                    rows.add(shop);
                } else if (component instanceof ItemComponent) {
                    lastGoods = new CartGoodsComponent(cartFrom);
                    lastGoods.setItemComponent((ItemComponent) component);
                    rows.add(lastGoods);
                }
            }
            if (lastGoods != null) {
                lastGoods.setIsLastOne(true);
            }
        }
        mListData = rows;
        return rows;
    }

    /**
     * Shows the rows last built in the list and the footer in the bottom bar; refreshDone ends the
     * list's pull, and pulling up stops at the last page.
     */
    public void updateUI(boolean refreshDone) {
        mListViewManager.setData(mListData);
        if (mBottomView != null) {
            mBottomView.setData(mFooterData);
        }
        if (refreshDone) {
            mListViewManager.onPullRefreshComplete();
            mListViewManager.setUpRefreshFinish(CartEngine.getInstance().isEndPage());
        }
    }

    /**
     * An added item (708) is shown by querying the cart again.
     */
    @Override
    public void onSuccessExt(int bizCode, MtopResponse response, BaseOutDo outDo, Object source, BagListResult result) {
        if (bizCode == 708) {
            getCartModule(701).doRequest(true);
            return;
        }
        buildListData();
        updateUI(true);
    }

    /**
     * A refused change was rolled back by its module: the rows show the cart as it is again.
     */
    @Override
    public void onErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError error) {
        buildListData();
        updateUI(true);
    }

    @Override
    public void onSystemErrorExt(int bizCode, MtopResponse response, Object source, CartServiceError error) {
        onErrorExt(bizCode, response, source, error);
    }

    @Override
    public void onDoOperate(CartModule module) {
    }

    @Override
    public void onSuccessBefore(int bizCode, MtopResponse response, BaseOutDo outDo, Object source) {
    }

    @Override
    public void onCachedBefore(MtopCacheEvent event, BaseOutDo outDo, Object source) {
    }

    @Override
    public void onCachedExt(MtopCacheEvent event, BaseOutDo outDo, Object source, BagListResult result) {
    }

    /**
     * Settings of the screen beside the cart: the URL that the bar's share button shares (none
     * unless the host gives one).
     */
    public static class CartExtraConfig {
        public String cartShareUrl;

        public String getCartShareUrl() {
            return cartShareUrl;
        }
    }
}
