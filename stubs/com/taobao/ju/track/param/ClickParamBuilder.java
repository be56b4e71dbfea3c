/*
 * Stand-in for the Ju track library's click parameters (com.taobao.ju.track.param.ClickParamBuilder).
 */
package com.taobao.ju.track.param;

import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;

public class ClickParamBuilder extends JParamBuilder {

    private ClickParamBuilder(String ctrlName) {
        super(ctrlName);
    }

    public static ClickParamBuilder make(UTCtrlParam ctrl) {
        return new ClickParamBuilder(ctrl.name());
    }
}
