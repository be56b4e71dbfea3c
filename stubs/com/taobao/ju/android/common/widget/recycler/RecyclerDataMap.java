/*
 * Stand-in for the Ju host's recycler data (com.taobao.ju.android.common.widget.recycler): blocks of
 * entries under int keys; the list shows the blocks in key order, a List block entry by entry.
 */
package com.taobao.ju.android.common.widget.recycler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RecyclerDataMap {
    private final TreeMap<Integer, Object> blocks = new TreeMap<>();

    /** Where an entry stands when it is bound. */
    public static class ItemParams {
        public int inListPosition;
    }

    /** replace: the block takes the key's place; otherwise a List is added to the key's List. */
    @SuppressWarnings("unchecked")
    public void addData(int key, Object data, boolean replace) {
        Object old = blocks.get(key);
        if (!replace && old instanceof List && data instanceof List) {
            List<Object> merged = new ArrayList<>((List<Object>) old);
            merged.addAll((List<Object>) data);
            blocks.put(key, merged);
        } else {
            blocks.put(key, data);
        }
    }

    public Object get(int key) {
        return blocks.get(key);
    }

    int size() {
        int size = 0;
        for (Object block : blocks.values()) {
            size += block instanceof List ? ((List<?>) block).size() : 1;
        }
        return size;
    }

    Object getItem(int position) {
        for (Map.Entry<Integer, Object> e : blocks.entrySet()) {
            Object block = e.getValue();
            int n = block instanceof List ? ((List<?>) block).size() : 1;
            if (position < n) {
                return block instanceof List ? ((List<?>) block).get(position) : block;
            }
            position -= n;
        }
        return null;
    }
}
