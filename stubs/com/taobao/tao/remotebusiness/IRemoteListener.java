/*
 * Stand-in for the remote-business listener of the mtop SDK: told of a call's success or refusal.
 */
package com.taobao.tao.remotebusiness;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public interface IRemoteListener extends MtopListener {

    void onSuccess(int requestType, MtopResponse response, BaseOutDo pojo, Object requestContext);

    void onError(int requestType, MtopResponse response, Object requestContext);
}
