/*
 * Stand-in for the Ju track library's custom (ext) event builder (com.taobao.ju.track.param).
 */
package com.taobao.ju.track.param;

import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;

public class JExtParamBuilder extends JParamBuilder {

    protected JExtParamBuilder(String ctrlName) {
        super(ctrlName);
    }

    public static JExtParamBuilder make(UTCtrlParam ctrl) {
        return new JExtParamBuilder(ctrl.name());
    }
}
