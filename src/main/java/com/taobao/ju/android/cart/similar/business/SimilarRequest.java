/*
 * Describes the similar-items network call: API name, version, session and encoding flags, and the
 * app and param sent.
 */
package com.taobao.ju.android.cart.similar.business;

import com.taobao.ju.android.common.model.BaseNetRequest;

public class SimilarRequest extends BaseNetRequest
{
	public String	API_NAME		= "mtop.ju.recommend.items.vo";
	public String	VERSION			= "1.0";
	public boolean	NEED_ECODE		= false;
	public boolean	NEED_SESSION	= true;

	public String	app		= "wlCartAssoRec";
	/**
	 * Default used only if requestSimilar fails to build its own JSON.
	 */
	public String	param	= "{\"count\":\"20\", \"itemId\":\"\"}";
}
