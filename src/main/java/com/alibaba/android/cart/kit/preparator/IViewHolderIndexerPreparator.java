package com.alibaba.android.cart.kit.preparator;

import android.view.View;

import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.IPreparator;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.IViewHolderIndexer;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

 /**
 * The default ViewHolder index is returned by {@link
 * IViewHolderIndexerPreparator#prepare(Void)}, it is
  * DefaultViewHolderIndexer
 * <p>
 * Use {@link #addViewHolderIndex(Class, IViewHolderFactory)} to register and
 * {@link #removeViewHolderIndex(Class)} to delete
 * </p>
 */

public interface IViewHolderIndexerPreparator extends IPreparator<IViewHolderIndexer, Void> {
    /**
     * add a child viewHolder matching with the bizType
     *
     * @param component          the bizComponent to attach to
     * @param viewHolderFactory the viewHolder used to build the bizType
     */
    void addViewHolderIndex(Class<? extends CartComponent> component,
                            IViewHolderFactory<? extends View, ? extends CartComponent, ? extends
                                    CartViewHolder<? extends View, ? extends CartComponent>>
                                    viewHolderFactory);


    /**
     * remove  viewHolder from the bizType record;must be quite accuracy
     *
     * @param component the component's class type
     */
    void removeViewHolderIndex(Class<? extends CartComponent> component);
}
