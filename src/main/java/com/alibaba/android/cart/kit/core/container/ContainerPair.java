/*
 * Pairs a string key with a BaseContainer and gives the pair value equality. Two pairs are equal
 * when their keys match and their containers match, where a null matches only another null. The
 * hash XORs the two hashes, with 0 for a null field, so equal pairs hash alike and pairs can be
 * used in hash-based sets and maps.
 */
package com.alibaba.android.cart.kit.core.container;

/**
 * 容器键值对记录
 */
public class ContainerPair {

    public String key;
    public BaseContainer container;

    public ContainerPair(String key, BaseContainer container) {
        this.container = container;
        this.key = key;
    }

    @Override
    public boolean equals(Object paramObject) {
        boolean result = false;
        if (paramObject == null || !(paramObject instanceof ContainerPair)) {
            return result;
        }

        ContainerPair pairObj = (ContainerPair) paramObject;

        return checkFild(this.key, pairObj.key) && checkFild(this.container, pairObj.container);

    }

    /**
     * Null-aware comparison: true when both values are null or left.equals(right); when one is
     * null and the other is not, it returns false.
     */
    private boolean checkFild(Object left, Object right) {
        if ((left == null && right == null)
            || (left != null && right != null && left.equals(right))) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int hash = key == null ? 0 : key.hashCode();
        hash ^= container != null ? container.hashCode() : 0;
        return hash;
    }
}
