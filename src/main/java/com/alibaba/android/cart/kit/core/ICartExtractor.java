package com.alibaba.android.cart.kit.core;

import android.content.Intent;

import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * Interface Application developers can implement to extract cart-related information from provided {@link android.content.Intent} instance.
 */
public interface ICartExtractor {
    /**
     * Abstract method to extract cart-related data from Intent argument.
     *
     * @param intent Intent with a perfect cart data schema.
     * @return Cart-Related data extracted from provided Intent.
     */
    CartFrom extractCartFrom(Intent intent);

    /**
     * Unlike the other two methods, division code and biz code take no Intent.
     */
    String extractDivisionCode();

    String extractCartID(Intent intent);

    int extractBizCode();

    /**
     * Inner used only.
     *
     * @hide
     */
    class DefaultCartExtractor implements ICartExtractor {

        /**
         * Ignores the intent. The other default methods return empty strings and 0, never null.
         */
        @Override
        public CartFrom extractCartFrom(Intent intent) {
            return CartFrom.DEFAULT_CLIENT;
        }

        @Override
        public String extractDivisionCode() {
            return "";
        }

        @Override
        public String extractCartID(Intent intent) {
            return "";
        }

        @Override
        public int extractBizCode() {
            return 0;
        }
    }
}
