/*
 * Builds the cart's mtop request objects for querying, deleting, favoriting, adding, updating
 * quantity or SKU, and fetching recommendations. Most builders read shared state from the
 * CartEngine singleton: its SubmitModule turns the chosen components and an ActionType into
 * request parameters, and its ComponentContainer supplies page metadata, the feature JSON and
 * control parameters. Parameter JSON is serialized and, when the container's feature flag "gzip"
 * is true, gzip-compressed and Base64-encoded before it goes into the request's p field. For the
 * first page, query building also copies the ETag into dataMd5, and that ETag decides between GET
 * and POST.
 */
package com.taobao.android.trade.cart.utils;

import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.cart.listener.CartQueryRequest;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.request.RequestOptions;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ActionType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddFavorRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.QueryBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.RecommendRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagSecondaryRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagTertiaryRequest;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.engine.ComponentContainer;
import com.taobao.wireless.trade.mcart.sdk.engine.SubmitModule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class CartRequestBuilder {

    /**
     * Each buildQueryRequest call overwrites these with the name and version of the request it
     * just built; they stay null until the first call.
     */
    public static String API_NAME;
    public static String API_VERSION;

    /**
     * Only paged queries carry a body: page metadata is packed into p together with the feature
     * JSON, and the ETag is attached. Non-paged queries get only the query-type code and
     * refreshCache.
     */
    public static CartQueryRequest buildQueryRequest(CartQueryType queryType, RequestOptions options) {
        CartQueryRequest request = new CartQueryRequest();
        request.extStatus = queryType.code;
        if (options.isPage) {
            request.isPage = options.isPage;
            if (options.NetType != null) request.netType = options.NetType.code;
            JSONObject pageMetaJson = buildPageMetaJson();
            // When the container has no pageMeta, p and feature stay unset, which also keeps the
            // request off the POST path below.
            if (pageMetaJson != null) {
                String payload = JSONObject.toJSONString(pageMetaJson);
                request.p = gzipIfEnabled(payload);
                request.feature = getFeatureJson();
            }

            // Runs even when p was left unset, so an ETag can still go out with a request that has
            // no body.
            applyETagToRequest(request);
        }

        request.refreshCache = (options != null) ? options.refreshCache : false;
        //有请求数据且无ETag时为post请求
        if (request.p != null && request.dataMd5 == null) {
            // For example, page 2 never receives an ETag, so a paged page-2 query with metadata
            // goes out as POST. Page 1 with an eTag in controlParas does not.
            request.isPost = true;
        }

        API_NAME = request.API_NAME;
        API_VERSION = request.VERSION;
        return request;
    }

    /**
     * Returns null when the engine has no SubmitModule or that module yields no parameters for
     * these components, so callers must check before sending; isInvalid selects
     * ActionType.DELETE_INVALID instead of DELETE.
     */
    public static UpdateBagRequest buildDeleteRequest(CartQueryType queryType, List<CartComponent> components, boolean isInvalid) {
        UpdateBagRequest request = new UpdateBagRequest();
        SubmitModule submitModule = CartEngine.getInstance().submitModule;
        if (submitModule == null) return null;
        JSONObject params = submitModule.generateAsyncRequestData(components, (isInvalid ? ActionType.DELETE_INVALID : ActionType.DELETE));
        if (params == null) return null;
        request.extStatus = queryType.code;
        request.p = gzipIfEnabled(JSONObject.toJSONString(params));
        request.feature = getFeatureJson();
        return request;
    }

    /**
     * Unlike the delete builder, a null parameter result still returns a request, with extStatus,
     * p and feature left unset; only a missing SubmitModule yields null. The quantity and SKU
     * builders below behave the same way.
     */
    public static AddFavorRequest buildAddFavorRequest(CartQueryType queryType, List<CartComponent> components) {
        AddFavorRequest request = new AddFavorRequest();
        SubmitModule submitModule = CartEngine.getInstance().submitModule;
        if (submitModule == null) return null;
        JSONObject params = submitModule.generateAsyncRequestData(components, ActionType.ADD_FAVORITE);
        if (params != null) {
            request.extStatus = queryType.code;
            request.p = gzipIfEnabled(JSONObject.toJSONString(params));
            request.feature = getFeatureJson();
        }
        return request;
    }

    public static AddBagRequest buildAddBagRequest(String itemId, String skuId, long buyCount, String extParams) {
        AddBagRequest request = new AddBagRequest();
        request.itemId = itemId;
        request.skuId = skuId;
        request.quantity = buyCount;
        request.exParams = extParams;
        request.feature = getFeatureJson();
        return request;
    }

    public static UpdateBagSecondaryRequest buildUpdateQuantityRequest(CartQueryType queryType, List<CartComponent> components) {
        UpdateBagSecondaryRequest request = new UpdateBagSecondaryRequest();
        SubmitModule submitModule = CartEngine.getInstance().submitModule;
        if (submitModule == null) return null;
        JSONObject params = submitModule.generateAsyncRequestData(components, ActionType.UPDATE_QUANTITY);
        if (params != null) {
            request.extStatus = queryType.code;
            request.p = gzipIfEnabled(JSONObject.toJSONString(params));
            request.feature = getFeatureJson();
        }
        return request;
    }

    public static UpdateBagTertiaryRequest buildUpdateSKUsRequest(CartQueryType queryType, List<CartComponent> components) {
        UpdateBagTertiaryRequest request = new UpdateBagTertiaryRequest();
        SubmitModule submitModule = CartEngine.getInstance().submitModule;
        if (submitModule == null) return null;
        JSONObject params = submitModule.generateAsyncRequestData(components, ActionType.UPDATE_SKU);
        if (params != null) {
            request.extStatus = queryType.code;
            request.p = gzipIfEnabled(JSONObject.toJSONString(params));
            request.feature = getFeatureJson();
        }
        return request;
    }

    public static RecommendRequest buildGetRecommendItemsRequest(long appId, HashMap<String, String> params) {
        RecommendRequest request = new RecommendRequest();
        request.appId = appId;
        request.params = params;
        return request;
    }

    /**
     * Produces {operate:{query:[]}, hierarchy:{structure}, pageMeta} from the container, or null
     * when the container or its pageMeta is missing.
     */
    private static JSONObject buildPageMetaJson() {
        JSONObject json = null;
        ComponentContainer context = CartEngine.getInstance().context;
        if (context != null && context.pageMeta != null) {
            json = new JSONObject();
            JSONObject operate = new JSONObject();
            operate.put("query", new JSONArray());
            json.put("operate", operate);
            JSONObject hierarchy = new JSONObject();
            hierarchy.put("structure", context.structure);
            json.put("hierarchy", hierarchy);
            json.put("pageMeta", context.pageMeta);
        }
        return json;
    }

    private static boolean isGzipEnabled() {
        boolean enable = false;
        ComponentContainer context = CartEngine.getInstance().context;
        if (context != null) {
            JSONObject featureJson = context.feature;
            if (featureJson != null) {
                // getBooleanValue treats a missing or null "gzip" key as false, so compression
                // happens only when the feature JSON turns it on.
                enable = featureJson.getBooleanValue("gzip");
            }
        }
        return enable;
    }

    private static String getFeatureJson() {
        String strJson = "";
        ComponentContainer context = CartEngine.getInstance().context;
        if (context != null) {
            JSONObject featureJson = context.feature;
            if (featureJson != null) {
                strJson = JSONObject.toJSONString(featureJson);
            }
        }
        return strJson;
    }

    private static String gzipIfEnabled(String payload) {
        if (isGzipEnabled()) {
            return gzipEncode(payload);
        }
        return payload;
    }

    private static String gzipEncode(String payload) {
        String ret = null;
        if (payload == null || payload.isEmpty()) {
            return "";
        }
        ByteArrayOutputStream byteOutStr = new ByteArrayOutputStream(payload.length());
        GZIPOutputStream gzipStr = null;
        try {
            gzipStr = new GZIPOutputStream(byteOutStr);
            gzipStr.write(payload.getBytes("utf-8"));
        } catch (IOException e) {
            ret = payload;
        } finally {
            if (null != gzipStr) try {
                // Closing finishes the gzip stream and writes its trailer, so the bytes are read
                // only after close. A failure here or during write sets ret to the uncompressed
                // payload, which is then returned unchanged.
                gzipStr.close();
            } catch (IOException e) {
                // 压缩未完成时返回原始数据
                ret = payload;
            }
        }
        // Base64.DEFAULT inserts line breaks into long output, so the encoded p can contain
        // newlines.
        if (ret == null)
            ret = Base64.encodeToString(byteOutStr.toByteArray(), Base64.DEFAULT);
        try {
            byteOutStr.close();
        } catch (IOException e) {
        }
        return ret;
    }

    private static void applyETagToRequest(QueryBagRequest request) {
        ComponentContainer context = CartEngine.getInstance().context;
        // getInteger returning null tells a missing pageNo apart from a zero one. Only an explicit
        // page 1 takes the eTag from controlParas, and if that is absent dataMd5 stays null.
        if (context != null && context.pageMeta != null && context.pageMeta.getInteger("pageNo") != null) {
            if (context.pageMeta.getIntValue("pageNo") == 1) {
                JSONObject controlParas = context.controlParas;
                if (controlParas != null) request.dataMd5 = controlParas.getString("eTag");
            }
        }
    }
}
