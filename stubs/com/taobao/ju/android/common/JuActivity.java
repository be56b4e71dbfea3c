/*
 * Stand-in for the Ju host's base screen (com.taobao.ju.android.common.JuActivity): a FragmentActivity
 * whose window holds a JuActionBar above a content frame. The frame has the id "jhs_fl_content" of the
 * app's resources, so fragments can be added to it, and setContentView fills that frame. onCreate then
 * calls the hooks onCreate(state, rebuildFlag) and initData(state). The back key goes first to the
 * registered OnBackPressedListeners, the latest first; the screen closes only when none consumed it.
 */
package com.taobao.ju.android.common;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.taobao.ju.android.common.actionbar.JuActionBar;

public class JuActivity extends FragmentActivity {
    /** rebuildFlag values: a new screen, or one rebuilt from saved state. */
    private static final int REBUILD_NONE = 0;
    private static final int REBUILD_FROM_STATE = 1;

    private boolean mTranslucentDisabled;
    private JuActionBar mJuActionBar;
    private FrameLayout mContentFrame;
    private final List<OnBackPressedListener> mOnBackPressedListeners = new ArrayList<OnBackPressedListener>();

    /** A part of the screen that handles the back key first: true when it consumed it. */
    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    /** Call before super.onCreate: true keeps the status bar opaque. */
    public void disableTranslucent(boolean disable) {
        mTranslucentDisabled = disable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!mTranslucentDisabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            root.setFitsSystemWindows(true);
        }
        mJuActionBar = new JuActionBar(this);
        mContentFrame = new FrameLayout(this);
        int contentId = getResources().getIdentifier("jhs_fl_content", "id", getPackageName());
        mContentFrame.setId(contentId != 0 ? contentId : View.generateViewId());
        root.addView(mJuActionBar.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        onCreate(savedInstanceState, savedInstanceState == null ? REBUILD_NONE : REBUILD_FROM_STATE);
        initData(savedInstanceState);
    }

    protected void onCreate(Bundle savedInstanceState, int rebuildFlag) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        mContentFrame.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mContentFrame, true);
    }

    @Override
    public void setContentView(View view) {
        mContentFrame.removeAllViews();
        mContentFrame.addView(view);
    }

    public JuActionBar getJuActionBar() {
        return mJuActionBar;
    }

    public void hideActionBar() {
        mJuActionBar.getView().setVisibility(View.GONE);
    }

    public void registerOnBackPressedListener(OnBackPressedListener listener) {
        if (!mOnBackPressedListeners.contains(listener)) {
            mOnBackPressedListeners.add(listener);
        }
    }

    public void unRegisterOnBackPressedListener(OnBackPressedListener listener) {
        mOnBackPressedListeners.remove(listener);
    }

    @Override
    public void onBackPressed() {
        for (int i = mOnBackPressedListeners.size() - 1; i >= 0; i--) {
            if (mOnBackPressedListeners.get(i).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
