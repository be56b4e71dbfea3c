/* Stand-in for the trade event bus's EventResult: what a subscriber's handleEvent answers. */
package com.taobao.android.trade.event;

public enum EventResult {
    SUCCESS,
    FAILURE
}
