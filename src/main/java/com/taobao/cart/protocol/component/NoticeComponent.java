package com.taobao.cart.protocol.component;

import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

/**
 * A row of the list cart that the list manager tells apart by its type only.
 */
public class NoticeComponent extends CartComponent {
    public NoticeComponent(CartFrom cartFrom) {
        super(cartFrom);
    }
}
