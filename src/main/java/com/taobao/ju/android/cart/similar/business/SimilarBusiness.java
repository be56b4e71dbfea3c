/*
 * Builds a similar-items request for one item, puts the item id and a count of 20 into its JSON
 * param, and starts it through the base class. The caller's listener and request id receive the
 * result, which is parsed as SimilarResponse.
 */
package com.taobao.ju.android.cart.similar.business;

import android.content.Context;

import com.taobao.ju.android.common.base.business.BaseBusiness;
import com.taobao.ju.android.common.base.business.IBusinessListener;
import com.taobao.ju.android.common.base.mtopWrapper.INetListener;

import org.json.JSONObject;

public class SimilarBusiness extends BaseBusiness
{
	public static final int	REQUEST_CART_SIMILAR_ITEMS	= 3400;

	public SimilarBusiness(Context context, IBusinessListener listener) {
		super(context, listener);
	}

	public void requestSimilar(String itemId, INetListener listener, int requestId) {
		SimilarRequest request = new SimilarRequest();

		try
		{
			JSONObject o = new JSONObject();
			o.put("count", "20");
			o.put("itemId", itemId);
			// If building the JSON throws, the request's default param, whose itemId is empty, is
			// left in place and the request is still sent.
			request.param = o.toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		startRequest(requestId, request, listener, SimilarResponse.class);
	}
}
