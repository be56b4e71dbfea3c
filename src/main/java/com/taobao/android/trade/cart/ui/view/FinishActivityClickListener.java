/*
 * Closes the screen on click, which requires the stored context to be an Activity or the cast
 * fails.
 */
package com.taobao.android.trade.cart.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class FinishActivityClickListener implements View.OnClickListener{
    final CartTitleView titleView;
    final Context context;
    FinishActivityClickListener(CartTitleView titleView, Context context){
        this.titleView = titleView;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        ((Activity) context).finish();
    }
}
