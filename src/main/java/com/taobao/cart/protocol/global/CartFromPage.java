package com.taobao.cart.protocol.global;

/**
 * The page that shows the list cart; the TMALL_SUPERMARKET page hides some parts (weight, shop
 * promotions) and shows the supermarket discount in the bottom bar.
 */
public enum CartFromPage {
    TAOBAO,
    TMALL_SUPERMARKET
}
