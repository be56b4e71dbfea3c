/*
 * Response wrapper; getData hands back the public data field, null until assigned.
 */
package com.taobao.mtop.cart.querypromotion;

import mtopsdk.mtop.domain.BaseOutDo;

public class QueryPromotionResponse extends BaseOutDo {
	public Data data;

	@Override
	public Object getData() {
		return data;
	}

}
