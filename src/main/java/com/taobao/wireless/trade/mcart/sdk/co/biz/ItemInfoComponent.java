/*
 * Exposes the item's display data, such as shop, seller, link, title, picture and promotion flags,
 * by reading keys from the inherited fields object. Each getter does its own lookup and caches
 * nothing, so toString shows the current values.
 */
package com.taobao.wireless.trade.mcart.sdk.co.biz;

import com.alibaba.fastjson.JSONObject;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

public class ItemInfoComponent extends CartComponent {
	public ItemInfoComponent(JSONObject data) {
		super(data);
	}

	public String getShopName() {
		return fields.getString("shopName");
	}

	public String getSellerNick() {
		return fields.getString("sellerNick");
	}

	public String getItemURL() {
		return fields.getString("itemURL");
	}

	public String getTitle() {
		return fields.getString("title");
	}

	public String getEnsure() {
		return fields.getString("ensure");
	}

	public String getPic() {
		return fields.getString("pic");
	}

	/**
	 * getBooleanValue turns a missing key into false, so an item without these flags reads as not
	 * in the promotion; the string getters return null instead.
	 */
	public boolean isDouble11() {
		return fields.getBooleanValue("isDouble11");
	}

	public boolean isIs38() {
		return fields.getBooleanValue("is38");
	}

	public boolean isDouble12() {
		return fields.getBooleanValue("isDouble12");
	}

	@Override
	public String toString() {
		return super.toString()
				+ " - ItemInfoComponent [shopName="
				+ getShopName()
				+ ", sellerNick="
				+ getSellerNick()
				+ ", itemURL="
				+ getItemURL()
				+ ", title="
				+ getTitle()
				+ ", ensure="
				+ getEnsure()
				+ ", pic="
				+ getPic()
				+ ", isDouble11="
				+ isDouble11()
				+ ", is38="
				+ isIs38()
				+ ", isDouble12=" + isDouble12()
				+ "]";
	}
}
