/*
 * Package-private class with no members and no behavior.
 */
package com.alibaba.android.cart.kit.protocol.image;

class ImageHelper {
}
