/*
 * Click listener for the action bar back button that closes the given similar-list activity.
 */
package com.taobao.ju.android.cart.similar;

import android.view.View;

class ActivityBackListener implements View.OnClickListener {
    final SimilarListActivity activity;
    ActivityBackListener(SimilarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
