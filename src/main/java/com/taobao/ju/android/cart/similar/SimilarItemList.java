/*
 * A list of item summaries that merges each new page into the current items, dropping duplicate
 * item ids. When a view type selector is given, it also reorders items so that half-width items
 * pair into full rows. A trailing unpaired half-width item is held back in leftoverItem and put
 * back at the end on the next append. update copies another list's items and its held-back item,
 * so a later append continues from it.
 */
package com.taobao.ju.android.cart.similar;

import android.text.TextUtils;

import com.taobao.ju.android.common.model.JuItemSummary;
import com.taobao.ju.android.common.widget.recycler.BaseViewType;
import com.taobao.ju.android.common.widget.recycler.ViewTypeSelector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SimilarItemList extends java.util.ArrayList<JuItemSummary> {

    private JuItemSummary leftoverItem;

    public void append(List<JuItemSummary> list, ViewTypeSelector dataViewTypePicker,
                       boolean lastPage) {
        // The working list starts with the current items plus any held-back item, so that item
        // comes before the new page.
        List<JuItemSummary> displayList = new ArrayList<JuItemSummary>();
        displayList.addAll(this);
        if (leftoverItem != null) {
            displayList.add(leftoverItem);
            leftoverItem = null;
        }

        // Ids already present are collected first. A new item with no baseinfo or an empty id is
        // dropped, and so is one whose id has already been seen, which also removes duplicates
        // within a single page.
        Set<String> idSet = new HashSet<String>();
        Set<String> duplicateIds = new HashSet<String>();
        // 找到无重复的列表
        for (int i = 0; i < displayList.size(); i++) {
            JuItemSummary.Baseinfo baseinfo = displayList.get(i).baseinfo;
            if (baseinfo != null && !TextUtils.isEmpty(baseinfo.itemId)) {
                idSet.add(baseinfo.itemId);
            }
        }

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JuItemSummary item = list.get(i);
                JuItemSummary.Baseinfo baseinfo = item.baseinfo;
                if (baseinfo != null && !TextUtils.isEmpty(baseinfo.itemId)
                    && !idSet.contains(baseinfo.itemId)) {
                    idSet.add(baseinfo.itemId);
                    displayList.add(item);
                }
            }
        }


        // Without a selector, the merged list replaces the contents unchanged.
        if (dataViewTypePicker == null) {
            clear();
            addAll(displayList);
            return;
        }

        arrangeSpans(displayList, dataViewTypePicker, lastPage);
        clear();
        addAll(displayList);

    }

    /**
     * Pairs cells in order: two span-1 items share a row, a span-2 item fills one, and a span-1
     * item followed by a span-2 item is swapped so the full item comes first. Example with spans
     * [1,2,1,1]: index 0 and 1 swap to give [2,1,1,1], then index 1 pairs with 2, and the last
     * item at index 3 is moved to leftoverItem when this is not the last page.
     */
    private void arrangeSpans(List<JuItemSummary> list, ViewTypeSelector dataViewTypePicker,
                              boolean lastPage) {
        int i = 0;
        while (i < list.size()) {// 循环遍历items，保证每一行有两个item出现
            JuItemSummary dataItem = list.get(i);
            BaseViewType viewType = dataViewTypePicker.getViewType(dataItem);
            int span = viewType.getSpane();
            if (i != list.size() - 1) { // 如果当前item不是最后一个
                // 先拿到下一个item的spancount
                JuItemSummary nextDataItem = list.get(i + 1);
                BaseViewType nextViewType = dataViewTypePicker.getViewType(nextDataItem);
                int nextSpan = nextViewType.getSpane();
                if (span == 1 && nextSpan == 1) { // 如果当前item和下一个item的spancount都为1：半宽，那么没毛病，它们必定可以填充满一行
                    i += 2; // 跳过下一个
                    continue;
                }
                if (span == 2) { // 如果当前item的spancount为2，那这货占满整行，没问题
                    i++;
                    continue;
                }
                if (span == 1 && nextSpan == 2) {// 如果当前item的spancount为1，而下一个item的spancount为2，需要将当前item与下个item交换位置
                    swap(list, i, i + 1);
                    i++;
                    continue;
                }
                // Any other combination of spans advances past both items unchanged.
                i += 2; // 跳过下一个
            } else {// 到此，list中的item个数为奇数个（到最后一个），
                // 那么分两种情况讨论：1、若当前页不是最后一页，则把这一个item挪到下一次加载 2、若这已经是最后一页，那我们不管它
                if (!lastPage) {
                    // Only a half-width last item is held back; a full-width last item, or any
                    // last item on the final page, stays in place.
                    if (span == 1) {
                        leftoverItem = dataItem;
                        list.remove(i);
                    }
                }
                break;
            }
        }
    }

    private void swap(List l, int index1, int index2){
        Object temp = l.get(index1);
        l.set(index1, l.get(index2));
        l.set(index2, temp);
    }

    /**
     * Adds the given list's items and takes over its held-back item, so the next append re-inserts
     * that item.
     */
    public void update(SimilarItemList list) {
        addAll(list);
        leftoverItem = list.leftoverItem;
    }
}
