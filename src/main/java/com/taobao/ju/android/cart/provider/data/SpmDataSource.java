/*
 * A map-backed data source holding two spm entries, filled once in the constructor. get returns
 * the stored string for either key, or null for any other key.
 */
package com.taobao.ju.android.cart.provider.data;

import com.alibaba.android.cart.kit.protocol.data.IACKMapDataSource;

import java.util.HashMap;
import java.util.Map;

public class SpmDataSource implements IACKMapDataSource<String> {
    private Map<String, String> data = new HashMap<>();

    public SpmDataSource() {
        data.put("spm_data_source_spma","a2141");
        data.put("spm_data_source_spmb","7631563");
    }

    @Override
    public String get(String s) {
        return data.get(s);
    }
}
