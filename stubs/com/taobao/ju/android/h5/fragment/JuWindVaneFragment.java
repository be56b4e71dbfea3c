/*
 * Stand-in for the Ju host's web page fragment (com.taobao.ju.android.h5.fragment.JuWindVaneFragment):
 * there is no browser and no network here, so it shows the URL it was given as text.
 */
package com.taobao.ju.android.h5.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.ju.android.h5.model.param.WindVaneParams;

public class JuWindVaneFragment extends Fragment {
    private static final String ARG_URL = "url";

    public static JuWindVaneFragment newInstance(WindVaneParams params) {
        JuWindVaneFragment fragment = new JuWindVaneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, params.url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        page.setText(getArguments().getString(ARG_URL));
        return page;
    }
}
