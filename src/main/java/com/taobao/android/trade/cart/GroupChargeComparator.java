/*
 * Orders CartGroup objects in ascending order of their groupChargeType priority, so sorting puts
 * groups with lower priority values first.
 */
package com.taobao.android.trade.cart;

import com.taobao.android.trade.cart.ui.CartGroup;

import java.util.Comparator;

/**
 * 比较器
 */
class GroupChargeComparator implements Comparator {
    final CartFragment fragment;

    GroupChargeComparator(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        int flag = 0;
        flag = compareByChargeType((CartGroup) arg0, (CartGroup) arg1);
        return flag;
    }

    public int compareByChargeType(CartGroup cartGroup1, CartGroup cartGroup2) {
        // The result is the priority difference. Priorities 1 and 3 give -2, which places the
        // first group ahead.
        return (int) (cartGroup1.groupChargeType.priority - cartGroup2.groupChargeType.priority);
    }
}
