package com.taobao.cart.protocol.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * Writes a price into a text view as currency symbol + price. With setPriceTextParam(true, ...)
 * the symbol, the integer part and the decimals get their own sizes (in dp).
 */
public class PriceTextUtils {
    private static boolean sPriceUseDiffSize;
    private static int sMoneySymbolSize;
    private static int sIntegerSize;
    private static int sDecimalSize;

    public static void setPriceTextParam(boolean useDiffSize, int moneySymbolSize, int integerSize, int decimalSize) {
        sPriceUseDiffSize = useDiffSize;
        sMoneySymbolSize = moneySymbolSize;
        sIntegerSize = integerSize;
        sDecimalSize = decimalSize;
    }

    /**
     * The sizes of a title text and its count; no view here shows a title with them, so they are not kept.
     */
    public static void setTitleTextParam(boolean useDiffSize, int textSize, int countSize) {
    }

    /**
     * A price that already starts with the symbol keeps it once.
     */
    public static void setPriceText(TextView textView, String price, String currencySymbol) {
        if (textView == null) {
            return;
        }
        String symbol = currencySymbol == null ? "" : currencySymbol;
        String text = price == null ? "" : price;
        if (!TextUtils.isEmpty(symbol) && text.startsWith(symbol)) {
            text = text.substring(symbol.length());
        }
        if (!sPriceUseDiffSize) {
            textView.setText(symbol + text);
            return;
        }
        SpannableString span = new SpannableString(symbol + text);
        int dot = text.indexOf('.');
        int integerEnd = symbol.length() + (dot < 0 ? text.length() : dot);
        span.setSpan(new AbsoluteSizeSpan(sMoneySymbolSize, true), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(sIntegerSize, true), symbol.length(), integerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(sDecimalSize, true), integerEnd, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
