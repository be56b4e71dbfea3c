/*
 * Stand-in for the Ju host's pull-to-refresh container
 * (com.taobao.ju.android.common.widget.pulltorefresh.PullRefreshLayout): holds one content view (a list).
 * A downward drag that starts while the content is scrolled to its top pulls the content down (at half
 * the finger's distance) under a text header; released past the trigger distance (64dp) it stays open
 * at that distance and calls the OnRefreshListener, else it springs back. setRefreshing(false) closes
 * it; disablePull(true) ignores drags.
 */
package com.taobao.ju.android.common.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class PullRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private final TextView mHeader;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mPullDisabled;
    private boolean mDragging;
    private float mStartY;
    private int mOffset;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density + 0.5f);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        addView(mHeader);
    }

    /** source: which of the host's header looks to use; this stand-in has the one text header. */
    public void setHeaderSource(int source) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Opens or closes the header; opening this way does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mDragging = false;
        setOffset(refreshing ? mTriggerDistance : 0);
    }

    public void disablePull(boolean disable) {
        mPullDisabled = disable;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        View content = getContent();
        return isEnabled() && !mPullDisabled && !mRefreshing && content != null
                && !content.canScrollVertically(-1);
    }

    private void setOffset(int offset) {
        int delta = offset - mOffset;
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.offsetTopAndBottom(delta);
        }
        mHeader.offsetTopAndBottom(delta);
        mHeader.setText(mRefreshing ? "正在刷新..." : offset >= mTriggerDistance ? "松开刷新" : "下拉刷新");
        invalidate();
    }

    /** Starts a drag once the finger has gone down by more than the touch slop. */
    private boolean startDrag(float y) {
        if (!mDragging && canPull() && y - mStartY > mTouchSlop) {
            mDragging = true;
            mStartY += mTouchSlop;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY());
            default:
                mDragging = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mDragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY())) {
                    int offset = (int) ((ev.getY() - mStartY) * DRAG_RATE);
                    setOffset(Math.max(0, Math.min(offset, 2 * mTriggerDistance)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= mTriggerDistance) {
                        setRefreshing(true);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setOffset(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View content = getContent();
        if (content != null) {
            content.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mTriggerDistance, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop() + mOffset;
        View content = getContent();
        if (content != null) {
            content.layout(getPaddingLeft(), top, getPaddingLeft() + content.getMeasuredWidth(),
                    top + content.getMeasuredHeight());
        }
        mHeader.layout(0, top - mTriggerDistance, r - l, top);
    }
}
