/*
 * Describes the "mtop.relationrecommend.WirelessRecommend.recommend" call at version 1.0, carrying
 * an appId and a raw map of parameters.
 */
package com.taobao.wireless.trade.mcart.sdk.co.mtop;

import java.util.HashMap;

public class RecommendRequest implements CartBaseRequest {
	public String API_NAME = "mtop.relationrecommend.WirelessRecommend.recommend";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	public Long appId;
	/**
	 * The map is untyped, so its keys and values are not checked here.
	 */
	public HashMap params;
}
