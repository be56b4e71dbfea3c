package com.taobao.wireless.trade.mcart.sdk.engine;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

/**
 * A local change that needs the server: trigger is the component that changed.
 */
public class LinkageAction {

    private CartComponent trigger;

    public LinkageAction(CartComponent trigger) {
        this.trigger = trigger;
    }

    public CartComponent getTrigger() {
        return trigger;
    }
}
