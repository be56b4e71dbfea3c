/*
 * Stand-in for the SKU library's colour style (com.taobao.tao.sku.style): a numbered colour scheme. The
 * stand-in panel draws plain Android widgets, so the number is not kept.
 */
package com.taobao.tao.sku.style;

public class SkuColorStyle {

    public SkuColorStyle(int style) {
    }
}
