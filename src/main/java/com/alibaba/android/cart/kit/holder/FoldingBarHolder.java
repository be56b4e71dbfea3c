/*
 * Shows a bar that folds away cross-shop content: a title, an optional next-title section and an
 * unfold area whose taps go to FoldingBarClickListener. onViewCreated looks up the views and
 * attaches the listener. bindData then fills the texts, keeps the bound component in data for the
 * listener and controls visibility. The listener reads data, mData, mEngine and mEventCenter back
 * from this holder, so these must be set before a tap is handled.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ShopComponent2;
import com.taobao.wireless.trade.mcart.sdk.utils.StringUtils;

/**
 * View holder for the cart "Folding Bar" component
 * 
 */
public class FoldingBarHolder extends CartViewHolder<View, ShopComponent2> {

    public static final IViewHolderFactory<View, ShopComponent2, FoldingBarHolder> FACTORY = new FoldingBarHolderFactory();

    protected TextView titleText;

    protected TextView nextTitleText;

    protected View unfoldView;

    protected View unfoldTextContainer;

    /**
     * Kept for the click listener; a null bind returns before assigning, so the previous component
     * stays here.
     */
    protected ShopComponent2 data;

    private final View.OnClickListener clickListener = new FoldingBarClickListener(this);

    @Override
    protected void onBind(ShopComponent2 model) {
        bindData(model);
    }

    public FoldingBarHolder(@NonNull Context context, BaseCartCore engine, Class clazz) {
        // Uses the three-argument base constructor, unlike the holders that also pass their own
        // class.
        super(context, engine, clazz);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup root) {
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_list_item_folding_bar, root, false);
    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {
        unfoldView = getView().findViewById(CartKitResources.IdResources.ll_unfold_view);
        titleText = (TextView) getView().findViewById(CartKitResources.IdResources.text_view_more);
        nextTitleText = (TextView) getView().findViewById(CartKitResources.IdResources.tv_next_title);
        unfoldTextContainer = getView().findViewById(CartKitResources.IdResources.ll_unfold_text_container);
        // One listener instance serves for the whole life of the holder.
        unfoldView.setOnClickListener(clickListener);
    }

    protected void bindData(ShopComponent2 shopComponent) {
        if (shopComponent == null) {
            getView().setVisibility(View.GONE);
            return;
        }
        data = shopComponent;

        String title = shopComponent.getTitle();

        // A blank title becomes a single space, so the text view never keeps text from an earlier
        // bind.
        if (StringUtils.isBlank(title)) {
            title = " ";
        }
        titleText.setText(title);

        String nextTitle = shopComponent.getNextTitle();
        // A blank next title hides its container, so the text is set only when it will be shown.
        if (!StringUtils.isBlank(nextTitle)) {
            nextTitleText.setText(nextTitle);
            unfoldTextContainer.setVisibility(View.VISIBLE);
        } else {
            unfoldTextContainer.setVisibility(View.GONE);
        }

        // Made visible last, after all texts are set, undoing any GONE left by an earlier null
        // bind.
        getView().setVisibility(View.VISIBLE);
    }
}
