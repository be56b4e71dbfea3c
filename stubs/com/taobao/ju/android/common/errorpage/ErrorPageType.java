/*
 * Stand-in for the Ju host's error pages (com.taobao.ju.android.common.errorpage.ErrorPageType): the
 * texts and the image of a page; the image is a framework drawable, the host's art is not here.
 */
package com.taobao.ju.android.common.errorpage;

public enum ErrorPageType {
    NONET("重新加载", android.R.drawable.ic_dialog_alert, "网络不可用", "请检查网络设置后重试"),
    TRAFFIC_LIMIT("刷新", android.R.drawable.ic_dialog_alert, "前方拥挤", "人太多了，请稍后再试");

    public final String errorBtnPrompt;
    public final int drawableResId;
    public final String errorTitle;
    public final String errorContent;

    ErrorPageType(String errorBtnPrompt, int drawableResId, String errorTitle, String errorContent) {
        this.errorBtnPrompt = errorBtnPrompt;
        this.drawableResId = drawableResId;
        this.errorTitle = errorTitle;
        this.errorContent = errorContent;
    }
}
