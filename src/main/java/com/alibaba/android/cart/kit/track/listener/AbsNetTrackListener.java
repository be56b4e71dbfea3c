/*
 * Defines empty network tracking hooks, so a subclass overrides only the cart requests it wants to
 * record. Each request kind gets a start, a success and an error method. Success methods receive
 * whether the result came from cache, and error methods receive an error code and then a message.
 * Because every body is empty, any hook a subclass leaves alone simply drops its event.
 */
package com.alibaba.android.cart.kit.track.listener;

/**
 * 网络相关的统计监听器(mtop)
 */
public abstract class AbsNetTrackListener {

    public void queryCartStart() {

    }

    /**
     * The isCache flag is handed in unchanged; the default ignores it along with the call itself.
     */
    public void queryCartSuccess(boolean isCache) {

    }

    /**
     * Error hooks take the code first and the message second, and the default reads neither, so
     * null values pass through harmlessly.
     */
    public void queryCartError(String errorCode, String errorMsg) {

    }

    public void addFavoriteStart() {

    }

    public void addFavoriteSuccess(boolean isCache) {

    }

    public void addFavoriteError(String errorCode, String errorMsg) {

    }

    public void addToBagStart() {

    }

    public void addToBagSuccess(boolean isCache) {

    }

    public void addToBagError(String errorCode, String errorMsg) {

    }

    public void checkItemsStart() {

    }

    public void checkItemsSuccess(boolean isCache) {

    }

    public void checkItemsError(String errorCode, String errorMsg) {

    }

    public void deleteItemStart() {

    }

    public void deleteItemSuccess(boolean isCache) {

    }

    public void deleteItemError(String errorCode, String errorMsg) {

    }

    public void deleteInvalidStart() {

    }

    public void deleteInvalidSuccess(boolean isCache) {

    }

    public void deleteInvalidError(String errorCode, String errorMsg) {

    }

    public void editCountStart() {

    }

    public void editCountSuccess(boolean isCache) {

    }

    public void editCountError(String errorCode, String errorMsg) {

    }

    public void editSkuStart() {

    }

    public void editSkuSuccess(boolean isCache) {

    }

    public void editSkuError(String errorCode, String errorMsg) {

    }

    public void unfoldShopBarStart() {
        
    }

    public void unfoldShopBarSuccess(boolean isCache) {
        
    }

    /**
     * Same code-then-message order as the other error hooks, even though its parameters carry an
     * mtop prefix in their names.
     */
    public void unfoldShopBarError(String mtopErrorCode, String mtopErrorMsg) {
        
    }
}
