/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.alibaba.android.cart.kit.protocol.widget;

class ACKWidgetUtil {
}
