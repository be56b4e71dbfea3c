/*
 * Static helpers convert between dp and pixels and read screen size, density and orientation from
 * a Context's display metrics. Others size a view's height to keep a width-to-height ratio, trim
 * trailing zeros from decimal strings and resolve the action bar height. Most size helpers return
 * 0 for a null Context, and every dp or pixel conversion truncates toward zero through an int
 * cast. The action bar height is resolved once and then served from a static cache.
 */
package com.alibaba.android.cart.kit.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View Metrics helper class for view definition.
 *  
 */
public class DensityUtils {

    /**
     * Cached result of actionbarHeight; 0 means not yet resolved, so a zero resolution is retried
     * on the next call.
     */
    private static int            actionbarHeight = 0;
    /**
     * Shared scratch object filled by resolveAttribute, reused across calls instead of allocated
     * each time.
     */
    private static TypedValue     typedValue      = new TypedValue();

    /**
     * Screen Width
     * @param context
     * @return
     */
    public static int screenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen Height
     * @param context
     * @return
     */
    public static int screenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp to pixels
     * @param context
     * @param dp
     * @return
     */
    public static int dp2px(Context context, float dp) {
        // The cast truncates, so 10 dp at density 2.75 gives 27 px rather than 27.5.
        return context == null ? 0 : (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Screen's density value
     * @param context
     * @return
     */
    public static int screenDensity(Context context) {
        // Truncates fractional densities, so 2.75 becomes 2.
        return context == null ? 0 : (int) context.getResources().getDisplayMetrics().density;
    }

    public static int px2dp(Context context, float px) {
        int rc = 0;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Guards the division so a zero density yields 0 instead of infinity; 100 px at
            // density 3 gives 33.
            if (dm.density != 0) {
                rc = (int) (px / dm.density);
            }
        }
        return rc;
    }

    /**
     * Current screen width's ratio compared with 375
     * @param context
     * @return
     */
    public static float screenRatio(Context context) {
        float fw = screenWidth(context);
        // A width of 750 px gives 2.0; a null Context makes the width 0, which falls back to 1.0
        // rather than 0.
        return fw != 0 ? (fw / 375) : 1.0f;
    }

    /**
     * 判断当前屏幕是否竖屏(横屏为landscape,竖屏为portrait)
     *
     * @param context
     * @return
     */
    public static boolean isScreenPortrait(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        return false;
    }

    /**
     *
     * @param view,    desView
     * @param maxWidth, maxWidthOfScreen
     * @param orgDimen, origin ration size
     */
    public static void setRatioWidthLayoutParams(View view, int maxWidth, int[] orgDimen) {
        if (view != null && orgDimen != null && orgDimen.length > 1 && orgDimen[0] != 0) {
            int viewWidth = maxWidth;
            // The width falls back from the caller's maxWidth to the view's measured width and
            // finally to the screen width, so a view not yet laid out still gets a height.
            if (viewWidth == 0) {
                viewWidth = view.getWidth();
            }
            if (viewWidth == 0) {
                viewWidth = view.getResources().getDisplayMetrics().widthPixels;
            }
            if (viewWidth > 0) {
                // Multiplying before dividing keeps integer precision: orgDimen {750, 300} with
                // width 1080 gives 432.
                int height = (orgDimen[1] * viewWidth) / orgDimen[0];
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Layout params are only pushed back when the height changes, avoiding a needless
                // relayout request.
                if (params.height != height) {
                    params.height = height;
                    view.setLayoutParams(params);
                }
            }
        }
    }

    /*
    * 去掉多余0（保留的小数位数不变）
    */
    public static String delZeroAndDot(String s) {
        // Requires a dot after the first character: "12.500" becomes "12.5" and "12.00" becomes
        // "12", while "100" and ".50" are returned unchanged.
        if (s != null && s.indexOf(".") > 0) {
            //去掉多余的0
            s = s.replaceAll("0+?$", "");
            //如最后一位是.则去掉
            s = s.replaceAll("[.]$", "");
        }

        return s;
    }

    public static void setTextViewText(TextView view, String text) {
        if (view != null) {
            String oldtext = view.getText().toString();
            // Skips setText when the text already matches, but an empty or null text is always
            // applied so the view gets cleared.
            if (TextUtils.isEmpty(text) || !text.equals(oldtext)) {
                view.setText(text);
            }
        }
    }

    public static int actionbarHeight(Context context) {
        if (actionbarHeight == 0) {
            if (context != null) {
                // Fills the shared typedValue with the theme's action bar size, which is then
                // converted to pixels with the current display metrics.
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
                actionbarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
            }
        }

        return actionbarHeight;
    }

    public static Rect getTextContentRect(Paint paint, String text) {
        Rect rect = null;
        // Returns null instead of an empty Rect when there is no paint or no text, so callers must
        // check for null.
        if (paint != null && !TextUtils.isEmpty(text)) {
            rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
        }

        return rect;
    }

}
