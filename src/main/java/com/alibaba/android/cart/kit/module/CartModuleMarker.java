/*
 * An empty package-private class with no members or behaviour.
 */
package com.alibaba.android.cart.kit.module;

class CartModuleMarker {
}
