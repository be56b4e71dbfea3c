/*
 * Stand-in for the Ju host's view type chooser (com.taobao.ju.android.common.widget.recycler).
 */
package com.taobao.ju.android.common.widget.recycler;

public interface ViewTypeSelector {
    BaseViewType getViewType(Object obj);
}
