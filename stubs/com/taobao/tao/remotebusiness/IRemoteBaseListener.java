/*
 * Stand-in for the remote-business listener of the mtop SDK that also hears of system errors
 * (retCode FAIL_SYS_*: network, traffic limit, unknown API).
 */
package com.taobao.tao.remotebusiness;

import mtopsdk.mtop.domain.MtopResponse;

public interface IRemoteBaseListener extends IRemoteListener {

    void onSystemError(int requestType, MtopResponse response, Object requestContext);
}
