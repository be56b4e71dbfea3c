/*
 * Stand-in for the Ju track library's click parameter builder (com.taobao.ju.track.param): a control
 * name and its parameters, in the order added.
 */
package com.taobao.ju.track.param;

import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;

import java.util.LinkedHashMap;
import java.util.Map;

public class JParamBuilder {
    private final String ctrlName;
    private final Map<String, Object> params = new LinkedHashMap<>();

    protected JParamBuilder(String ctrlName) {
        this.ctrlName = ctrlName;
    }

    public static JParamBuilder make(UTCtrlParam ctrl) {
        return new JParamBuilder(ctrl.name());
    }

    public JParamBuilder add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public JParamBuilder add(Map<String, ?> values) {
        if (values != null) {
            params.putAll(values);
        }
        return this;
    }

    @Override
    public String toString() {
        return ctrlName + params;
    }
}
