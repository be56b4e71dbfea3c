/*
 * Stand-in for the Ju host's network callback (com.taobao.ju.android.common.base.mtopWrapper): called on
 * the main thread; onUIBefore when the request starts, then onSuccess or onError, then onUITaskEnd. A
 * GenericException thrown by onUIBefore/onSuccess/onError is handed to onException.
 */
package com.taobao.ju.android.common.base.mtopWrapper;

import com.taobao.ju.android.sdk.exception.GenericException;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public interface INetListener {

    void onUIBefore(int requestCode, Object pojo) throws GenericException;

    void onSuccess(int requestCode, MtopResponse response, BaseOutDo outDo, Object pojo) throws GenericException;

    void onError(int requestCode, MtopResponse response, Object pojo) throws GenericException;

    void onException(int requestCode, Object pojo, GenericException e);

    void onUITaskEnd(int requestCode, Object pojo) throws GenericException;
}
