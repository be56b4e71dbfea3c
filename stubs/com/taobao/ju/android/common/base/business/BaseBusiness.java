/*
 * Stand-in for the Ju host's business base (com.taobao.ju.android.common.base.business.BaseBusiness):
 * startRequest sends a Ju request through the mtop stand-in (RemoteBusiness, which answers from the
 * in-process server) and reports to the request's INetListener on the main thread: onUIBefore at once,
 * then onSuccess, or onError for a refusal or a system error (network, traffic limit: see the
 * MtopResponse), then onUITaskEnd. A GenericException thrown by a callback goes to onException.
 */
package com.taobao.ju.android.common.base.business;

import android.content.Context;

import com.taobao.ju.android.common.base.mtopWrapper.INetListener;
import com.taobao.ju.android.common.model.BaseNetRequest;
import com.taobao.ju.android.sdk.exception.GenericException;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class BaseBusiness {

    /**
     * context and listener: the app and the screen this business works for; nothing here needs them,
     * as the replies go to each request's INetListener.
     */
    public BaseBusiness(Context context, IBusinessListener listener) {
    }

    /** requestCode is handed back in every callback; the request itself is the callbacks' pojo. */
    public void startRequest(final int requestCode, final BaseNetRequest request, final INetListener listener,
                             Class<? extends BaseOutDo> outClass) {
        try {
            listener.onUIBefore(requestCode, request);
        } catch (GenericException e) {
            listener.onException(requestCode, request, e);
        }
        RemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSuccess(int requestType, MtopResponse response, BaseOutDo pojo, Object context) {
                try {
                    listener.onSuccess(requestCode, response, pojo, request);
                } catch (GenericException e) {
                    listener.onException(requestCode, request, e);
                }
                end();
            }

            @Override
            public void onError(int requestType, MtopResponse response, Object context) {
                try {
                    listener.onError(requestCode, response, request);
                } catch (GenericException e) {
                    listener.onException(requestCode, request, e);
                }
                end();
            }

            @Override
            public void onSystemError(int requestType, MtopResponse response, Object context) {
                onError(requestType, response, context);
            }

            private void end() {
                try {
                    listener.onUITaskEnd(requestCode, request);
                } catch (GenericException e) {
                    listener.onException(requestCode, request, e);
                }
            }
        }).reqContext(request).startRequest(requestCode, outClass);
    }
}
