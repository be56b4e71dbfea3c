/*
 * Switches the whole cart to edit through the engine's CartEditor service, then refreshes the
 * engine after the change; it always reports success.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEditor;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.taobao.android.trade.event.EventResult;

public class EditAllSubscriber extends CartEventSubscriber {

    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        BaseCartCore engine = event.getEngine();
        CartEditor editor = (CartEditor) engine.getService(CartEditor.class);
        editor.editAll();
        engine.refresh();
        return EventResult.SUCCESS;
    }
}
