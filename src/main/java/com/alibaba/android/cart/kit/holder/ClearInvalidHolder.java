/*
 * Shows the row that reports how many invalid goods are in the cart and offers to clear or
 * favourite them. After inflation both buttons share one ClearInvalidClickListener, which reads
 * the engine and event center back from this holder. Binding fills the count text and shows or
 * hides the whole row depending on whether data is present.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.model.CartPlaceholderData;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;

/**
 * View holder for cart "Clear Invalid" component
 * 
 */
public class ClearInvalidHolder extends CartViewHolder<View, CartPlaceholderData> {

    public final static IViewHolderFactory<View, CartPlaceholderData, ClearInvalidHolder> FACTORY = new ClearInvalidHolderFactory();

    protected TextView invalidNumText;

    /**
     * Built by the field initializer, so it exists before onViewCreated attaches it to the
     * buttons.
     */
    private final View.OnClickListener clickListener = new ClearInvalidClickListener(this);

    @Override
    protected void onBind(CartPlaceholderData data) {
        bindInvalid(data);
    }

    public ClearInvalidHolder(@NonNull Context context, BaseCartCore engine, Class clazz) {
        super(context, engine, clazz, ClearInvalidHolder.class);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup root) {
        return mLayoutInflater.inflate(CartKitResources.LayoutResources.ack_listview_item_clearinvalid, root, false);
    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {
        // Looks up through mRootView rather than itemView, so the base must have assigned
        // mRootView before calling this.
        mRootView.findViewById(CartKitResources.IdResources.textview_clearinvalid_goods).setOnClickListener(clickListener);
        mRootView.findViewById(CartKitResources.IdResources.textview_favorite).setOnClickListener(clickListener);
        invalidNumText = (TextView) mRootView.findViewById(CartKitResources.IdResources.textview_invalid_num);
    }

    protected void bindInvalid(CartPlaceholderData placeholder) {

        // Null data hides the row rather than leaving stale text visible.
        if (placeholder == null) {
            mRootView.setVisibility(View.GONE);
        } else {
            int num = placeholder.getNum();
            // The count fills the format placeholder in the title string; for example, a count of
            // 3 yields that title with 3 substituted.
            invalidNumText.setText(String.format(mContext.getResources().getString(CartKitResources.StringResources.ack_clear_invalid_title), num));
            mRootView.setVisibility(View.VISIBLE);
        }
    }
}
