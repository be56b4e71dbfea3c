package com.taobao.ju.android.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import java.util.Map;
import java.util.TreeMap;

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
        Map<Integer, String> rows = new TreeMap<Integer, String>();
        boolean more = true;
        while (more) {
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.put(list.getChildAdapterPosition(list.getChildAt(i)), texts(list.getChildAt(i)));
            }
            more = list.canScrollVertically(1);
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (String row : rows.values()) {
            if (row.length() > 0) {
                System.out.println("  " + row);
            }
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("footer: " + texts(activity.findViewById(R.id.layout_cart_bottom_view)));

        screenshot(activity, "target/cart.png");
    }

    /** Saves what the activity's window shows as a PNG (system property cart.screenshot, else the given path). */
    static void screenshot(Activity activity, String defaultPath) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("cart.screenshot", defaultPath));
        OutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** The shown texts of a view tree, in order; a shown check box as [x] or [ ]. */
    static String texts(View view) {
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
