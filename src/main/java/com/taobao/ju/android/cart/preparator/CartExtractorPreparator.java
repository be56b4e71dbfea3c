/*
 * Reads cart request inputs from the launching Intent and from web cookies: the cart source, the
 * division code, the cart id and a fixed business code. Each Intent-based method falls back to a
 * default when the intent or its data URI is missing, and URI errors are logged through ACKLog
 * rather than thrown.
 */
package com.taobao.ju.android.cart.preparator;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.alibaba.android.cart.kit.core.ICartExtractor;
import com.alibaba.android.cart.kit.protocol.log.ACKLog;
import com.taobao.ju.android.cart.JuCartApp;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CartExtractorPreparator implements ICartExtractor {

    @Override
    public CartFrom extractCartFrom(Intent intent) {
        // The default source depends on a static flag in JuCartApp, which is read on each call.
        CartFrom cartFrom = JuCartApp.changeCartClientToTaoBao ?
                CartFrom.TAOBAO_CLIENT : CartFrom.JHS_CLIENT;
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            try {
                // Either the fixed host or a cartfrom value that matches ignoring case overrides
                // the default source.
                if ("cart.m.tmall.com".equals(uri.getHost()) || "tmall_supermarket".equalsIgnoreCase(uri.getQueryParameter("cartfrom"))) {
                    cartFrom = CartFrom.TSM_NATIVE_TAOBAO;
                }
            } catch (Exception e) {
                ACKLog.d("CartExtractorPreparator", Log.getStackTraceString(e));
            }
        }
        return cartFrom;
    }

    @Override
    public String extractDivisionCode() {
        // 获取cookie用于购物车数据 sm4
        String cookie = CookieManager.getInstance().getCookie(".tmall.com");
        if (!TextUtils.isEmpty(cookie)) {
            // Takes the sm4 value at the start of the cookie or after a semicolon, skipping
            // spaces: x=1; sm4=abc; y=2 gives abc. With no cookie or no sm4 entry the method
            // returns null.
            Pattern p = Pattern.compile("(?:^|;)\\s*sm4=([^;]*)");
            Matcher m = p.matcher(cookie);
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }

    @Override
    public String extractCartID(Intent intent) {
        // Without intent data the result is the empty string; a URI that lacks cart_id yields
        // null.
        String cartID = "";
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            try {
                cartID = uri.getQueryParameter("cart_id");
            } catch (Exception e) {
                ACKLog.d("CartExtractorPreparator", Log.getStackTraceString(e));
            }
        }
        return cartID;
    }

    @Override
    public int extractBizCode() {
        return 97;
    }
}
