/*
 * Each cart event callback overridden here has an empty body, so calling one has no effect and its
 * View and item id arguments are ignored. The class is abstract even though it declares no
 * abstract methods, so it can only be used through a subclass. Such a subclass overrides just the
 * events it reports and inherits the silent behaviour for the rest.
 */
package com.taobao.android.trade.cart.statistics;

import android.view.View;

/**
 * <p>
 *     购物车事件统计的空实现，子类按需覆盖需要统计的事件.
 * </p>
 */

public abstract class CartEventStatisticsAdapter implements CartEventStatistics {
    @Override
    public void clickGoToSku(View view) {

    }

    @Override
    public void clickGoToSkuFromRecommend(View view) {

    }

    @Override
    public void clickGoToInvalidRecommend(View view) {

    }

    /**
     * The varargs itemId may arrive as a zero-length array; this no-op does not read it.
     */
    @Override
    public void recommendAddCartSuccess(View view, String... itemId) {

    }

    @Override
    public void recommendSeeMore(View view) {

    }

    @Override
    public void clickGoToDetailFromRecommend(View view) {

    }

    @Override
    public void clickDeleteItem(View view, String itemId) {

    }

    @Override
    public void clickDeleteItemInEdit(View view, String itemId) {

    }

    @Override
    public void clickToFavorAllChecked(View view) {

    }

    @Override
    public void chargeBusinessMutex(View view) {

    }

    /**
     * The page enter and leave callbacks take no View, unlike the click callbacks above.
     */
    @Override
    public void enterCartPage() {

    }

    @Override
    public void leaveCartPage() {

    }

    @Override
    public void clickGoToShopPromotion(View view) {

    }
}
