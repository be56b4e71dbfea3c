/*
 * Renders a divider row for a bundle in the cart list. The holder inflates a fixed layout and
 * looks up its three line views once, after inflation. It then styles each of them by key in
 * onApplyStyle. Binding does nothing, so the row's look comes only from the layout and the style
 * pass, never from the bound CartDividerData.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.model.CartDividerData;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.utils.ViewStyleUtils;

/**
 * View holder for cart "Bundle Line" component
 * 
 */
public class BundleLineHolder extends CartViewHolder<View, CartDividerData> {

    /**
     * Shared factory; each create call builds a new holder typed for CartDividerData.
     */
    public static final IViewHolderFactory<View, CartDividerData, BundleLineHolder> FACTORY = new BundleLineHolderFactory();

    /**
     * Set in onViewCreated and null before it, so onApplyStyle relies on the view having been
     * created first.
     */
    private View topLine1;

    private View topLine2;

    private View bottomLine;

    /**
     * clazz is the data class this holder accepts; the holder's own class goes to the base along
     * with it.
     */
    public BundleLineHolder(@NonNull Context context, BaseCartCore engine, Class clazz) {
        super(context, engine, clazz, BundleLineHolder.class);
    }

    @Override
    protected void onBind(CartDividerData data) {
        // nothing to do
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup root) {
        // attachToRoot is false so the caller, not the inflater, adds the row to its parent.
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_list_item_bundle_line, root, false);
    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {
        topLine1 = itemView.findViewById(CartKitResources.IdResources.item_bundle_top_line1);
        topLine2 = itemView.findViewById(CartKitResources.IdResources.item_bundle_top_line2);
        bottomLine = itemView.findViewById(CartKitResources.IdResources.item_bundle_bottom_line);
    }

    @Override
    protected void onApplyStyle() {
        super.onApplyStyle();

        // Each line view is styled by its own string key, so these keys must match the names in
        // the style configuration.
        ViewStyleUtils.renderSingleView(topLine1, "bundleLine_top_line1");
        ViewStyleUtils.renderSingleView(topLine2, "bundleLine_top_line2");
        ViewStyleUtils.renderSingleView(bottomLine, "bundleLine_bottom_line");
    }

}
