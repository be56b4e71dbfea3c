/*
 * Wraps a success event so it can be dispatched again later through the given dispatcher, passing
 * false as the second argument.
 */
package com.taobao.android.trade.cart.uikit.extend.feature.features;

import com.taobao.phenix.intf.event.SuccPhenixEvent;

class RetryLoadRunnable implements Runnable {

    final PhenixEventDispatcher dispatcher;
    final SuccPhenixEvent event;

    RetryLoadRunnable(PhenixEventDispatcher dispatcher, SuccPhenixEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        dispatcher.dispatch(this.event,false);
    }
}
