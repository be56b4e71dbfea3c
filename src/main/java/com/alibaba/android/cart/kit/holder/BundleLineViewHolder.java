/*
 * Renders a bundle's separator lines as a list row: the factory builds a holder for
 * CartBundleLineComponent, the layout is inflated, three line views are looked up once, and each
 * is styled through StyleRender under its own style key. Binding data changes nothing, so the
 * row's look comes from the layout and the style keys alone.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.R;
import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.model.CartBundleLineComponent;
import com.alibaba.android.cart.kit.utils.StyleRender;

public class BundleLineViewHolder extends AbsCartViewHolder {
    /**
     * Shared factory for these holders; each call builds a new holder typed for
     * CartBundleLineComponent.
     */
    public static final IViewHolderFactory<View, CartBundleLineComponent, BundleLineViewHolder> FACTORY = new
            IViewHolderFactory<View, CartBundleLineComponent, BundleLineViewHolder>() {
                @Override
                public BundleLineViewHolder create(Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine) {
                    return new BundleLineViewHolder(context, engine, CartBundleLineComponent.class);
                }
            };

    /**
     * The three line views stay null until onViewCreated fills them.
     */
    private View mTopLine1;
    private View mTopLine2;
    private View mBottomLine;

    public BundleLineViewHolder(@NonNull Context context, AbsCartEngine engine, Class dataClass) {
        super(context, engine, dataClass, BundleLineViewHolder.class);
    }

    @Override
    protected void onBind(Object data) {
        // 先空着
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        return mLayoutInflater.inflate(R.layout.ack_list_item_bundle_line, parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        mTopLine1 = view.findViewById(R.id.item_bundle_top_line1);
        mTopLine2 = view.findViewById(R.id.item_bundle_top_line2);
        mBottomLine = view.findViewById(R.id.item_bundle_bottom_line);
    }

    @Override
    protected void onApplyStyle() {
        super.onApplyStyle();
        // Each string key selects the style entry for one line, and the calls read the fields that
        // onViewCreated set.
        StyleRender.renderSingleView(mTopLine1, "bundleLine_top_line1");
        StyleRender.renderSingleView(mTopLine2, "bundleLine_top_line2");
        StyleRender.renderSingleView(mBottomLine, "bundleLine_bottom_line");
    }
}
