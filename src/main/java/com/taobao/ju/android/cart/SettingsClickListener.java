/*
 * When the no-network page's settings row is clicked, opens the system Settings screen through the
 * android.settings.SETTINGS intent action; a null context makes the click do nothing.
 */
package com.taobao.ju.android.cart;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class SettingsClickListener implements android.view.View.OnClickListener {

    final JuCartListenerImpl owner;
    final Context context;

    SettingsClickListener(JuCartListenerImpl juCartListenerImpl, Context ctx) {
        owner = juCartListenerImpl;
        context = ctx;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.settings.SETTINGS");
        if (context != null)
            context.startActivity(intent);
    }
}
