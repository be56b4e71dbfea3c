/*
 * Holds the data part of a promotion query reply, which is a list of PromotionInfo entries read
 * through getResult.
 */
package com.alibaba.android.cart.kit.extra.promotion.model;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PromotionData implements IMTOPDataObject {

    private List<PromotionInfo> result;

    public List<PromotionInfo> getResult() {
        return result;
    }

    public void setResult(List<PromotionInfo> result) {
        this.result = result;
    }
}
