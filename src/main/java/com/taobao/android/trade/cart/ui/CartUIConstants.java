package com.taobao.android.trade.cart.ui;

/**
 * 将一些内部数据或显示暴露到外面
 * 仅供购物车内共使用
 *
 */
public class CartUIConstants {
	/**
	 * CartComponent类型
	 */
	public enum SyntheticType {
		/**
		 * The four price cells frame a group: a bundle or a same-order group, each with a head and
		 * a bottom.
		 */
		BUNDLE_HEAD_CELL,   //价格类Component，bundle的Head
		BUNDLE_BOTTOM_CELL, //价格类Component，bundle的bottom
		ORDER_HEAD_CELL,    //价格类Component，同单的Head
		ORDER_BOTTOM_CELL,  //价格类Component，同单的bottom
		GOODS_CELL, //商品
		SHOP_CELL,  //店铺
		UNKOWN_CELL,    //未知类型
		TAB_CELL,   //标签type
		HAS_INVALID //有失效宝贝
	}
}
