/*
 * Request parameters for the shop bonus call: public sid, sellerId and activityId strings, set
 * directly or through the setters, next to fixed API name, version and flag constants.
 */
package com.alibaba.android.cart.kit.extra.promotion.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetShopBonusRequest implements IMTOPDataObject {

	/**
	 * Unlike the other constants, the API name is public, so code outside this class can refer to
	 * it.
	 */
	public static final String API_NAME = "mtop.shop.getshopbonus";
	private static final String VERSION = "1.0";
	private static final boolean NEED_ECODE = true;
	private static final boolean NEED_SESSION = true;
	
	public String sid;
	public String sellerId;
	public String activityId;

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
}
