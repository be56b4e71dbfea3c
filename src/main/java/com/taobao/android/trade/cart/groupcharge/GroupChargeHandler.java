/*
 * Runs the panel's animation steps on the looper thread it was created on. Messages 1 and 2 end
 * the show and dismiss animations, and messages 3 and 4 step the background alpha every 20 ms.
 * Messages are dropped once the panel's fragment is null, so steps still queued after onDestroy do
 * nothing.
 */
package com.taobao.android.trade.cart.groupcharge;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GroupChargeHandler extends Handler {
    final GroupChargePanel panel;

    GroupChargeHandler(GroupChargePanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        if (panel.mFragment != null) {
            switch (msg.what) {
            case 1:
                panel.mCartScrollLayout.clearAnimation();
                panel.mIsShowing = false;
                break;
            case 2:
                panel.mCartScrollLayout.clearAnimation();
                panel.getView().setVisibility(View.INVISIBLE);
                panel.mIsDismissing = false;
                break;
            case 3:
                // Fades the background out during dismiss. For example, mInAlphaTime 480 gives
                // alpha (int)(255 * 0.96) = 244. At 0 the counter resets to 500 for the next
                // dismiss.
                if (panel.mLayoutParent != null && panel.mLayoutParent.getBackground() != null) {
                    panel.mLayoutParent.getBackground().setAlpha((int) (255 * (panel.mInAlphaTime / 500.0)));
                }
                if (panel.mInAlphaTime > 0) {
                    panel.changeBackAlphaIn();
                } else {
                    panel.mInAlphaTime = 500;
                    if (panel.mLayoutParent != null && panel.mLayoutParent.getBackground() != null) {
                        panel.mLayoutParent.getBackground().setAlpha(0);
                    }
                }
                break;
            case 4:

                // Fades the background in during show over 600 ms. For example, 300 gives alpha
                // 127. On reaching 600 the counter resets to 0.
                if (panel.mLayoutParent != null && panel.mLayoutParent.getBackground() != null) {
                    panel.mLayoutParent.getBackground().setAlpha((int) (255 * (panel.mOutAlphaTime / 600.0)));
                }
                if (panel.mOutAlphaTime < 600) {
                    panel.changeBackAlphaOut();
                } else {
                    panel.mOutAlphaTime = 0;
                }
                break;
            }
        }
    }
}
