/*
 * Response type for the similar-items call; getData returns its SimilarData payload.
 */
package com.taobao.ju.android.cart.similar.business;

import com.taobao.ju.android.common.model.BaseNetResponse;

public class SimilarResponse extends BaseNetResponse
{
	public SimilarData	data;

	public Object getData()
	{
		return data;
	}

	@Override
	public String toString()
	{
		return "Response{" +
		       "data=" + data +
		       '}';
	}
}
