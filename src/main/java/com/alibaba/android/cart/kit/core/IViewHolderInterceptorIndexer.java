package com.alibaba.android.cart.kit.core;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public interface IViewHolderInterceptorIndexer {

    /**
     * Method to register a ViewHolder interceptor.
     *
     * @param viewHolderClass Which kind of ViewHolder the interceptor interested.
     * @param interceptor     Callbacks to handle the creating and binding of ViewHolder.
     * @param <VIEW_TYPE>
     * @param <DATA_TYPE>
     */
    <VIEW_TYPE extends View, DATA_TYPE> void addViewHolderInterceptor(
            Class<? extends CartViewHolder<VIEW_TYPE, DATA_TYPE>> viewHolderClass,
            IViewHolderInterceptor<VIEW_TYPE, DATA_TYPE> interceptor);

    /**
     * @param viewHolderClass
     */
    void removeViewHolderInterceptor(Class<? extends CartViewHolder<?, ?>> viewHolderClass);

    /**
     * Method to find a previously registered interceptor.
     *
     * @param viewHolderClass
     * @param <VIEW_TYPE>
     * @param <DATA_TYPE>
     * @return
     */
    <VIEW_TYPE extends View, DATA_TYPE> IViewHolderInterceptor<VIEW_TYPE, DATA_TYPE> findViewHolderInterceptor(Class<? extends CartViewHolder<VIEW_TYPE, DATA_TYPE>> viewHolderClass);

    /**
     * 缺省实现
     *
     */
    public static class DefaultInterceptorIndexer implements IViewHolderInterceptorIndexer {
        /**
         * Keyed by the exact ViewHolder class. Lookups do not fall back to superclasses, and each
         * class holds at most one interceptor.
         */
        private final Map<Class<?>, IViewHolderInterceptor> interceptors = new HashMap<>();

        @Override
        public <VIEW_TYPE extends View, DATA_TYPE> void addViewHolderInterceptor(
                Class<? extends CartViewHolder<VIEW_TYPE, DATA_TYPE>> viewHolderClass,
                IViewHolderInterceptor<VIEW_TYPE, DATA_TYPE> interceptor) {
            // The first registration wins. Later adds for the same class are ignored until it is
            // removed.
            if (!interceptors.containsKey(viewHolderClass)) {
                interceptors.put(viewHolderClass, interceptor);
            }
        }

        @Override
        public void removeViewHolderInterceptor(Class<? extends CartViewHolder<?, ?>> viewHolderClass) {
            // Removing a class that was never added does nothing.
            if (interceptors.containsKey(viewHolderClass)) {
                interceptors.remove(viewHolderClass);
            }
        }

        @Override
        public <VIEW_TYPE extends View, DATA_TYPE> IViewHolderInterceptor<VIEW_TYPE, DATA_TYPE> findViewHolderInterceptor(Class<? extends CartViewHolder<VIEW_TYPE, DATA_TYPE>> viewHolderClass) {
            // Returns null when no interceptor is registered. The raw stored value is returned as
            // the caller's type parameters without a check.
            return interceptors.get(viewHolderClass);
        }
    }

}
