/*
 * Request parameters for the buyer bonus query: public sellerId and sid strings, with the API
 * name, version and flags kept as private constants.
 */
package com.taobao.mtop.cart.querypromotion;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class QueryPromotionRequest implements IMTOPDataObject {

	private static final String API_NAME = "mtop.shop.querybuyerbonus";
	private static final String VERSION = "1.0";
	private static final boolean NEED_ECODE = true;
	private static final boolean NEED_SESSION = true;
	/*
	 * sellerId 店铺Id
	 */
	public String sellerId;
	public String sid;
	
}
