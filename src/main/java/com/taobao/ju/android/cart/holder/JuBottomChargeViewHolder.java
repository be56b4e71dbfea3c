package com.taobao.ju.android.cart.holder;

import android.content.Context;
import android.view.View;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.holder.BottomChargeViewHolder;
import com.alibaba.android.cart.kit.model.BottomChargeComponent;

/**
 * The kit's bottom charge bar without the add-to-favourites button: the Ju cart offers no
 * favourites, so in edit mode only delete (and share, when a share url is set) are shown.
 */
public class JuBottomChargeViewHolder extends BottomChargeViewHolder {

    public static final IViewHolderFactory<View, BottomChargeComponent, JuBottomChargeViewHolder> FACTORY =
            new IViewHolderFactory<View, BottomChargeComponent, JuBottomChargeViewHolder>() {
                @Override
                public JuBottomChargeViewHolder create(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
                    return new JuBottomChargeViewHolder(context, engine, BottomChargeComponent.class);
                }
            };

    public JuBottomChargeViewHolder(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine,
                                    Class<? extends BottomChargeComponent> clazz) {
        super(context, engine, clazz);
    }

    @Override
    protected void onBind(BottomChargeComponent data) {
        super.onBind(data);
        mViewAddFavourite.setVisibility(View.GONE);
    }
}
