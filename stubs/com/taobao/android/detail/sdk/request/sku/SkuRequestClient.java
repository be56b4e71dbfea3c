/*
 * Stand-in for the detail SDK's SKU request client (com.taobao.android.detail.sdk.request.sku): asks
 * the server, through RemoteBusiness, for the SKUs of an item and hands the answer's data to the
 * listener as a NodeBundleWrapper, or the MtopResponse when the call fails.
 * API mtop.detail.querySku 1.0, parameters id (the item), skuId, areaId; answer data
 * {"itemId", "h5Sku" (true: the SKU is chosen on a web page), "skus": [{"skuId", "title", "price", "stock"}]}.
 */
package com.taobao.android.detail.sdk.request.sku;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.node.NodeBundleWrapper;
import com.taobao.android.detail.sdk.request.MtopRequestListener;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class SkuRequestClient {
    private final SkuRequestParams mParams;
    private final MtopRequestListener<NodeBundleWrapper> mListener;

    /** ttid: the app's channel; the stand-in server does not need it. */
    public SkuRequestClient(SkuRequestParams params, String ttid, MtopRequestListener<NodeBundleWrapper> listener) {
        mParams = params;
        mListener = listener;
    }

    public void execute() {
        Request request = new Request();
        request.id = mParams.itemId;
        if (mParams.params != null) {
            request.skuId = mParams.params.get("skuId");
            request.areaId = mParams.params.get("areaId");
        }
        RemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSuccess(int requestType, MtopResponse response, BaseOutDo pojo, Object requestContext) {
                JSONObject data = pojo == null ? null : JSONObject.parseObject((String) pojo.getData());
                if (data == null) {
                    mListener.onFailure(response);
                } else {
                    mListener.onSuccess(new NodeBundleWrapper(data));
                }
            }

            @Override
            public void onError(int requestType, MtopResponse response, Object requestContext) {
                mListener.onFailure(response);
            }

            @Override
            public void onSystemError(int requestType, MtopResponse response, Object requestContext) {
                mListener.onFailure(response);
            }
        }).startRequest(0, Response.class);
    }

    public static class Request implements IMTOPDataObject {
        private static final String API_NAME = "mtop.detail.querySku";
        private static final String VERSION = "1.0";
        public String id;
        public String skuId;
        public String areaId;
    }

    public static class Response extends BaseOutDo {
        public String data;

        @Override
        public Object getData() {
            return data;
        }
    }
}
