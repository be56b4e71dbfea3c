package com.alibaba.android.cart.kit.utils;

/**
 * Argument checks.
 */
public class Preconditions {

    private Preconditions() {
    }

    /**
     * @return <code>reference</code> itself, when it is not null.
     * @throws NullPointerException with <code>message</code> when <code>reference</code> is null.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
