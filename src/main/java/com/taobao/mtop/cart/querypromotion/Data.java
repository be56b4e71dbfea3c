/*
 * Response payload whose result field holds the list of PromotionInfo entries.
 */
package com.taobao.mtop.cart.querypromotion;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class Data implements IMTOPDataObject {
	public List<PromotionInfo> result;
}
