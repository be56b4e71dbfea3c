/*
 * Pairs a title with a list of cart groups, giving an empty string for a null title and storing
 * and returning the list as the same reference it was given.
 */
package com.taobao.android.trade.cart.ui;

import java.util.List;

public class ChargeGroup {
    public String title;
    public ChargeGroup(){}
    public ChargeGroup(String title, List<CartGroup> data){
        this.title = title;
        groupChargeDatas = data;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<CartGroup> getGroupChargeDatas() {
        return groupChargeDatas;
    }

    public void setGroupChargeDatas(List<CartGroup> groupChargeDatas) {
        this.groupChargeDatas = groupChargeDatas;
    }

    private List<CartGroup> groupChargeDatas;
}
