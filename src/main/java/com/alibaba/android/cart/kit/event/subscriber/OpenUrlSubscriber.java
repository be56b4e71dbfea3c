/*
 * Opens the String URL carried by a cart event through the navigation facade, but only when the
 * network is reachable; otherwise it shows a network-error toast and reports FAILURE. A null or
 * non-String parameter also gives FAILURE without opening anything.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.taobao.android.trade.event.EventResult;

/**
 * Open a url
 */
public class OpenUrlSubscriber extends CartEventSubscriber {
    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        EventResult result;
        // The network check comes first, so an offline device fails even when the parameter is a
        // valid URL.
        if(!NetworkUtils.available(event.getContext())){
            ACKWidgetHolder.showToast(event.getContext(), CartKitResources.StringResources.ack_msg_network_error, Toast.LENGTH_SHORT);
            result = EventResult.FAILURE;
        }else{
            Object object = event.getParam();
            if(object!=null&&object instanceof String){
                String url = (String) object;
                NavigationFacade.openUrl(event.getContext(), url,null);
                result = EventResult.SUCCESS;
            }else
                result = EventResult.FAILURE;
        }
        return result;
    }
}
