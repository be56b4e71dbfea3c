/*
 * Drives a slide-in card with a fading background inside a fragment's view. The hosting code calls
 * onCreateView and onActivityCreated, and the latter hides the view and binds the child views,
 * adapter and click listeners. show slides the card out over 900 ms while the background fades in,
 * and close slides it back over 500 ms while the background fades out. Timing and alpha steps are
 * posted to a GroupChargeHandler, which reads and clears the public flags and alpha counters.
 */
package com.taobao.android.trade.cart.groupcharge;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartResources;
import com.taobao.android.trade.cart.ui.CartGroup;
import com.taobao.android.trade.cart.ui.ChargeGroup;
import com.alibaba.android.cart.kit.view.CartScrollRelativeLayout;

import java.util.List;

/**
 * 凑单面板，带滑入滑出及背景渐变动画
 */
public class GroupChargePanel {

    private final int mLayoutRes;
    public Fragment mFragment;
    public ViewGroup mLayoutParent;
    public CartScrollRelativeLayout mCartScrollLayout;
    /**
     * Millisecond counters for the background fades. mOutAlphaTime climbs from 0 to 600 during
     * show, and mInAlphaTime falls from 500 to 0 during dismiss, each in 20 ms steps.
     */
    public int mOutAlphaTime = 0;
    public int mInAlphaTime = 500;
    private TextView titleView;
    private Button closeButton;
    private ListView listView;
    private CartGroupChargeAdapter adapter;
    private final int mCardDuration = 600;

    public GroupChargePanel(Fragment fragment, int layoutRes) {

        this.mFragment = fragment;
        this.mLayoutRes = layoutRes;

    }

    public View getView() {

        // Null after onDestroy clears mFragment, or before the fragment has a view.
        return mFragment == null ? null : mFragment.getView();

    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(mLayoutRes, container, false);

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        getView().setVisibility(View.INVISIBLE);
        bindViews();
    }

    public void setData(List<CartGroup> cartGroups) {
        if (adapter != null) {
            adapter.setGroupDatas(cartGroups);
            adapter.notifyDataSetChanged();
        }
    }

    public void show(ChargeGroup chargeGroup) {

        View view = getView();
        // Runs only when the view is not already visible, so a second show while the panel is open
        // does nothing.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            if (chargeGroup != null) {
                setData(chargeGroup.getGroupChargeDatas());
                if (!TextUtils.isEmpty(chargeGroup.getTitle())) {
                    titleView.setText(chargeGroup.getTitle());
                }
            }

            listView.setSelection(0);
            view.setVisibility(View.VISIBLE);
            view.bringToFront();
            changeBackAlphaOut();

            mCartScrollLayout.bringToFront();
            mCartScrollLayout.smoothScrollOut(mCartScrollLayout.getHeight(), mCardDuration + 300);

            closeButton.bringToFront();

            // mIsShowing stays true until message 1 arrives, after the same 900 ms given to the
            // scroll. Until then, dismiss and back-key closes do not start.
            mIsShowing = true;
            handler.sendEmptyMessageDelayed(1, mCardDuration + 300);
            view.setFocusable(true);
            view.requestFocus();
            view.requestLayout();

        }
    }

    private void bindViews() {
        View rootView = getView();
        if (rootView != null) {
            mCartScrollLayout = (CartScrollRelativeLayout) rootView
                    .findViewById(CartResources.ViewIds.layout_cart_group_charge_content);
            closeButton = (Button) rootView.findViewById(CartResources.ViewIds.button_group_charge_closecard);
            mLayoutParent = (LinearLayout) rootView.findViewById(CartResources.ViewIds.layout_cart_group_charge);
            // The background starts fully transparent and is faded in by changeBackAlphaOut.
            mLayoutParent.getBackground().setAlpha(0);
            closeButton.setOnClickListener(new GroupChargeCloseListener(this));
            rootView.findViewById(CartResources.ViewIds.layout_cart_group_charge_top).setOnClickListener(new GroupChargeTopClickListener(this));
            titleView = (TextView) rootView.findViewById(CartResources.ViewIds.textview_cart_group_charge_title);
            listView = (ListView) rootView.findViewById(CartResources.ViewIds.listview_cart_group_charge);

            // The adapter is created once and reused if the views are bound again. Its listener is
            // a GroupChargeDismissListener for this panel.
            if (adapter == null) {
                adapter = new CartGroupChargeAdapter(mFragment.getActivity().getApplicationContext());
                adapter.listener = new GroupChargeDismissListener(this);
            }
            Fragment parentFragment = mFragment.getParentFragment();
            if (parentFragment == null) {
                List<Fragment> all = mFragment.getActivity().getSupportFragmentManager().getFragments();
                if (all != null && all.size() > 0)
                    parentFragment = all.get(0);
            }

            // The callback is the parent fragment, or failing that the first fragment in the
            // activity's manager. Whichever is found must implement
            // CartGroupChargeAdapter.Callback, or the cast throws.
            adapter.setCallback((CartGroupChargeAdapter.Callback) parentFragment);
            listView.setAdapter(adapter);
        }
    }

    public boolean onBackKeyDown() {

        // Consumes the back key whenever the panel is visible, even mid-animation, but starts
        // closing only when it is neither showing nor dismissing.
        if (getView().getVisibility() == View.VISIBLE) {
            if (!mIsDismissing && !mIsShowing) {
                close();
            }
            return true;
        } else {
            return false;
        }

    }

    public void close() {

        dismiss();

    }

    public void dismiss() {
        if (getView() != null) {
            if (getView().getVisibility() == View.VISIBLE && !mIsShowing) {
                mIsDismissing = true;
                changeBackAlphaIn();
                mCartScrollLayout.smoothScrollIn(mCartScrollLayout.getHeight(), 500);
                // Message 2 hides the view after 400 ms, while the slide is given 500 ms.
                handler.sendEmptyMessageDelayed(2, 500 - 100);
            }
            getView().setFocusable(false);
        }
    }

    public boolean mIsDismissing = false;
    public boolean mIsShowing = false;

    public void changeBackAlphaOut() {
        // Both fade steps need bound views, checked through titleView, so they do nothing before
        // bindViews.
        if (titleView != null) {
            mOutAlphaTime += 20;
            handler.sendEmptyMessageDelayed(4, 20);
        }
    }

    public void changeBackAlphaIn() {
        if (titleView != null) {
            mInAlphaTime -= 20;
            handler.sendEmptyMessageDelayed(3, 20);
        }
    }

    /**
     * Hides the panel at once with no animation and leaves the animation flags unchanged.
     */
    public void dismissWithoutAni() {
        getView().setVisibility(View.INVISIBLE);
        getView().setFocusable(false);
    }

    private final Handler handler = new GroupChargeHandler(this);

    public void onDestroy() {
        if (adapter != null) {
            adapter.destroy();
        }

        // Clearing mFragment makes the handler drop any queued animation messages.
        mFragment = null;
    }
}
