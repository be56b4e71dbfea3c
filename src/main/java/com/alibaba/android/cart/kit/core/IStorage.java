package com.alibaba.android.cart.kit.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Interface definition for a key-value store that keeps state between two events of one cart,
 * e.g. the item being edited while the SKU page is open. The engine registers
 * {@link DefaultStorage}; a host may register its own implementation instead.
 */
public interface IStorage {
    /**
     * Stores <code>value</code> under <code>key</code>, replacing any earlier value.
     */
    void put(String key, Object value);

    /**
     * Removes the value stored under <code>key</code>.
     *
     * @return The removed value, or null when nothing is stored under the key.
     */
    Object remove(String key);

    /**
     * In-memory storage, living as long as the engine that registered it.
     */
    class DefaultStorage implements IStorage {
        private final Map<String, Object> values = new HashMap<>();

        @Override
        public void put(String key, Object value) {
            values.put(key, value);
        }

        @Override
        public Object remove(String key) {
            return values.remove(key);
        }
    }
}
