/*
 * Stand-in for the SKU library's colour style (com.taobao.tao.sku.style): a numbered colour scheme.
 */
package com.taobao.tao.sku.style;

public class SkuColorStyle {
    public final int style;

    public SkuColorStyle(int style) {
        this.style = style;
    }
}
