/*
 * Runnable that calls the fragment's double11CountDown each time it runs.
 */
package com.taobao.ju.android.cart;

class Double11CountDownRunnable implements Runnable {

    final JuCartFragment fragment;

    Double11CountDownRunnable(JuCartFragment juCartFragment) {
        fragment = juCartFragment;
    }

    @Override
    public void run() {
        fragment.double11CountDown();
    }
}
