/*
 * A map-backed data source with one "share_url" entry, set in the constructor. get returns the
 * stored value for that key, or null for any other key.
 */
package com.taobao.ju.android.cart.provider.data;

import com.alibaba.android.cart.kit.protocol.data.IACKMapDataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * share url数据源
 */
public class ShareUrlDataSource implements IACKMapDataSource<String> {
    private Map<String, String> data = new HashMap<>();

    public ShareUrlDataSource() {
        data.put("share_url", "");
    }

    @Override
    public String get(String s) {
        return data.get(s);
    }
}
