package com.alibaba.android.cart.kit.extra.source;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.service.RequestType;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.SubmitProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * 额外数据描述服务 (source meta).
 * <p>A cross-shop cart is opened from a promotion page whose URL tells where the user came from,
 * e.g. <code>...?cartfrom=...&amp;promotionBusinessId=123</code>. The query parameters of that
 * URL are the source meta: tracking reads "promotionBusinessId" from them, and every cart request
 * of a cross-shop cart carries them as extra parameters so the server answers for the same
 * promotion.
 */
public class SourceMetaService implements SubmitProtocol {

    private final BaseCartCore<?, ?> engine;

    public SourceMetaService(BaseCartCore<?, ?> engine) {
        this.engine = engine;
    }

    /**
     * Only cross-shop carts have a source.
     */
    public boolean support() {
        CartFrom cartFrom = engine.getCartFrom();
        return cartFrom != null && cartFrom.isCrossCartFrom();
    }

    /**
     * Source meta of the page that opened the cart: the query parameters of the data URI of the
     * activity's intent. Empty when the cart was not opened by a URI.
     */
    public Map<String, String> parseSourceMeta(Context context) {
        if (context instanceof Activity && ((Activity) context).getIntent() != null) {
            Uri uri = ((Activity) context).getIntent().getData();
            if (uri != null) {
                return getSourceMeta(uri.toString());
            }
        }
        return new HashMap<>();
    }

    /**
     * Source meta carried by <code>url</code>: its query parameters (the first value of a
     * repeated one). Empty for a null URL or one without a query.
     */
    public Map<String, String> getSourceMeta(String url) {
        Map<String, String> meta = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return meta;
        }
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                meta.put(name, uri.getQueryParameter(name));
            }
        }
        return meta;
    }

    @Override
    public void setSubmitData(JSONObject jsonObject, RequestType requestType) {
        // The source goes in the extra parameters only.
    }

    @Override
    public void setExParamsMap(Map<String, String> params, RequestType requestType) {
        if (params != null && support()) {
            params.putAll(parseSourceMeta(engine.getContext()));
        }
    }
}
