/*
 * Carries one shop bonus record as an mtop data object, exposed both as public fields and through
 * getters. Every value except the canApply flag is stored as a string, so the fee and owned count
 * need parsing before any arithmetic.
 */
package com.alibaba.android.cart.kit.extra.promotion.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PromotionInfo implements IMTOPDataObject {
	/*
	 * 店铺Id
	 */
	public String sellerId;
	/*
	 * 活动Id
	 */
	public String activityId;
	/*
	 * 红包价格
	 */
	public String discountFee;
	/*
	 * 红包类型
	 */
	public String type;
	/*
	 * 红包名称
	 */
	public String bonusName;
	/*
	 * 红包描述
	 */
	public String desc;
	/*
	 * 红包有效期
	 */
	public String validTime;
	/*
	 * 用户红包个数
	 */
	public String ownNum;
	/*
	 * 是否可领取
	 */
	public boolean canApply;

	public String getSellerId() {
		return sellerId;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getDiscountFee() {
		return discountFee;
	}

	public String getType() {
		return type;
	}

	public String getDesc() {
		return desc;
	}

	public String getValidTime() {
		return validTime;
	}

	public String getOwnNum() {
		return ownNum;
	}

	/**
	 * The only setter here; every other field changes only by assigning the public field directly.
	 */
	public void setOwnNum(String ownNum) {
		this.ownNum = ownNum;
	}

	public boolean isCanApply() {
		return canApply;
	}
}
