/*
 * Request body for the shop coupon mtop call: session, seller and activity ids plus an apply
 * channel, with private constants for API name, version and ECODE and session flags.
 */
package com.taobao.mtop.cart.getshopcoupon;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetShopCouponResquest implements IMTOPDataObject {

	private static final String API_NAME = "mtop.shop.getshopcoupon";
	private static final String VERSION = "1.0";
	private static final boolean NEED_ECODE = true;
	private static final boolean NEED_SESSION = true;
	
	public String sid;
	public String sellerId;
	public String activityId;
	/**
	 * Stays 0 unless the caller assigns another channel before sending.
	 */
	public int applyChannel = 0;
	
}
