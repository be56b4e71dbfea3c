/*
 * Base class for callbacks around cart operations. Each operation has its own group of three
 * hooks: query, add to favorites, add to bag, check items, delete, delete invalid, edit count,
 * edit SKU and unfold shop bar. In each group, Start takes no arguments, Success takes an isFirst
 * flag and Error takes an error code and message. Every body is empty, so a subclass overrides
 * just the operations it tracks. The class is abstract but declares no abstract methods, so it
 * must be extended even though an empty subclass works.
 */
package com.alibaba.android.cart.kit.track.listener;

/**
 * 关于购物车的回调
 */
public abstract class OperationListener {

    /********************
     * query cart method
     ********************/
    public void queryCartStart(){}

    /**
     * Every Success hook takes the same isFirst flag, including those for operations other than
     * the query.
     */
    public void queryCartSuccess(boolean isFirst){}

    /**
     * Error hooks receive two strings rather than a response object, so an override sees only the
     * code and the message.
     */
    public void queryCartError(String errorCode, String errorMsg){}

    /********************
     * add favorite method
     ********************/
    public void addFavoriteStart(){}

    public void addFavoriteSuccess(boolean isFirst){}

    public void addFavoriteError(String errorCode, String errorMsg){}

    /********************
     * add to bag method
     ********************/
    public void addToBagStart(){}

    public void addToBagSuccess(boolean isFirst){}

    public void addToBagError(String errorCode, String errorMsg){}

    /********************
     * check item method
     ********************/
    public void checkItemsStart(){}

    public void checkItemsSuccess(boolean isFirst){}

    public void checkItemsError(String errorCode, String errorMsg){}

    /********************
     * delete item method
     ********************/
    public void deleteItemStart(){}

    public void deleteItemSuccess(boolean isFirst){}

    public void deleteItemError(String errorCode, String errorMsg){}

    /********************
     * delete in-valid
     ********************/
    public void deleteInvalidStart(){}
    /**
     * The delete-invalid hooks are separate from deleteItem, so overriding one group leaves the
     * other as a no-op.
     */
    public void deleteInvalidSuccess(boolean isFirst){}
    public void deleteInvalidError(String errorCode, String errorMsg){}

    /********************
     * edit count method
     ********************/
    public void editCountStart(){}
    public void editCountSuccess(boolean isFirst){}
    public void editCountError(String errorCode, String errorMsg){}


    /********************
     * edit Sku method
     ********************/
    public void editSkuStart(){}
    /**
     * SKU edits have their own group, apart from count edits, though both groups share the same
     * three signatures.
     */
    public void editSkuSuccess(boolean isFirst){}
    public void editSkuError(String errorCode, String errorMsg){}

    /********************
     * unfold Bar method
     ********************/
    public void unfoldShopBarStart(){}
    /**
     * Like every Success hook, this one returns nothing, so an override cannot signal a problem
     * back through it.
     */
    public void unfoldShopBarSuccess(boolean isFirst){}
    public void unfoldShopBarError(String errorCode, String errorMsg){}

}
