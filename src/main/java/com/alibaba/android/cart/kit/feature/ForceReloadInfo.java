/*
 * Carries the force-reload flag, title and text posted when cart features are parsed.
 */
package com.alibaba.android.cart.kit.feature;

/**
 * 强制刷新的提示信息
 *
 */
public class ForceReloadInfo {

    public boolean forceReload;
    public String  forceReloadTitle;
    public String  forceReloadText;
}
