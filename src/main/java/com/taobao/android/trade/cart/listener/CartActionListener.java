package com.taobao.android.trade.cart.listener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddFavorRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.CartBaseRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.RecommendRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagSecondaryRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagTertiaryRequest;

/**
 * Hooks the cart calls into the host app for request ids, network calls, loading and error UI, and
 * page navigation. The string constants below are key names for the Bundles passed to the goTo
 * methods. Every network method takes a View target that may be null, and the same null rule holds
 * for loadView in showLoading and hideLoading. getCurrentTimeStamp may simply return
 * System.currentTimeMillis(). The keys are plain strings, and several sections share the same
 * text, as noted below.
 */
public interface CartActionListener {

	/************************ 通用字段相关 ************************/
	String CODE = "code";
	
	/************************ 详情字段相关 ************************/
	// 详情页跳转
	String DETAIL_ITEM_URL = "item_url";
	String DETAIL_GOODS_ID = "goods_id";
	/**
	 * Same key text as SKU_FROM and CHARGE_FROM. A single Bundle keeps only the last value put
	 * under "from".
	 */
	String DETAIL_FROM = "from";
	String DETAIL_SCM = "scm";
	String DETAIL_TITLE = "title";
	String DETAIL_PIC_URL = "picurl";
	String DETAIL_PRICE = "price";
	
	/************************ 跳转h5字段相关 ************************/
	// 跳转h5
	String H5_URL = "h5_url";
	String H5_FROM = "h5_from";

	/************************ 营销相关 ************************/
	// 活动详情
	String SHOP_URL = "shop_url";
	/**
	 * Same key text as SELLER_ID. Both constants read and write the one "sellerId" entry.
	 */
	String PROMOTION_SELLER_ID = "sellerId";
	/**
	 * This is a Bundle key for the shop promotion page only. It is separate from getSid(), which
	 * supplies the sid sent with requests.
	 */
	String PROMOTION_SID = "sid";
	
	
	/************************ SKU相关 ************************/
	// 跳转sku
	String SKU_ITEM_ID = "item_id";
	String SKU_AREA_ID = "area_id";
	String SKU_ID = "sku_id";
	/**
	 * Shares "from" with DETAIL_FROM and CHARGE_FROM.
	 */
	String SKU_FROM = "from";
	String SKU_FROM_ADDCART = "click_from_addcart";

	/************************ 店铺详情相关 ************************/
	// 跳转店铺详情
	String SHOP_NAME = "shop_name";
	String SHOP_UID = "shop_uid";
	/**
	 * Same key text as PROMOTION_SELLER_ID.
	 */
	String SELLER_ID = "sellerId";

	/************************ 结算相关 ************************/
	// 结算
	String CHARGE_CART_IDS = "cartIds";
	String CHARGE_BUY_PARAM = "buyParam";
	String CHARGE_POST_DATA = "post_data";
	/**
	 * Shares "from" with DETAIL_FROM and SKU_FROM.
	 */
	String CHARGE_FROM = "from";
	String CHARGE_IS_H5 = "is_h5";
	String CHARGE_IS_SETTLEMENT_ALONE = "is_settlement_alone";
	/**
	 * Same key text as H5_URL. A Bundle carrying both gets one entry, and the last put wins.
	 */
	String CHARGE_H5_URL = "h5_url";
	String CHARGE_IS_POST_URL = "is_post_url";

	//Code
	/**
	 * 获取Ttid
	 * @return 返回请求query时的Ttid
	 */
	String getTTID();
	/**
	 * 获取userId
	 * @return 返回请求query时的userId
	 */
	String getUserId();
	/**
	 * 获取Sid
	 * @return 返回请求query时的sid
	 */
	String getSid();
	/**
	 * 获取UTTimeStamp 用时间作拼接 可在此处直接返回System.currentTimeMillis()
	 * @return 返回long类型的时间
	 */
	long getCurrentTimeStamp();
	/**
	 * 将图片链接后面拼接后缀，后缀是具体的尺寸,比如_240x240，这里把图片的具体url，原始图片width， 原始图片 high传入，这里的width high是cart中imageview的宽和高
	 * 附加图片后缀，方便服务器进行裁剪
	 * @param imageUrl 图片链接
	 * @param width 原始图片宽
	 * @param high 原始图片高
	 * @return 返回带有图片后缀的图片链接
	 */
	String getSuitableImageUrl(String imageUrl, int width, int high);
	/**
	 * 刷新购物车query缓存
	 * @param SellerId
	 * @param sid
	 */
	void removeAllCartQueryCache(String SellerId, String sid);

	//Net
	/**
	 * 发送更新购物车数量请求
	 * @param context
	 * @param request
	 * @param callback
	 * @param target 用于处理callback的回调load view 如果不需要传null
	 */
	void updateCartQuantities(Context context, UpdateBagSecondaryRequest request, CartRequestCallback callback, View target);
	/**
	 * 加载购物车query
	 * @param context
	 * @param request
	 * @param callback
	 * @param target 用于处理callback的回调load view 如果不需要传null
	 */
	void queryBag(Context context, CartQueryRequest request, CartRequestCallback callback, View target);
	/**
	 * 发送更新购物车sku请求
	 * @param context
	 * @param request
	 * @param callback
	 * @param target 用于处理callback的回调load view 如果不需要传null
	 */
	void updateCartSku(Context context, UpdateBagTertiaryRequest request, CartRequestCallback callback, View target);
	/**
	 * 加载猜你喜欢
	 * @param context
	 * @param request
	 * @param callback
	 * @param target 用于处理callback的回调load view 如果不需要传null
	 */
	void getRecommendItems(Context context, RecommendRequest request, CartRequestCallback callback, View target);
	/**
	 * 删除购物车
	 * @param context
	 * @param request
	 * @param callback
	 * @param target 用于处理callback的回调load view 如果不需要传null
	 */
	void deleteBag(Context context, UpdateBagRequest request, CartRequestCallback callback, View target);
	/**
	 * 添加收藏
	 * @param context
	 * @param request
	 * @param callback
	 * @param target 用于处理callback的回调load view 如果不需要传null
	 */
	void addFavor(Context context, AddFavorRequest request, CartRequestCallback callback, View target);
	/**
	 * 添加购物车
	 * @param context
	 * @param request
	 * @param callback
	 * @param target 用于处理callback的回调load view 如果不需要传null
	 */
	void addBag(Context context, AddBagRequest request, CartRequestCallback callback, View target);

	//View
	/**
	 * 展示进度条
	 * @param context
	 * @param request 将CartRequest传入方便区分请求
	 * @param loadView 展示的view 如果不需要 传null
	 */
	void showLoading(Context context, CartBaseRequest request, View loadView);
	/**
	 * 隐藏进度条
	 * @param context
	 * @param request 将CartRequest传入方便区分请求
	 * @param loadView 展示的view 如果不需要 传null
	 */
	void hideLoading(Context context, CartBaseRequest request, View loadView);
	/**
	 * sid失效后 需要跳转登陆界面 这里会回调登陆成功的接口 请在登陆成功之后继续自己内部流程
	 * @param context
	 * @param showListener 如果需要显示自定义组件 请在这里添加
	 * @param refreshListener 当自定义组件被刷新时需要回调这里 通知大家引起刷新的原因
	 */
	void showSessionInvalid(Context context, OnCustomViewShowListener showListener, OnCustomViewRefreshListener refreshListener);
	/**
	 * 当请求返回结果为apilocked 提示用户
	 * @param context
	 * @param showListener 当Api此刻不可用时 如果需要显示自定义组件 请在这里添加
	 * @param refreshListener 当自定义组件被刷新时需要回调这里 通知大家引起刷新的原因
	 */
	void showAPILocked(Context context, OnCustomViewShowListener showListener, OnCustomViewRefreshListener refreshListener);
	/**
	 * 当网络不可用时 提示用户
	 * @param context
	 * @param showListener 如果需要显示自定义组件 请在这里添加
	 * @param refreshListener 当自定义组件被刷新时需要回调这里 通知大家引起刷新的原因
	 */
	void showNetworkUnAvailable(Context context, OnCustomViewShowListener showListener, OnCustomViewRefreshListener refreshListener);

	//Other
	/**
	 * 处理请求失败回调中的无网络和apilock错误时，返回首页
	 * @param context 当前activity的context
	 */
	void goToHome(Context context);
	
	
	/**
	 * 跳转至sku
	 * @param context 当前activity的context
	 * @param bundle 包含跳转需要的字段
	 */
	void goToSku(Context context, Bundle bundle);
	
	/**
	 * 末班data.url有拼接时，外面可以根据此url
	 * 进行h5页面跳转
	 * @param context 当前activity的context
	 * @param bundle 包含所有h5跳转过需要添加的字段
	 */
	void goToH5(Context context, Bundle bundle);
	/**
	 * 外面可以自己选择跳转至详情页的跳转方式
	 * @param context 当前activity的context
	 * @param Bundle 含有商品的字段
	 */
	void goToDetail(Context context, Bundle Bundle);
	/**
	 * 外面可以自己选择跳转至店铺的跳转方式
	 * @param context 当前activity的context
	 * @param bundle 包含跳转需要的字段
	 */
	void goToShop(Context context,Bundle bundle);

	/**
	 * 外面可以自己选择跳转至优惠券的跳转方式
	 * @param context 当前activity的context
	 * @param bundle 包含跳转需要的字段
	 */
	void goToShopPromotion(Context context, Bundle bundle);
	
	/**
	 * 跳转至结算页面。如果跳转至H5，则会将参数是H5中需要的数据；如果是跳转至native中的结算，则会将结算所需要的参数
	 * @param context  当前activity的context
	 * @param bundle 包含跳转需要的字段
	 */
	void goToCharge(Context context, Bundle bundle);
	
	/**
	 * 购物车销毁时回调
	 * @param context  当前activity的context
	 */
	void onDestroy(Context context);

	// 自定义view显示的时候执行
	public interface OnCustomViewShowListener {
		
		/**
		 * 显示自定义View
		 * @param v 自定义view
		 */
		void OnCustomViewShowed(View v);
	}

	// 自定义view被刷新的时候执行
	public interface OnCustomViewRefreshListener {
		/**
		 * 自定义view被刷新
		 */
		void OnCustomViewRefreshed();
	}
}
