/*
 * Stand-in for the SKU library's style manager (com.taobao.tao.sku.style): keeps the colour style
 * set for the panels shown from now on (the stand-in panel draws plain Android widgets).
 */
package com.taobao.tao.sku.style;

public class SkuStyleManager {
    private static SkuColorStyle sColorStyle = new SkuColorStyle(0);

    public static void setColorStyle(SkuColorStyle style) {
        sColorStyle = style;
    }
}
