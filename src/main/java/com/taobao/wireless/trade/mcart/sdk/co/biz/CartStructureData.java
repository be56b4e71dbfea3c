package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;

/**
 * 购物车结构：the children of the root split into header (allItem, reduceItem, stockItem,
 * activity, banner), footer (the footer component, then its children) and body (the rest, each flattened with its
 * subtree and passed through the split-join rules).
 */
public class CartStructureData extends ComponentGroups {

    public CartStructureData(List<CartComponent> header, List<CartComponent> body, List<CartComponent> footer) {
        this.header = header;
        this.body = body;
        this.footer = footer;
    }

    public List<CartComponent> getHeader() {
        return header;
    }

    public List<CartComponent> getBody() {
        return body;
    }

    public List<CartComponent> getFooter() {
        return footer;
    }
}
