package com.taobao.ju.android.cart;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cartserver.CartServer;

/**
 * The start command (README, "Start"), not a test: the host's part only. Robolectric creates JuCartApp
 * from the manifest, then JuCartActivity, which loads the cart from the cart server replacement (its data
 * file: system property cart.server.data, else its default file). Prints what the screen shows and saves
 * a screenshot (system property cart.screenshot, default target/cart.png).
 * mvn -q test -Dtest=StartCart [-Dcart.server.data=/path/to/cart.json] [-Dcart.screenshot=/path/to/cart.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCart {

    @Test
    public void start() throws Exception {
        JuCartActivity activity = Robolectric.buildActivity(JuCartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("action bar: " + texts(activity.findViewById(R.id.fl_action_bar)));
        // the list's rows, scrolled through to its end (which also loads the later pages), then back to the top
        RecyclerView list = activity.mRecyclerView;
        for (String row : allRows(list)) {
            System.out.println("  " + row);
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("footer: " + texts(activity.findViewById(R.id.layout_cart_bottom_view)));

        screenshot(activity.getWindow().getDecorView(), System.getProperty("cart.screenshot", "target/cart.png"));
    }

    /** Saves what the view shows as a PNG at path. */
    public static void screenshot(View decor, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(path);
        OutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** The texts of the list's rows that have text, in order, scrolling through to the list's end. */
    public static List<String> allRows(RecyclerView list) {
        Map<Integer, String> rows = new TreeMap<Integer, String>();
        boolean more = true;
        while (more) {
            for (int i = 0; i < list.getChildCount(); i++) {
                String text = texts(list.getChildAt(i));
                if (text.length() > 0) {
                    rows.put(list.getChildAdapterPosition(list.getChildAt(i)), text);
                }
            }
            more = list.canScrollVertically(1);
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new ArrayList<String>(rows.values());
    }

    /** The first view under view (itself included) that shows exactly text; null when none does. */
    public static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts the cart of the test data file cartserver/dataFile on the cart server replacement. */
    public static void serve(String dataFile) throws Exception {
        CartServer.load(new File(StartCart.class.getResource("/cartserver/" + dataFile).toURI()).getPath());
    }

    /**
     * A finger on the middle of view: put down on its window, held (past the long press time when
     * longPress) and lifted, the main looper run in between and after.
     */
    public static void touch(View view, boolean longPress) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100 : 50));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The shown texts of a view tree, in order; a shown check box as [x] or [ ]. */
    public static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof CheckBox) {
            return ((CheckBox) view).isChecked() ? "[x]" : "[ ]";
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            // icon font glyphs (private use area) show no text
            return text.length() == 1 && Character.getType(text.charAt(0)) == Character.PRIVATE_USE ? "" : text;
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (text.length() > 0) {
                    sb.append(sb.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return sb.toString();
    }
}
