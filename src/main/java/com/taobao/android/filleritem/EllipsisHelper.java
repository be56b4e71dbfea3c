/*
 * Tells whether a TextView's last laid-out line ends in an ellipsis.
 */
package com.taobao.android.filleritem;

import android.text.Layout;
import android.widget.TextView;

public class EllipsisHelper {
    public static boolean isEllipsized(TextView view) {
        final Layout layout = view.getLayout();
        // Before the view is laid out there is no Layout object, so the answer is false.
        if (layout != null) {
            final int count = layout.getLineCount();
            if (count > 0) {
                return layout.getEllipsisCount(count - 1) > 0;
            }
        }
        return false;
    }
}
