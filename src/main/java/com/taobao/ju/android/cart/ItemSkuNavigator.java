/*
 * Handles the SKU navigation request: reads the ItemId, SkuId and AreaId strings from the args
 * bundle and passes them to the activity's showItemSku.
 */
package com.taobao.ju.android.cart;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taobao.ju.android.cart.provider.NavigatorProvider;

class ItemSkuNavigator implements NavigatorProvider.NavigatorProcessor {

    final JuCartActivity activity;

    ItemSkuNavigator(JuCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProcess(Context context, int requestCode, @Nullable Bundle args) {
        // A missing key gives null for that id; context and requestCode are not used.
        String itemId = args.getString("ItemId");
        String skuId = args.getString("SkuId");
        String areaId = args.getString("AreaId");
        activity.showItemSku(itemId, skuId, areaId);
    }
}
