/*
 * Stand-in for the Ju host's action bar (com.taobao.ju.android.common.actionbar.JuActionBar): a row
 * (getView) with a back button on the left and a title in the center.
 */
package com.taobao.ju.android.common.actionbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ju.android.common.util.IconFontManager;
import com.taobao.ju.android.sdk.utils.DipUtils;

public class JuActionBar {
    private final LinearLayout mView;
    private final Left mLeft;
    private final TextView mCenter;

    public JuActionBar(Context context) {
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setMinimumHeight(DipUtils.dip2px(context, 48));
        mLeft = new Left(context);
        mLeft.setVisibility(View.GONE);
        mCenter = new TextView(context);
        mCenter.setGravity(Gravity.CENTER);
        mView.addView(mLeft, new LinearLayout.LayoutParams(DipUtils.dip2px(context, 48),
                LinearLayout.LayoutParams.MATCH_PARENT));
        mView.addView(mCenter, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    public View getView() {
        return mView;
    }

    public Left getLeft() {
        return mLeft;
    }

    public TextView getCenter() {
        return mCenter;
    }

    public static class Left extends TextView {

        Left(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }

        public void showBack(View.OnClickListener listener) {
            setTypeface(IconFontManager.getInstance().getTypeface(getContext()));
            setText(IconFontManager.getInstance().get(getContext(), new String[]{"back"}));
            setOnClickListener(listener);
            setVisibility(VISIBLE);
        }
    }
}
