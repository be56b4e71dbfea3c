package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of the cart's tab bar: a divider on its left when it is not the first, and, when it is
 * the selected tab, an orange line under its orange text.
 */
public class CartTabTextView extends TextView {

    private static final int SELECTED_COLOR = 0xffff5000;
    private static final int NORMAL_COLOR = 0xff333333;
    private final Paint mPaint = new Paint();
    private boolean mIsVerticalLine;
    private boolean mIsHorizontalLine;

    public CartTabTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(NORMAL_COLOR);
    }

    public void setIsVerticalLine(boolean isVerticalLine) {
        mIsVerticalLine = isVerticalLine;
        invalidate();
    }

    public void setIsHorizontaline(boolean isHorizontalLine) {
        mIsHorizontalLine = isHorizontalLine;
        setTextColor(isHorizontalLine ? SELECTED_COLOR : NORMAL_COLOR);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (mIsVerticalLine) {
            mPaint.setColor(0xffdddddd);
            canvas.drawRect(0, getHeight() / 4f, density, getHeight() * 3 / 4f, mPaint);
        }
        if (mIsHorizontalLine) {
            mPaint.setColor(SELECTED_COLOR);
            canvas.drawRect(0, getHeight() - 2 * density, getWidth(), getHeight(), mPaint);
        }
    }
}
