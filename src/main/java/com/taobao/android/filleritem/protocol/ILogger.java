package com.taobao.android.filleritem.protocol;

import com.alibaba.android.cart.kit.protocol.log.IACKLogger;

/**
 * The host's logger, handed in through Tools.logger(); CartLog writes to it. The same levels as the cart
 * kit's logger, so one host logger serves both.
 */
public interface ILogger extends IACKLogger {
}
