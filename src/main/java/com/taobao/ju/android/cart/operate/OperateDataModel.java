/*
 * Plain holder for the banner configuration. The view holder uses its checks to decide whether to
 * draw the banner, and the engine uses them to skip unchanged updates.
 */
package com.taobao.ju.android.cart.operate;

import android.text.TextUtils;

public class OperateDataModel {
    public boolean showOperate;
    public String imageUrl;
    public String clickUrl;
    public int width;
    public int height;

    public boolean checkCanShow() {

        if (!showOperate) {
            return false;
        }
        // A size of zero or less, or a missing image URL, hides the banner.
        if (width <= 0 || height <= 0 || TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        return true;
    }

    public float getRealHeight() {

        float realHeight = 0;
        if (width != 0) {
            // Evaluates to height as a float: width 750 and height 200 give 200.0, and width 0
            // leaves 0.
            realHeight = width * (float) height / (float) width;
        }
        return realHeight;
    }

    public boolean checkDataEquals(OperateDataModel dataModel) {

        // Compares all five fields; a null argument counts as different, so an update with no
        // previous model is delivered.
        if (dataModel == null) {
            return false;
        }

        if (showOperate != dataModel.showOperate) {
            return false;
        }
        if (width != dataModel.width) {
            return false;
        }
        if (height != dataModel.height) {
            return false;
        }
        if (!checkStringEquals(imageUrl, dataModel.imageUrl)) {
            return false;
        }
        if (!checkStringEquals(clickUrl, dataModel.clickUrl)) {
            return false;
        }

        return true;
    }

    public boolean checkStringEquals(String str1, String str2) {

        if (str1 == null) {
            return str2 == null ? true : false;
        } else {
            return str1.equals(str2) ? true : false;
        }
    }
}
