/*
 * Declares an empty package-private class with no members.
 */
package com.alibaba.android.cart.kit.core;

class CartFlags {
}
