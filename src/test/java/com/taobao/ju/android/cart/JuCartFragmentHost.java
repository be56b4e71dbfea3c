package com.taobao.ju.android.cart;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.taobao.ju.android.common.JuActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for JuCartFragment: a JuActivity that puts the fragment of
 * JuCartFragment.newInstance(context, {"showBack": "true"}) into its content frame.
 */
public class JuCartFragmentHost extends JuActivity {

    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState, int rebuildFlag) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(JuCartFragment.CONFIG_KEY_SHOW_BACK, "true");
        fragment = JuCartFragment.newInstance(this, params);
        getSupportFragmentManager().beginTransaction().add(R.id.jhs_fl_content, fragment).commitNow();
    }
}
