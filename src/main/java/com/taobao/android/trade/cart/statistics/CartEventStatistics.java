package com.taobao.android.trade.cart.statistics;

import android.view.View;

/**
 * Analytics hooks. The cart only notifies through them and reads nothing back, so implementations
 * should return quickly and not throw. Shop events pass sellerId as a long, while item events pass
 * itemId as a String. recommendAddCartSuccess takes varargs, so it may receive several ids or
 * none. onCaughException passes on an exception that was already caught, and the cart does not
 * rethrow it.
 */
public interface CartEventStatistics {

	/**************** 生命周期统计相关 ****************/
	/**
	 * 进入购物车界面
	 */
	void enterCartPage();

	/**
	 * 离开购物车界面
	 */
	void leaveCartPage();
	
	/**************** 购物车管理页面 ****************/
	/**
	 * 全选
	 * @param v 当前点击的View
	 */
	void clickCheckAll(View v);
	
	/**
	 * 显示分组结算
	 */
	void showGroupCharge();
	
	/**
	 * 点击店铺的
	 * @param v 当前点击的View
	 * @param sellerId 店铺ID
	 */
	void clickCheckShop(View v, long sellerId);
	
	/**
	 * 点击子商品
	 * @param v 当前点击的View
	 * @param itemId 商品ＩＤ
	 */
	void clickCheckItem(View v, String itemId);
	
	/**
	 * 点击结算按钮
	 * @param v 当前点击的View
	 */
	void clickCharge(View v);
	
	/**
	 * 编辑完成全选
	 * @param v 当前点击的View
	 */
	void clickEditAllGoods(View v);
	
	/**
	 * 编辑完成店铺
	 * @param v 当前点击的View
	 * @param sellerId 店铺ID
	 */
	void clickEditShopGoods(View v, long sellerId);
	
	/**
	 * 编辑态更改商品数量
	 * @param v 当前点击的View
	 * @param itemId 商品ＩＤ
	 */
	void clickChangeNumer(View v, String itemId);
	
	/**
	 * 点击商品进入商品详情
	 * @param v 当前点击的View
	 * @param itemId 商品ＩＤ
	 */
	void clickGoToDetail(View v, String itemId);
	
	/**
	 * 编辑态删除商品
	 * @param v 当前点击的View
	 * @param itemId 商品ＩＤ
	 */
	void clickDeleteItemInEdit(View v, String itemId);
	
	/**
	 * 删除无效商品
	 * @param v 当前点击的View
	 */
	void clickClearInvalidGoods(View v);
	
	/**
	 * 点击显示删除确认对话框
	 * @param v 当前点击的View
	 * @param message 对话框内容
	 */
	void showConfirmDeleteDialog(View v, String message);
	
	/**
	 * 确认删除全部已选商品
	 */
	void clickDeleteAllChecked(View v);
	
	/**
	 * 删除商品
	 * @param v 当前点击的View
	 * @param itemId 商品ＩＤ
	 */
	void clickDeleteItem(View v, String itemId);
	
	/**
	 * 全部已选商品移入收藏
	 */
	void clickToFavorAllChecked(View v);
	
	/**************** 对其他页面的跳转 ****************/
	/**
	 * 去访问优惠页面
	 * @param v 当前点击的View
	 */
	void clickGoToShopPromotion(View v);
	
	/**
	 * 去逛逛
	 * @param v 当前点击的View
	 */
	void clickGoToSku(View v);
	
	/**
	 * 精选会场
	 */
	void clickGoToHome(View v);
	
	/**
	 * 点击店名进入商户页
	 * @param v 当前点击的View
	 * @param sellerId 店铺ID
	 */
	void clickGoToShop(View v, long sellerId);
	
	/**
	 * 查看全部失效宝贝
	 * @param v 当前点击的View
	 */
	void clickGoToInvalidRecommend(View v);
	
	/**************** 猜你喜欢相关 ****************/
	/**
	 * 点击ｉｔｅｍ　进入ｓｋｕ
	 * @param v 当前点击的View
	 */
	void clickGoToSkuFromRecommend(View v);
	
	/**
	 * 点击猜你喜欢的item进入商品详情
	 * @param v 当前点击的View
	 */
	void clickGoToDetailFromRecommend(View v);
	
	/**
	 * 猜你喜欢加入购物车成功
	 * @param v 当前点击的View，
	 * @param itemIds 此处ｉｔｅｍＩｄ，支持多商品
	 */
	void recommendAddCartSuccess(View v, String... itemIds);
	
	/**
	 * 点击猜你喜欢的查看更多
	 * @param v 当前点击的View
	 */
	void recommendSeeMore(View v);
	
	/**************** 互斥对话框统计 ****************/
	/**
	 * 弹出互斥对话框
	 * @param v 当前点击的View
	 */
	void chargeBusinessMutex(View v);
	
	/**************** Exception统计 ****************/
	/**
	 * 捕获到异常
	 */
	void onCaughException(Exception e);
}
