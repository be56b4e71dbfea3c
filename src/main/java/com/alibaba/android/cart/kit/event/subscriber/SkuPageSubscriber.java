/*
 * Opens the SKU selection page for a cart goods item, after a one-second guard against repeated
 * clicks and a network check. Before navigating, it stores the item and its edit mode in the
 * engine's IStorage. Later readers such as SkuEditTrackTask look them up by those keys.
 */
package com.alibaba.android.cart.kit.event.subscriber;

import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.IStorage;
import com.alibaba.android.cart.kit.core.RequestCodes;
import com.alibaba.android.cart.kit.protocol.navi.IACKNavigator;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.utils.NetworkUtils;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.taobao.android.trade.event.EventResult;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

/**
 * Open SkuPage
 */
public class SkuPageSubscriber extends CartEventSubscriber {
    //the last time when clicked
    private long lastClickTime = 0;
    @Override
    protected EventResult handleValidEvent(CartEvent event) {
        EventResult result;
        // Rejected clicks do not move lastClickTime, so the window runs from the last accepted
        // click. Example: accepted at t, then t+500 ms is ignored and t+1200 ms is accepted. The
        // first click passes because lastClickTime starts at 0.
        if(System.currentTimeMillis()-lastClickTime<1000){
            // If the clicked is too fast,ignore the event.
            result = EventResult.FAILURE;
        }else{
            // Set before the network check, so a click that fails offline still blocks clicks for
            // the next second.
            lastClickTime = System.currentTimeMillis();
            if(!NetworkUtils.available(event.getContext())){
                ACKWidgetHolder.showToast(event.getContext(), CartKitResources.StringResources.ack_msg_network_error, Toast.LENGTH_SHORT);
                result = EventResult.FAILURE;
            }else{
                Object object = event.getParam();
                // Fails for a null parameter, a parameter that is not a CartGoodsComponent, or one
                // without an item component.
                if(object==null||!(object instanceof CartGoodsComponent)||((CartGoodsComponent)object).getItemComponent() == null){
                    result = EventResult.FAILURE;
                }else{
                    CartGoodsComponent goodsComponent = (CartGoodsComponent) object;
                    ItemComponent itemComponent = goodsComponent.getItemComponent();
                    IStorage storage = event.getEngine().getService(IStorage.class);
                    // Both values are stored before the page opens, so they are in place when
                    // REQUEST_CODE_SHOW_SKU results are handled.
                    storage.put("current_item_component", itemComponent);
                    storage.put("current_item_component_editmode", goodsComponent.getEditMode());
                    Bundle bundle = new Bundle();
                    bundle.putString("ItemId", itemComponent.getItemId());
                    bundle.putString("SkuId",itemComponent.getSku().getSkuId());
                    bundle.putString("AreaId",itemComponent.getSku().getAreaId());
                    NavigationFacade.openPageForResult(event.getEngine().getContext(), IACKNavigator.Page.SKU, RequestCodes.REQUEST_CODE_SHOW_SKU,bundle);
                    result = EventResult.SUCCESS;
                }
            }
        }
        return result;
    }
}
