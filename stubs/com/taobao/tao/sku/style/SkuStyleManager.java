/*
 * Stand-in for the SKU library's style manager (com.taobao.tao.sku.style): the stand-in panel draws
 * plain Android widgets, so the colour style set for it is not kept.
 */
package com.taobao.tao.sku.style;

public class SkuStyleManager {
    public static void setColorStyle(SkuColorStyle style) {
    }
}
