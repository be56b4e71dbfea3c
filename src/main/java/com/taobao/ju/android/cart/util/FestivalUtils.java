package com.taobao.ju.android.cart.util;

import com.taobao.wireless.trade.mcart.sdk.co.biz.CountDownInfo;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

/**
 * A festival (双11) is on while the cart's answer gives a count-down that is not closed.
 */
public class FestivalUtils {
    public static boolean isFestival() {
        CountDownInfo info = CartEngine.getInstance().getDouble11CounDownInfo();
        return info != null && !info.closeCountDown && !info.getCountDownInfo().isEmpty();
    }
}
