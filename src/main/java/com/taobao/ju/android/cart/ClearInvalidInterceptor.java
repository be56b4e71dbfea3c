package com.taobao.ju.android.cart;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.b.e;
import com.alibaba.android.cart.kit.core.IViewHolderInterceptor;
import com.alibaba.android.cart.kit.core.f;

/**
 * Supplies its own layout for the clear-invalid row. With attachToRoot false, adding the view is
 * left to the list, and parent may be null.
 */
class ClearInvalidInterceptor implements IViewHolderInterceptor<e, View> {

    final JuCartActivity activity;

    ClearInvalidInterceptor(JuCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(R.layout.jhs_listview_item_clearinvalid, parent, false);
    }

    @Override
    public boolean onViewCreated(@NonNull View root) {
        return false;
    }

    @Override
    public boolean onBind(f<View, e> viewHolder, e data) {
        return bindClearInvalid(viewHolder, data);
    }

    /**
     * Hook behind onBind; its false result is returned to the kit unchanged, like the other
     * callbacks here.
     */
    public boolean bindClearInvalid(f<View, e> viewHolder, e data) {
        return false;
    }

    @Override
    public boolean onUnbind(f<View, e> viewHolder) {
        return false;
    }
}
