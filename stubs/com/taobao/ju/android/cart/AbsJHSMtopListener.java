/*
 * Stand-in for the Ju host's network listener base (AbsJHSMtopListener, a host library class the cart
 * glue names without its package): a reply reaches onSystemSuccess with the typed response (its
 * parseData done), a refusal or system error onSystemError, which by default tells the user the
 * server's message.
 */
package com.taobao.ju.android.cart;

import android.content.Context;
import android.widget.Toast;

import com.taobao.ju.android.common.base.mtopWrapper.INetListener;
import com.taobao.ju.android.sdk.exception.GenericException;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public abstract class AbsJHSMtopListener implements INetListener {

    protected final Context context;

    public AbsJHSMtopListener(Context context) {
        this.context = context;
    }

    protected abstract void onSystemSuccess(MtopResponse mtopResponse, Object data);

    protected void onSystemError(MtopResponse mtopResponse) {
        Toast.makeText(context, mtopResponse.getInfo(), Toast.LENGTH_SHORT).show();
    }

    /** The replacement caches nothing, so no cached reply comes. */
    protected void onSystemCached(MtopResponse mtopResponse, Object data) {
    }

    @Override
    public void onUIBefore(int requestCode, Object pojo) throws GenericException {
    }

    @Override
    public void onSuccess(int requestCode, MtopResponse response, BaseOutDo outDo, Object pojo) throws GenericException {
        if (outDo != null) {
            outDo.parseData();
        }
        onSystemSuccess(response, outDo);
    }

    @Override
    public void onError(int requestCode, MtopResponse response, Object pojo) throws GenericException {
        onSystemError(response);
    }

    @Override
    public void onException(int requestCode, Object pojo, GenericException e) {
    }

    @Override
    public void onUITaskEnd(int requestCode, Object pojo) throws GenericException {
    }
}
