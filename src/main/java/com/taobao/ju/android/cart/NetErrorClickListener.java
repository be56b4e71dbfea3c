/*
 * Empty click handler placed on the network-error layout so that the layout itself takes every
 * tap.
 */
package com.taobao.ju.android.cart;

import android.view.View;

class NetErrorClickListener implements View.OnClickListener {

    final CartViewImpl owner;

    NetErrorClickListener(CartViewImpl owner) {
        this.owner = owner;
    }

    // 无论点在什么地方, 都应该吃掉事件
    @Override
    public void onClick(View v) {
    }
}
