/*
 * Stand-in for the Ju host's misc-data change callback (com.taobao.ju.android.common.miscdata).
 */
package com.taobao.ju.android.common.miscdata;

import com.taobao.ju.android.common.miscdata.model.MiscData;
import com.taobao.ju.android.common.miscdata.model.MiscType;

public interface MiscDataChangedListener {
    void onMiscDataChanged(MiscType miscType, MiscData miscData);
}
