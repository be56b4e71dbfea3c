package com.taobao.android.trade.cart.utils;

import android.net.Uri;

/**
 * 获取APN列表的接口，可能出现list中取出后仍为空的情况
 */
public interface ApnUriGetter {
    /**
     * 获取APN列表
     *
     * @return APN列表
     */
    Uri[] getUriList();
}
