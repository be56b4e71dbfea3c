/*
 * Handles taps on the coudan area of a BundleBottomViewHolder by opening the holder's coudanUrl,
 * extended with the bundle's seller, items, fee and weight, and then posting a click event. It
 * reads the holder's fields at click time, so it follows whatever the latest bind stored. A tap
 * does nothing unless buttonGatherOrder is visible, the tapped view is rl_coudan_view, the bundle
 * has a shop component and CartManager returns collect info for it.
 */
package com.alibaba.android.cart.kit.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.RequestCodes;
import com.alibaba.android.cart.kit.protocol.navi.NavigationFacade;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ComponentCollectInfo;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartManager;

class CoudanClickListener implements View.OnClickListener {

    /**
     * Owning holder, whose fields supply the URL, the bundle data, the cart source and the engine.
     */
    final BundleBottomViewHolder holderOwner;

    CoudanClickListener(BundleBottomViewHolder ownerHolder) {
        holderOwner = ownerHolder;
    }

    @Override
    public void onClick(View view) {
        if (holderOwner.buttonGatherOrder.getVisibility() == View.VISIBLE) {
            int id = view.getId();
            if (id == CartKitResources.IdResources.rl_coudan_view) {
                StringBuilder url = new StringBuilder();
                // The URL is used as bound, and the query pairs are appended directly after it.
                url.append(holderOwner.coudanUrl);

                ShopComponent shopComponent = holderOwner.bundleData.getShopComponent();

                if (shopComponent != null) {
                    ComponentCollectInfo collectInfo = null;
                    // Collect info comes from the CartManager instance for the holder's cartFrom
                    // and is looked up by the shop component.
                    collectInfo = CartManager.getInstance(holderOwner.cartFrom)
                            .getComponentCollectInfoByBundleId(shopComponent);
                    if (collectInfo != null) {
                        // Example: seller 12, aucs "x", sum price 500 and sum weight 2 append
                        // "seller_id=12&aucs=x&fee=500&weight=2".
                        url.append("seller_id=")
                                .append(collectInfo.getSellerId())
                                .append("&aucs=")
                                .append(collectInfo.getAucs())
                                .append("&fee=")
                                .append(collectInfo.getSumPrice())
                                .append("&weight=")
                                .append(collectInfo.getSumWeight());

                        // 添加消息
                        if (holderOwner.bundleData != null
                                && holderOwner.bundleData.getShopComponent() != null
                                && holderOwner.bundleData.getShopComponent().getCoudan() != null
                                && !TextUtils.isEmpty(holderOwner.bundleData.getShopComponent().getCoudan().getTitle())) {
                            // The coudan title is URI-encoded so that spaces and non-ASCII text
                            // survive as a query value.
                            url.append("&message=").append(Uri.encode(
                                    holderOwner.bundleData.getShopComponent().getCoudan().getTitle()));
                        }

                        String targetUrl = url.toString();
                        // Opened for a result under REQUEST_CODE_TO_COUDAN, so the returning
                        // result is tagged with that code.
                        NavigationFacade.openUrlForResult(holderOwner.mContext, targetUrl,
                                                          RequestCodes.REQUEST_CODE_TO_COUDAN, null);

                        // The same target URL is logged under either the TSM click key or the shop
                        // click key, chosen by the engine's origin.
                        if (holderOwner.mEngine.comesFromTSM()) {
                            UserTrackManager.postEvent(TrackEvent.Builder.page(holderOwner.mEngine,
                                                                               UserTrackKey.UT_TSM_COUDAN_CLICK)
                                                               .putParam(shopComponent)
                                                               .putExtraByKeyValue("url", targetUrl)
                                                               .build());
                        } else {
                            UserTrackManager.postEvent(TrackEvent.Builder.page(holderOwner.mEngine,
                                                                               UserTrackKey.UT_SHOP_COUDAN_CLICK)
                                                               .putParam(shopComponent)
                                                               .putExtraByKeyValue("url", targetUrl)
                                                               .build());
                        }
                    }
                }
            }
        }
    }
}
