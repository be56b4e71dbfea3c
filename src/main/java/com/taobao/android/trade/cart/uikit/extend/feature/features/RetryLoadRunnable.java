package com.taobao.android.trade.cart.uikit.extend.feature.features;

import com.taobao.phenix.intf.event.f;

class RetryLoadRunnable implements Runnable {

    final PhenixEventDispatcher dispatcher;
    final f event;

    RetryLoadRunnable(PhenixEventDispatcher dispatcher, f event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        // Re-dispatches the stored event, with false as the second argument, each time it runs.
        dispatcher.dispatch(this.event,false);
    }
}
