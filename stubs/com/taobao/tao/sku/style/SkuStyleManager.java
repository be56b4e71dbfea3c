/*
 * Stand-in for the SKU library's style manager (com.taobao.tao.sku.style): the colour style of the
 * panels shown from now on.
 */
package com.taobao.tao.sku.style;

public class SkuStyleManager {
    private static SkuColorStyle sColorStyle = new SkuColorStyle(0);

    public static void setColorStyle(SkuColorStyle style) {
        sColorStyle = style;
    }

    public static SkuColorStyle getColorStyle() {
        return sColorStyle;
    }
}
