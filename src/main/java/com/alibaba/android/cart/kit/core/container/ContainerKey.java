/*
 * Pairs a string key with a container as a value object; equality and hash code both cover the two
 * fields and allow nulls, so instances can be used as map or set keys.
 */
package com.alibaba.android.cart.kit.core.container;

/**
 * 存储容器
 */
public class ContainerKey {

    public String key;

    public BaseContainer container;

    public ContainerKey(String key, BaseContainer container) {
        this.key = key;
        this.container = container;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o != null && o instanceof ContainerKey) {
            ContainerKey k = (ContainerKey) o;
            if (objectsEqual(key, k.key) && objectsEqual(container, k.container)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = key == null ? 0 : key.hashCode();
        // XOR of the two field hashes, where a null field contributes 0, so a key with both fields
        // null hashes to 0.
        result ^= container == null ? 0 : container.hashCode();

        return result;
    }

    private boolean objectsEqual(Object o1, Object o2) {
        // Two nulls count as equal; one null and one non-null count as unequal.
        if (o1 == null && o2 == null) {
            return true;
        }

        return o1 != null && o2 != null && o1.equals(o2);
    }
}
