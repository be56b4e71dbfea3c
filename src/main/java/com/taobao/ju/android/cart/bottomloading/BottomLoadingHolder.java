/*
 * Renders the single loading row at the bottom of the cart list. The kit inflates the layout in
 * onCreateView, onViewCreated then looks up the progress bar and tip text in the root view, and
 * onBind casts the item to LoadingData and copies its text. The shared FACTORY is what
 * LoadingContainer registers for LoadingData.
 */
package com.taobao.ju.android.cart.bottomloading;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.ju.android.cart.R;

public class BottomLoadingHolder extends com.alibaba.android.cart.kit.core.CartViewHolder {
    public static final IViewHolderFactory<View, LoadingData, BottomLoadingHolder> FACTORY = new BottomLoadingFactory();
    private ProgressBar progressBar;
    private TextView tipsView;

    @Override
    protected void onBind(Object item) {
        // An item of any other type throws ClassCastException here; a null item passes the cast
        // and is ignored by bindText.
        bindText((LoadingData) item);
    }

    public BottomLoadingHolder(@NonNull Context context, com.alibaba.android.cart.kit.core.BaseCartCore engine, Class itemModelClass) {
        super(context, engine, itemModelClass, BottomLoadingHolder.class);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        return mLayoutInflater.inflate(R.layout.jhs_cart_list_bottom_loading, parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        progressBar = (ProgressBar) mRootView.findViewById(R.id.jhs_cart_list_bottom_loading_progress);
        tipsView = (TextView) mRootView.findViewById(R.id.jhs_cart_list_bottom_loading_tips);
    }

    protected void bindText(LoadingData data) {
        // Null data or empty text leaves the view showing whatever text it already had.
        if (data != null && !TextUtils.isEmpty(data.text)) {
            tipsView.setText(data.text);
        }
    }
}
