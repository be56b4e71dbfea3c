package com.alibaba.android.cart.kit.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Puts prices into text views. A price is shown as currency symbol + amount; when the price text
 * already starts with the symbol (as the server's price titles do) it is not repeated, so
 * "￥12.50" with symbol "￥" shows "￥12.50" and "12.50" shows "￥12.50" too.
 */
public class PriceRenderer {

    /**
     * Size of the symbol and of the decimals, relative to the integer part.
     */
    static final float MINOR_PART_SIZE = 0.75f;

    private PriceRenderer() {
    }

    /**
     * Current price of an item: symbol and decimals smaller than the integer part.
     */
    public static void renderRealPrice(TextView view, String price, String symbol) {
        view.setText(emphasizeInteger(priceText(price, symbol), symbol));
    }

    /**
     * Original price of an item, struck through.
     */
    public static void renderOriginalPrice(TextView view, String price, String symbol) {
        view.setText(priceText(price, symbol));
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Total of the checked items in the bottom charge bar.
     */
    public static void renderBottomChargePrice(TextView view, String price, String symbol) {
        view.setText(emphasizeInteger(priceText(price, symbol), symbol));
    }

    /**
     * Value of a shop promotion (coupon / bonus) in the promotion list.
     */
    public static void renderPromotionPrice(TextView view, String price, String symbol) {
        view.setText(emphasizeInteger(priceText(price, symbol), symbol));
    }

    static String priceText(String price, String symbol) {
        String amount = price == null ? "" : price;
        if (TextUtils.isEmpty(symbol) || amount.startsWith(symbol)) {
            return amount;
        }
        return symbol + amount;
    }

    /**
     * Shrinks the leading symbol and everything from the decimal point on; the text itself is
     * unchanged.
     */
    private static CharSequence emphasizeInteger(String text, String symbol) {
        SpannableString spannable = new SpannableString(text);
        int symbolEnd = !TextUtils.isEmpty(symbol) && text.startsWith(symbol) ? symbol.length() : 0;
        if (symbolEnd > 0) {
            spannable.setSpan(new RelativeSizeSpan(MINOR_PART_SIZE), 0, symbolEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int dot = text.indexOf('.', symbolEnd);
        if (dot >= 0) {
            spannable.setSpan(new RelativeSizeSpan(MINOR_PART_SIZE), dot, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
