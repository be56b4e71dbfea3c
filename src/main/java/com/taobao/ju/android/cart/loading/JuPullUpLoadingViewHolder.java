/*
 * Cart list row for the bottom pull-up loading indicator. It inflates a layout with a progress bar
 * and a tips label, and shows the text of a LoadingDataModel. FACTORY builds holders for
 * LoadingDataModel, and LoadingContainer binds its single model through them.
 */
package com.taobao.ju.android.cart.loading;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.ju.android.cart.R;

public class JuPullUpLoadingViewHolder extends CartViewHolder<View, LoadingDataModel> {

    private ProgressBar mProgressBar;
    private TextView mTipsView;

    public JuPullUpLoadingViewHolder(@NonNull Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine,
                                     Class<? extends LoadingDataModel> dataClass) {
        // Passes its own class as the holder type.
        super(context, engine, dataClass, JuPullUpLoadingViewHolder.class);
    }

    /**
     * Each create call returns a new holder tied to LoadingDataModel.class, which is what
     * LoadingContainer maps this factory to.
     */
    public static final IViewHolderFactory<View, LoadingDataModel, JuPullUpLoadingViewHolder> FACTORY = new IViewHolderFactory<View, LoadingDataModel, JuPullUpLoadingViewHolder>() {
        @Override
        public JuPullUpLoadingViewHolder create(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
            return new JuPullUpLoadingViewHolder(context, engine, LoadingDataModel.class);
        }
    };


    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        return mLayoutInflater.inflate(R.layout.jhs_cart_list_bottom_loading,
                parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        // Both views are looked up once here; onBind writes to mTipsView, so onViewCreated has to
        // run before any bind.
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.jhs_cart_list_bottom_loading_progress);
        mTipsView = (TextView) mRootView.findViewById(R.id.jhs_cart_list_bottom_loading_tips);
    }

    @Override
    protected void onBind(LoadingDataModel data) {
        // A null model or empty text returns early, which leaves the previous tips text in place
        // rather than clearing it.
        if(data == null || TextUtils.isEmpty(data.text)){
            return;
        }

        mTipsView.setText(data.text);
    }
}
