/*
 * Stand-in for the UI toolkit's (uikit) PullToRefreshFeature on a list: a pull down from the top of the
 * list asks the listener to refresh, a pull up at its end asks it for the next page (with
 * setPullUpToRefreshAuto, reaching the end is enough). Each pull stays busy, and no other starts, until
 * the caller ends it with onPullRefreshComplete. The tips given for pulling up show in a row below the list.
 */
package com.taobao.android.trade.cart.uikit.feature.features;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.android.trade.cart.uikit.feature.callback.ScrollCallback;
import com.taobao.android.trade.cart.uikit.feature.callback.TouchEventCallback;

public class PullToRefreshFeature extends Feature<ListView> implements TouchEventCallback, ScrollCallback {

    public interface OnPullToRefreshListener {

        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private static final int IDLE = 0;
    private static final int DOWN_REFRESHING = 1;
    private static final int UP_REFRESHING = 2;

    private final Context mContext;
    /** How far a pull must go, in pixels. */
    private final int mPullDistance;
    private boolean mPullDownEnabled;
    private boolean mPullUpEnabled;
    private boolean mPullUpAuto;
    private boolean mDownFinished;
    private boolean mUpFinished;
    private int mState = IDLE;
    private float mStartY;
    private boolean mStartAtTop;
    private boolean mStartAtEnd;
    private boolean mPulledUp;
    private View mRefreshView;
    private String[] mUpTips;
    private TextView mTipView;
    private OnPullToRefreshListener mListener;

    public PullToRefreshFeature(Context context) {
        mContext = context;
        mPullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void enablePullDownToRefresh(boolean enable) {
        mPullDownEnabled = enable;
    }

    /** refreshView, when given, shows above the rows while a pull-down refresh runs. */
    public void enablePullDownToRefresh(boolean enable, View refreshView) {
        mPullDownEnabled = enable;
        mRefreshView = refreshView;
    }

    public void enablePullUpToRefresh(boolean enable) {
        mPullUpEnabled = enable;
    }

    public void setPullUpToRefreshAuto(boolean auto) {
        mPullUpAuto = auto;
    }

    /** The four tips of pulling up: pull, release, loading, no more pages. */
    public void setPullUpRefreshTips(String[] tips) {
        mUpTips = tips;
        showTip();
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public void setHost(ListView host) {
        super.setHost(host);
        mTipView = null;
        if (host != null && mRefreshView != null) {
            FrameLayout holder = new FrameLayout(mContext);
            holder.addView(mRefreshView);
            mRefreshView.setVisibility(View.GONE);
            host.addHeaderView(holder, null, false);
        }
        showTip();
    }

    public void setIsDownRefreshing() {
        mState = DOWN_REFRESHING;
        if (mRefreshView != null) {
            mRefreshView.setVisibility(View.VISIBLE);
        }
    }

    public void setIsUpRefreshing() {
        mState = UP_REFRESHING;
        showTip();
    }

    public void onPullRefreshComplete() {
        mState = IDLE;
        if (mRefreshView != null) {
            mRefreshView.setVisibility(View.GONE);
        }
        showTip();
    }

    /** finished: the last page is shown, so pulling up loads nothing more. */
    public void setUpRefreshFinish(boolean finished) {
        mUpFinished = finished;
        showTip();
    }

    /** finished: pulling down refreshes nothing more. */
    public void setDownRefreshFinish(boolean finished) {
        mDownFinished = finished;
    }

    @Override
    public void beforeDispatchTouchEvent(MotionEvent event) {
        float pulled = event.getY() - mStartY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getY();
                mStartAtTop = isAtTop();
                mStartAtEnd = isAtEnd();
                break;
            case MotionEvent.ACTION_MOVE:
                mPulledUp = mStartAtEnd && -pulled >= mPullDistance;
                showTip();
                break;
            case MotionEvent.ACTION_UP:
                if (mStartAtTop && pulled >= mPullDistance) {
                    pullDown();
                } else if (mStartAtEnd && -pulled >= mPullDistance && isAtEnd()) {
                    pullUp();
                }
                // fall through: the gesture is over
            case MotionEvent.ACTION_CANCEL:
                mPulledUp = false;
                showTip();
                break;
            default:
                break;
        }
    }

    @Override
    public void afterOnScrollChanged(int left, int top, int oldLeft, int oldTop) {
        if (mPullUpAuto && mHost.getChildCount() > 0 && isAtEnd()) {
            pullUp();
        }
    }

    private void pullDown() {
        if (mPullDownEnabled && !mDownFinished && mState == IDLE && mListener != null) {
            setIsDownRefreshing();
            mListener.onPullDownToRefresh();
        }
    }

    private void pullUp() {
        if (mPullUpEnabled && !mUpFinished && mState == IDLE && mListener != null) {
            setIsUpRefreshing();
            mListener.onPullUpToRefresh();
        }
    }

    private boolean isAtTop() {
        return mHost.getChildCount() == 0 || mHost.getFirstVisiblePosition() == 0
                && mHost.getChildAt(0).getTop() >= mHost.getPaddingTop();
    }

    private boolean isAtEnd() {
        int children = mHost.getChildCount();
        return children == 0 || mHost.getLastVisiblePosition() == mHost.getCount() - 1
                && mHost.getChildAt(children - 1).getBottom() <= mHost.getHeight() - mHost.getPaddingBottom();
    }

    private void showTip() {
        if (mHost == null || mUpTips == null || !mPullUpEnabled) {
            return;
        }
        if (mTipView == null) {
            mTipView = new TextView(mContext);
            mTipView.setGravity(Gravity.CENTER);
            mTipView.setPadding(0, mPullDistance / 4, 0, mPullDistance / 4);
            mHost.addFooterView(mTipView, null, false);
        }
        int tip = mUpFinished ? 3 : mState == UP_REFRESHING ? 2 : mPulledUp ? 1 : 0;
        mTipView.setText(mUpTips[tip]);
    }

    @Override
    public void beforeOnTouchEvent(MotionEvent event) {
    }

    @Override
    public void afterOnTouchEvent(MotionEvent event) {
    }

    @Override
    public void afterDispatchTouchEvent(MotionEvent event) {
    }

    @Override
    public void beforeComputeScroll() {
    }

    @Override
    public void afterComputeScroll() {
    }
}
