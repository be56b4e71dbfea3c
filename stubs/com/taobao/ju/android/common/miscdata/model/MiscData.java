/*
 * Stand-in for one entry of the Ju host's misc-data cache (com.taobao.ju.android.common.miscdata.model):
 * its kind and its JSON text.
 */
package com.taobao.ju.android.common.miscdata.model;

public class MiscData {
    public final MiscType type;
    public final String data;

    public MiscData(MiscType type, String data) {
        this.type = type;
        this.data = data;
    }
}
