package com.taobao.android.filleritem;

import java.util.List;

/**
 * The drawer as FillerItemsPresenter drives it.
 */
public interface FillerItemsView {

    void showLoading(boolean show);

    void dismissLoading();

    void showMsg(String msg);

    /**
     * firstpos 1: nothing can be shown, the hint takes the header's place too; 2: the header stays and
     * the hint takes the grid's place. btn: "error" or "empty".
     */
    void showEmptyView(int firstpos, String btn, String emptyHint);

    void setHeader(Coudan coudan, boolean queryRecommendItems);

    void showItems(List<RecommendItem> items);

    void setScmPvid(String scm, String pvid);
}
