/*
 * Assembles the list of cart components that goes to the adapter. The default composer needs two
 * calls. composeHeader scans the current data and keeps header, biz and bundle components in
 * fields. composeBody then filters the body list from the server response through a view filter
 * and puts those kept items in front. When the filtered body is empty and the host reports the
 * last page, the result is a single empty-state component, and the kept items stay for a later
 * call.
 */
package com.alibaba.android.cart.kit.core;

import android.text.TextUtils;

import com.alibaba.android.cart.kit.filter.ViewFilter;
import com.alibaba.android.cart.kit.model.ComponentModel;
import com.alibaba.android.cart.kit.utils.CartUtils;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BizComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent;
import com.taobao.wireless.trade.mcart.sdk.co.header.HeaderComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * An interface to combine cart data.
 */
public interface IComposer {
    /**
     * Body cart data composer.
     *
     * @param response
     * @param args
     * @return
     */
    List<CartComponent> composeBody(List<CartComponent> response, Object... args);

    /**
     * Header cart data composer.
     *
     * @param currentlyData
     * @return
     */
    List<CartComponent> composeHeader(List<CartComponent> currentlyData);

    /**
     * Footer cart data composer.
     *
     * @param ignored
     * @return
     */
    List<CartComponent> composeFooter(List<CartComponent> ignored);

    static class DefaultComposer implements IComposer {
        private HeaderComponent headerItem;
        private BizComponent footerItem;
        private List<BundleComponent> shopItems;
        private BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> cartHost;

        public DefaultComposer(BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> host) {
            this.cartHost = host;
        }

        @Override
        public List<CartComponent> composeBody(List<CartComponent> response, Object... args) {
            List<CartComponent> result = new ArrayList<>();
            ChainedFilter<CartComponent> chain = new ViewFilter(cartHost, null);
            List<CartComponent> datas = CartUtils.getBodyDatas(response, cartHost.hasReachedEndPage(), cartHost.getCartFrom());
            if (datas != null && datas.size() > 0) {
                for (CartComponent one : datas) {
                    // Apply condition filter.
                    if (chain.accept(one)) {
                        result.add(one);
                    }
                }
            }
            // Empty-state case: three server items that the filter all rejects on the last page
            // give a list holding only the empty component; an empty result before the last page
            // goes to the else branch instead.
            if (result.size() == 0 && cartHost.hasReachedEndPage()) {
                ComponentModel emptyComponent = new ComponentModel(cartHost.getCartFrom());
                String actionUrl;
                if (cartHost.comesFromTSM()) {
                    // The empty component links to one of two engine URLs, chosen by whether the
                    // host comes from TSM; an empty URL leaves the component's URL unset.
                    actionUrl = CartEngine.getInstance(cartHost.getCartFrom()).getTsmHomeUrl();
                } else {
                    actionUrl = CartEngine.getInstance(cartHost.getCartFrom()).getMainMeetingUrl();
                }
                if (!TextUtils.isEmpty(actionUrl)) {
                    emptyComponent.setUrl(actionUrl);
                }
                result.add(0, emptyComponent);
            } else {
                if (shopItems != null && !shopItems.isEmpty()) {
                    // Every insertion is at index 0, so the final order is footer item, header
                    // item, shop items, then the filtered body.
                    result.addAll(0, shopItems);
                }
                if (headerItem != null) {
                    result.add(0, headerItem);
                }
                if (footerItem != null) {
                    result.add(0, footerItem);
                }
                // Clearing the fields means each set of items collected by composeHeader is used
                // by one composeBody call only.
                headerItem = null;
                footerItem = null;
                shopItems = null;
            }
            return result;
        }

        @Override
        public List<CartComponent> composeHeader(List<CartComponent> currentlyData) {
            // A later header or biz component replaces an earlier one, while every bundle is
            // appended; calling this twice before composeBody adds the bundles twice.
            if (currentlyData != null) {
                for (CartComponent component : currentlyData) {
                    if (component instanceof HeaderComponent) {
                        headerItem = (HeaderComponent) component;
                    } else if (component instanceof BizComponent) {
                        footerItem = (BizComponent) component;
                    } else if (component instanceof BundleComponent) {
                        if (shopItems == null) {
                            shopItems = new ArrayList<>();
                        }
                        shopItems.add((BundleComponent) component);
                    }
                }
            }
            // Returns null; the collected items live in the fields until composeBody uses them.
            return null;
        }

        @Override
        public List<CartComponent> composeFooter(List<CartComponent> ignored) {
            return null;
        }
    }
}
