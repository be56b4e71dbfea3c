/*
 * Fixed set of group-checkout categories, each pairing a code string, a display title and an
 * integer priority from 0 to 4.
 */
package com.taobao.android.trade.cart.ui;

/**
 * 分组结算类型
 * 仅供购物车内共使用
 *
 */
public enum GroupChargeType {
    
    BC("B&C", "普通商品", 0),
    SM("SM", "天猫超市", 1),
    HK("HK", "天猫国际", 2),
    HKDF("HKDF", "天猫国际免税店", 3),
    YY("YY","医药馆",4);
    
    public String code;
	public String title;
    public int priority;

    GroupChargeType(String code, String title, int priority) {
        this.code = code;
		this.title = title;
        this.priority = priority;
    }
}
