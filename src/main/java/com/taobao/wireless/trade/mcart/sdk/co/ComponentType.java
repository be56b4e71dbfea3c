/*
 * Lists the cart component kinds, each with a numeric code and the string name used to look it up.
 */
package com.taobao.wireless.trade.mcart.sdk.co;

import java.util.HashMap;
import java.util.Map;

public enum ComponentType {
    BIZ(0, "biz"),
    SYNTHETIC(1, "synthetic"),
    LABEL(2, "label"),
    INPUT(3, "input"),
    SELECT(4, "select"),
    TOGGLE(5, "toggle"),
    MULTISELECT(6, "multiSelect"),
    TABLE(7, "table"),
    TIPS(7, "tips");
    public int code;

    public String desc;

    /**
     * Filled once in the static block from every constant's desc, which gives a reverse lookup.
     */
    private static Map<String, ComponentType> typeByDesc = new HashMap<String, ComponentType>();

    static {
        for (ComponentType type : values()) {
            typeByDesc.put(type.desc, type);
        }
    }

    /**
     * Exact, case-sensitive match on desc; an unknown or null desc returns null.
     */
    public static ComponentType getComponentTypeByDesc(String desc) {
        return typeByDesc.get(desc);
    }

    private ComponentType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return this.desc;
    }
}
