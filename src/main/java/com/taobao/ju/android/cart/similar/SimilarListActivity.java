/*
 * Screen opened by the similar-goods route. It shows a back button and title in the action bar and
 * hosts a SimilarListFragment in its content container. The similar_id intent extra is handed to
 * the fragment, whether one was restored or a new one is created.
 */
package com.taobao.ju.android.cart.similar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.common.JuActivity;
import com.taobao.ju.android.common.nav.annotation.UIUrl;
import com.taobao.ju.android.sdk.util.IntentUtil;

@UIUrl(urls = {"jhs://go/ju/similar"})
public class SimilarListActivity extends JuActivity {

    private String mSimilarId;

    @Override
    protected void onCreate(Bundle savedInstanceState, int rebuildFlag) {
        super.onCreate(savedInstanceState, rebuildFlag);
        Intent intent = getIntent();
        // Without an intent there is no id to show, so the screen closes at once.
        if (intent == null) {
            finish();
            return;
        }

        reSetActionBar();

        String similarId = IntentUtil.getStringExtra(intent, "similar_id");

        // An empty or missing extra leaves mSimilarId null.
        if (!TextUtils.isEmpty(similarId)) {
            mSimilarId = similarId;
        }

        FragmentManager fm = getSupportFragmentManager();
        // A fragment already in the container, as after recreation, only receives the id, and no
        // second one is added.
        if (fm.findFragmentById(R.id.jhs_fl_content) instanceof SimilarListFragment) {
            ((SimilarListFragment) fm.findFragmentById(R.id.jhs_fl_content)).setSimilarId(mSimilarId);
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // A new fragment is made when none was restored, so isAdded is false and it is added.
        // commitAllowingStateLoss lets the add go through even after state is saved.
        SimilarListFragment similarListFragment = new SimilarListFragment();
        similarListFragment.setSimilarId(mSimilarId);
        if (!similarListFragment.isAdded()) {
            transaction.add(R.id.jhs_fl_content, similarListFragment).commitAllowingStateLoss();
        }


    }

    private void reSetActionBar() {
        // Back closes this activity; the center sets the fixed title text.
        getJuActionBar().getLeft().showBack(new ActivityBackListener(this));
        getJuActionBar().getCenter().setText("相似宝贝");
    }
}
