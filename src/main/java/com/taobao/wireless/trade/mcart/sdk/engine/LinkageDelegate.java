package com.taobao.wireless.trade.mcart.sdk.engine;

/**
 * Sends local changes (a new quantity) on to the server; set on the CartEngine by the host.
 */
public interface LinkageDelegate {

    void respondToLinkage(LinkageAction linkage);
}
