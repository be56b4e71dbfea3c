package com.alibaba.android.cart.kit.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameter map of an event in one expression:
 * <code>ParamMapBuilder.builder().add("isCombo", true).make()</code>.
 */
public class ParamMapBuilder {

    private final Map<String, Object> params = new HashMap<>();

    private ParamMapBuilder() {
    }

    public static ParamMapBuilder builder() {
        return new ParamMapBuilder();
    }

    /**
     * A later value under the same key replaces the earlier one.
     */
    public ParamMapBuilder add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> make() {
        return params;
    }
}
