/*
 * Maps data classes to view holder factories and integer view types, so an adapter can turn an
 * item's class into a type and a type back into a holder. The default indexer hands out types from
 * a counter that starts at the constructor's value. It keeps one map from class to factory and
 * type and a reverse map from type to class. create() goes from type to class to factory. Adding a
 * class again replaces its factory but keeps its type.
 */
package com.alibaba.android.cart.kit.core;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public interface IViewHolderIndexer {
    /**
     * Returned by type() when a class has no registered factory.
     */
    int INVALID = -1;

    /**
     * Add a new IViewHolderFactory implementation for the given class.
     *
     * @param clazz
     * @param factory
     * @return
     */
    int add(Class<? extends Object> clazz, IViewHolderFactory<? extends View, ? extends Object, ? extends CartViewHolder<? extends View, ? extends Object>> factory);

    /**
     * Remove an already added IViewHolderFactory implementation.
     *
     * @param clazz
     */
    void remove(Class<? extends Object> clazz);

    int size();

    /**
     * Query the type index according to specified by clazz.
     *
     * @param clazz
     * @return INVALID if cannot found any previously registered {@link IViewHolderFactory} .
     */
    int type(Class<? extends Object> clazz);

    Class<? extends Object> lookUp(int type);

    CartViewHolder<? extends View, ? extends Object> create(int type, BaseCartCore<?, ? extends ICartAdapterView<?>> cartHost, ViewGroup parent);

    public static class DefaultViewHolderIndexer implements IViewHolderIndexer {
        protected int nextType = 0;
        protected Map<Class<? extends Object>, Pair<IViewHolderFactory<? extends View, ? extends Object,
                ? extends CartViewHolder<? extends View, ? extends Object>>, Integer>> factories = new HashMap<>();
        protected Map<Integer, Class<? extends Object>> typeToClass = new HashMap<>();

        public DefaultViewHolderIndexer(int initType) {
            nextType = initType;
        }

        @Override
        public final synchronized int add(Class<? extends Object> clazz, IViewHolderFactory<? extends View, ? extends Object, ? extends CartViewHolder<? extends View, ? extends Object>> Factory) {
            int typeOfClazz = nextType;
            if (factories.containsKey(clazz)) {
                typeOfClazz = factories.get(clazz).second;
            } else {
                // A new class takes the next counter value, so with initType 5 the first two
                // classes get 5 and 6; types freed by remove are not handed out again.
                typeOfClazz = nextType++;
            }
            factories.put(clazz, new Pair<>(Factory, typeOfClazz));
            typeToClass.put(typeOfClazz, clazz);
            return typeOfClazz;
        }

        /**
         * Remove an already added IViewHolderFactory implementation.
         *
         * @param clazz
         */
        @Override
        public void remove(Class<? extends Object> clazz) {
            if (factories.containsKey(clazz)) {
                Pair<? extends IViewHolderFactory<? extends View, ? extends Object,
                        ? extends CartViewHolder<? extends View, ? extends Object>>, Integer> removed
                        = factories.remove(clazz);
                // Both maps are updated, so lookUp no longer resolves the removed type.
                if (removed != null && typeToClass.containsKey(removed.second)) {
                    typeToClass.remove(removed.second);
                }
            }
        }

        @Override
        public synchronized int size() {
            // Reports one more than the number of registered classes.
            return factories.size() + 1;
        }

        @Override
        public synchronized int type(Class<? extends Object> clazz) {
            int ret = INVALID;
            if (factories.containsKey(clazz)) {
                ret = factories.get(clazz).second;
            }
            return ret;
        }

        @Override
        public Class<? extends Object> lookUp(int type) {
            return typeToClass.containsKey(type) ? typeToClass.get(type) : null;
        }

        @Override
        public CartViewHolder<? extends View, ? extends Object> create(int type, BaseCartCore<?, ? extends ICartAdapterView<?>> cartHost, ViewGroup parent) {
            CartViewHolder<? extends View, ? extends Object> holder = null;
            Class<? extends Object> clazz = lookUp(type);
            // An unknown type makes lookUp return null, and create then returns null unless a null
            // class was registered.
            if (factories.containsKey(clazz)) {
                IViewHolderFactory holderFactory = factories.get(clazz).first;
                if (holderFactory != null) {
                    // The factory receives the host's context and the host itself; the parent
                    // ViewGroup is not passed on.
                    holder = holderFactory.create(cartHost.getContext(), cartHost);
                }
            }
            return holder;
        }
    }
}
