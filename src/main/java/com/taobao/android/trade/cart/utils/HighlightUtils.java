package com.taobao.android.trade.cart.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alibaba.android.cart.kit.utils.PriceRenderer;

import java.util.List;

/**
 * Texts with highlighted parts: a price whose cents are smaller, key words in a colour.
 */
public class HighlightUtils {

    /**
     * "￥12.50": the part from the decimal point on is drawn at 3/4 size.
     */
    public static void setPriceText(TextView textView, String price) {
        if (textView == null || price == null) {
            return;
        }
        PriceRenderer.renderRealPrice(textView, price, null);
    }

    /**
     * Shows text with each occurrence of each key word in the given colour.
     */
    public static void setKeyWordsColor(TextView textView, String text, List<String> keyWords, int color) {
        if (textView == null || text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        if (keyWords != null) {
            for (String word : keyWords) {
                if (word == null || word.length() == 0) {
                    continue;
                }
                for (int start = text.indexOf(word); start >= 0; start = text.indexOf(word, start + word.length())) {
                    spannable.setSpan(new ForegroundColorSpan(color), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(spannable);
    }
}
