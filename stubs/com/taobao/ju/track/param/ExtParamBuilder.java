/*
 * Stand-in for the Ju track library's custom event parameters (com.taobao.ju.track.param.ExtParamBuilder).
 */
package com.taobao.ju.track.param;

import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;

public class ExtParamBuilder extends JExtParamBuilder {

    private ExtParamBuilder(String ctrlName) {
        super(ctrlName);
    }

    public static ExtParamBuilder make(UTCtrlParam ctrl) {
        return new ExtParamBuilder(ctrl.name());
    }
}
