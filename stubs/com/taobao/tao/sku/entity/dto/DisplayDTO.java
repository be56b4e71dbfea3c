/*
 * Stand-in for the SKU library's display options (com.taobao.tao.sku.entity.dto): which parts the
 * panel shows.
 */
package com.taobao.tao.sku.entity.dto;

public class DisplayDTO {
    public boolean showArea;
    public boolean showBuyNum;
    public String bottomBarStyle;
}
