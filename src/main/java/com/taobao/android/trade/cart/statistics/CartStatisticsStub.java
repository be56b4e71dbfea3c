/*
 * Declares an empty public class with no fields or methods.
 */
package com.taobao.android.trade.cart.statistics;

public class CartStatisticsStub {
}
