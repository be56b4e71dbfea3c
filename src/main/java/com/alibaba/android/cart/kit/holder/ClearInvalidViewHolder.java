/*
 * Shows the cart row for invalid goods: binding writes the invalid-item count into a formatted
 * title, or hides the row when there is no data. Its two buttons share one click listener. At
 * click time that listener fetches every invalid item for the engine's cart source and posts
 * either a clear event or an add-to-favourites event to the event center, carrying that list.
 */
package com.alibaba.android.cart.kit.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.cart.kit.R;
import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartViewHolder;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.event.EventDefs;
import com.alibaba.android.cart.kit.model.CartClearInvalidComponent;
import com.alibaba.android.cart.kit.utils.CartUIBusiness;
import com.taobao.wireless.trade.mcart.sdk.co.Component;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

import java.util.List;

public class ClearInvalidViewHolder extends AbsCartViewHolder<View, CartClearInvalidComponent> {
    public static final IViewHolderFactory<View, CartClearInvalidComponent, ClearInvalidViewHolder> FACTORY =
            new IViewHolderFactory<View, CartClearInvalidComponent, ClearInvalidViewHolder>() {
                @Override
                public ClearInvalidViewHolder create(Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine) {
                    return new ClearInvalidViewHolder(context, engine, CartClearInvalidComponent.class);
                }
            };
    
    protected TextView mInvalidNumText;
    
    /**
     * One listener serves both buttons and tells them apart by view id. The list is fetched fresh
     * on each click rather than taken from the bound component, so it reflects the engine's cart
     * source at that moment.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CartFrom cartFrom = mEngine.getCartFrom();
            List<Component> list = CartUIBusiness.getAllInvalidGoods(cartFrom);
            // A null list posts nothing, while an empty but non-null list still posts the event
            // with an empty list.
            if (list != null) {
                if (v.getId() == R.id.textview_clearinvalid_goods) {
                    mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_BIZ_CLEAR_INVALID, mEngine)
                            .putParam(list)
                            .build());
                } else if (v.getId() == R.id.textview_favorite) {
                    mEventCenter.postEvent(CartEvent.Builder.of(EventDefs.EVENT_BIZ_ADD_FAVOURITE, mEngine)
                            .putParam(list)
                            .build());
                }
            }

        }
    };

    public ClearInvalidViewHolder(@NonNull Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine,
                                  Class<? extends CartClearInvalidComponent> dataClass) {
        super(context, engine, dataClass, ClearInvalidViewHolder.class);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        return mLayoutInflater.inflate(R.layout.ack_listview_item_clearinvalid, parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        mRootView.findViewById(R.id.textview_clearinvalid_goods).setOnClickListener(mOnClickListener);
        mRootView.findViewById(R.id.textview_favorite).setOnClickListener(mOnClickListener);
        // Kept as a field so onBind can update the count without another lookup.
        mInvalidNumText = (TextView) mRootView.findViewById(R.id.textview_invalid_num);
    }

    @Override
    protected void onBind(CartClearInvalidComponent data) {
        // Null data hides the whole row rather than leaving the previous count on screen.
        if (data == null) {
            mRootView.setVisibility(View.GONE);
        } else {
            int num = data.getNum();
            // update UI
            mInvalidNumText.setText(String.format(mContext.getResources().getString(R.string.ack_clear_invalid_title), num));
            mRootView.setVisibility(View.VISIBLE);
        }
    }
}
