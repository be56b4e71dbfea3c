/*
 * Connects the shared cart UI to this app's back end, navigation and login. Query, delete, add and
 * quantity requests are converted by CartRequestConverter and sent through a CartBusiness built on
 * demand, and their mtop results become calls on the CartRequestCallback the cart passed in. An
 * expired session on a query, or the session-invalid page, leads into LoginHelper.login, and
 * success is reported back through the two login listener classes. The traffic-limit, no-network
 * and session-invalid pages are built here and returned as views whose buttons refresh, open
 * settings or log in. onDestroy releases the dialog and CartBusiness, and the next request
 * rebuilds the CartBusiness.
 */
package com.taobao.ju.android.cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.android.trade.cart.listener.CartActionListener;
import com.taobao.android.trade.cart.listener.CartQueryRequest;
import com.taobao.android.trade.cart.listener.CartRequestCallback;
import com.taobao.android.trade.cart.listener.DefaultCartActionListener;
import com.taobao.ju.android.common.JuActivity;
import com.taobao.ju.android.common.business.CartBusiness;
import com.taobao.ju.android.common.config.EnvConfig;
import com.taobao.ju.android.common.errorpage.ErrorPageType;
import com.taobao.ju.android.common.global.ItemListType;
import com.taobao.ju.android.common.global.ParamType;
import com.taobao.ju.android.common.login.LoginHelper;
import com.taobao.ju.android.common.model.cart.JuCartQueryRequest;
import com.taobao.ju.android.common.model.cart.JuTradeAddBagRequest;
import com.taobao.ju.android.common.model.cart.JuTradeBatchDelBagRequest;
import com.taobao.ju.android.common.model.cart.JuTradeUpdateBagCountRequest;
import com.taobao.ju.android.common.nav.JuNav;
import com.taobao.ju.android.common.nav.extras.ExtrasConverter;
import com.taobao.ju.android.common.util.IconFontManager;
import com.taobao.ju.android.common.util.ServerTimeUtil;
import com.taobao.ju.android.injectproviders.ILoginListener;
import com.taobao.ju.android.sdk.log.JuLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.AddFavorRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.CartBaseRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.RecommendRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagSecondaryRequest;
import com.taobao.wireless.trade.mcart.sdk.co.mtop.UpdateBagTertiaryRequest;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.cache.CacheManager;
import mtopsdk.mtop.cache.CacheManagerImpl;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.global.SDKUtils;

public class JuCartListenerImpl extends DefaultCartActionListener {

	/**
	 * Log tag, also used by CacheCallbackRunnable when it logs failures.
	 */
	public static final String TAG = JuCartListenerImpl.class.getSimpleName();

	/**
	 * Bundle keys for goToDetail, which reads the same keys written there as literal strings.
	 */
	public static final String BUNDLE_KEY_GOODS_ID = "goods_id";
	public static final String BUNDLE_KEY_JU_ID = "ju_id";

	// 需要在图片链接后面增加的后缀
	private static String imageUrlSuffix = null;
	/**
	 * 购物车进度条
	 */
	ProgressDialog progressDialog;
	/**
	 * Built on first use by initCartBusiness and cleared in onDestroy; every request method except
	 * getRecommendItems calls initCartBusiness first, so a request after onDestroy gets a fresh
	 * instance.
	 */
	private CartBusiness cartBusiness;

	/**
	 * Request codes passed to LoginHelper.login: queryBag uses REQUEST_FOR_QUERY_BAG and the
	 * session-invalid page uses REQUEST_FOR_SESSION_INVALID; the login listeners receive the code
	 * but do not look at it.
	 */
	public static final int REQUEST_FOR_QUERY_BAG = 1000;
	public static final int REQUEST_FOR_UPDATE_CART_QUANTITIES = 1001;
	public static final int REQUEST_FOR_ADD_BAG = 1002;
	public static final int REQUEST_FOR_DELETE_BAG = 1003;
	public static final int REQUEST_FOR_SESSION_INVALID = 1004;

	/**
	 * Each holds the listener of the latest login started by one showLogin overload; a new login
	 * replaces the old one.
	 */
	private LoginSuccessListener loginSuccessListener;

	private LoginRefreshListener loginRefreshListener;

	public JuCartListenerImpl(){
		super();
	}


	/**
	 * Creates the CartBusiness only when none exists, so it keeps the context of the first request
	 * after construction or onDestroy.
	 */
	public void initCartBusiness(Context context){
        if(cartBusiness == null)
		    cartBusiness = new CartBusiness(context, null);
	}

	/**
	 * Queries the cart list with three outcomes: a fresh success passes the parsed model to the
	 * callback, a cached result passes the raw data JSON string, and failures are sorted in
	 * onSystemError.
	 */
	@Override
	public void queryBag(Context ctx, CartQueryRequest queryRequest, final CartRequestCallback cartRequestListener, View view) {

		initCartBusiness(ctx);

		final JuCartQueryRequest cartRequest = CartRequestConverter.toCartQueryRequest(queryRequest);

		cartBusiness.queryBagList(cartRequest, new AbsJHSMtopListener(ctx) {

			@Override
			protected void onSystemError(MtopResponse mtopResponse) {

				// With no callback there is nowhere to report the failure, so it is dropped.
				if(cartRequestListener == null){
					return;
				}

				// Network failure is checked before the return code, so it wins over any code; it
				// is the only case here whose first flag is true.
				if(mtopResponse.isNetworkError()){
					cartRequestListener.onSystemError("当前网络不稳定,请稍后再试",
							true, false, false, false);
					return;
				}
				String resultCode = mtopResponse.getRetCode();
				// An expired session reports a login error and starts login with
				// REQUEST_FOR_QUERY_BAG; after a successful login the callback's onLoginSucc is
				// called.
				if(CartInternalCode.SESSION_EXPIRED_CODE.equals(resultCode) ){
					showLogin(ctx,
							cartRequestListener, REQUEST_FOR_QUERY_BAG);
				}else if(mtopResponse.isApiLockedResult()){
					// Traffic limit: the callback shows this listener's limit page (showAPILocked).
					cartRequestListener.onSystemError(mtopResponse.getRetMsg(),
							false, true, false, false);
				}else{
					// Any other failure falls back to AbsJHSMtopListener's own handling.
					super.onSystemError(mtopResponse);
				}
			}

			@Override
			protected void onSystemSuccess(MtopResponse mtopResponse, Object data) {

				// With no callback, the data and response are posted as an
				// EventHandler.SHOW_RESPONSE event under the keys "data" and "response".
				if (cartRequestListener == null) {
					HashMap hashMap = new HashMap();
					hashMap.put("data",data);
					hashMap.put("response",mtopResponse);
					EventHandler.post(EventHandler.SHOW_RESPONSE, hashMap);
					return;
				}

				// The query business must deliver a JuMcartQueryResponse here, or the cast throws
				// ClassCastException.
				JuMcartQueryResponse response = ((JuMcartQueryResponse) data);
				cartRequestListener.onSuccess(response.queryCartDataModel);
			}

			@Override
			protected void onSystemCached(MtopResponse mtopResponse, Object data) {

				if (cartRequestListener == null) {

					return;
				}

				// A missing response or data object skips the call; otherwise the data JSON is
				// passed on as a string.
				if(mtopResponse != null && mtopResponse.getDataJsonObject() != null)
					cartRequestListener.onCached(mtopResponse.getDataJsonObject().toString());
			}
		});
	}

	/**
	 * Reports the need to log in first, through onError with only the last flag set, then starts
	 * login only when ctx is a JuActivity; any other context gets just the error.
	 */
	public void showLogin(Context ctx, CartRequestCallback onCartResponseListener, int requestCode){

		onCartResponseListener.onError("请登陆", false, false, false,
				true);

		if (ctx instanceof JuActivity) {
			loginSuccessListener = new LoginSuccessListener(onCartResponseListener);
			LoginHelper
					.login(loginSuccessListener, requestCode);
		}

	}

	/**
	 * Login for the error pages: unlike the other overload it reports no error, does nothing
	 * unless ctx is a JuActivity, and after a successful login calls OnCustomViewRefreshed.
	 */
	public void showLogin(Context ctx, CartActionListener.OnCustomViewRefreshListener onCartResponseListener, int requestCode){

		if (ctx instanceof JuActivity) {
			loginRefreshListener = new LoginRefreshListener(onCartResponseListener);
			LoginHelper.login(loginRefreshListener,
					requestCode);
		}
	}

	/**
	 * Forwards only a successful login, as onLoginSucc; on cancel or failure the callback hears
	 * nothing.
	 */
	class LoginSuccessListener implements ILoginListener {

		private CartRequestCallback loginCallback;

		public LoginSuccessListener(CartRequestCallback onCartResponseListener){
			this.loginCallback = onCartResponseListener;
		}

		@Override
		public void onLoginSuccess(int requestCode) {
			if(loginCallback != null)
				loginCallback.onLoginSucc();
		}

		@Override
		public void onLoginCancel() {

		}

		@Override
		public void onLoginFailed() {

		}
	}

    /**
     * Counterpart of LoginSuccessListener for the error pages: success triggers
     * OnCustomViewRefreshed, and cancel and failure do nothing.
     */
    class LoginRefreshListener implements ILoginListener {

        private CartActionListener.OnCustomViewRefreshListener refreshListener;

        public LoginRefreshListener(CartActionListener.OnCustomViewRefreshListener onCartResponseListener){
            this.refreshListener= onCartResponseListener;
        }

        @Override
        public void onLoginSuccess(int requestCode) {
            if(refreshListener != null)
                refreshListener.OnCustomViewRefreshed();
        }

        @Override
        public void onLoginCancel() {

        }

        @Override
        public void onLoginFailed() {

        }
    }

	/**
	 * Deletes cart entries; success passes the response's data JSON string to the callback,
	 * failure passes the server message and whether it was a network error.
	 */
	@Override
	public void deleteBag(Context ctx, UpdateBagRequest deleteRequest, final CartRequestCallback cartRequestListener, View view) {

		initCartBusiness(ctx);

		JuTradeBatchDelBagRequest deleteBaRequest = CartRequestConverter.toCartDeleteRequest(deleteRequest);


		cartBusiness.delBag(deleteBaRequest, new AbsJHSMtopListener(ctx) {
			@Override
			protected void onSystemSuccess(MtopResponse mtopResponse, Object data) {
				cartRequestListener.onSuccess(mtopResponse.getDataJsonObject().toString());
			}

			@Override
			protected void onSystemError(MtopResponse mtopResponse) {

				cartRequestListener.onError(mtopResponse.getRetMsg(), mtopResponse.isNetworkError(), false, false, false);
			}
		});
	}

	@Override
	public void addFavor(Context ctx, AddFavorRequest favorRequest, CartRequestCallback cartRequestListener, View view) {
	}

	/**
	 * Adds an item; data must be a CartAddBagResponse whose data is a JuCartAddBagDataResponse, or
	 * the casts throw. The callback receives the data JSON string, and errors carry the server
	 * message and the network flag.
	 */
	@Override
	public void addBag(Context ctx, AddBagRequest addBagRequest, final CartRequestCallback cartRequestListener, View view) {
		initCartBusiness(ctx);

		JuTradeAddBagRequest addBaRequest = CartRequestConverter.toCartAddBagRequest(addBagRequest);

		cartBusiness.addBag(addBaRequest, new AbsJHSMtopListener(ctx) {
			@Override
			protected void onSystemSuccess(MtopResponse mtopResponse, Object data) {

				CartAddBagResponse cartResponse = (CartAddBagResponse) data;

				JuCartAddBagDataResponse dataModel = (JuCartAddBagDataResponse) cartResponse.getData();

				CartAddBagModel addBagModel = ConverterUtil.toAddBagModel(dataModel);

				cartRequestListener.onSuccess(mtopResponse.getDataJsonObject().toString());
			}

			@Override
			protected void onSystemError(MtopResponse mtopResponse) {

				cartRequestListener.onError(mtopResponse.getRetMsg(), mtopResponse.isNetworkError(), false, false, false);
			}

		});
	}

	/**
	 * Changes item counts; data must be a JuMcartUpdateResponse. The callback receives the data
	 * JSON string, and errors carry the server message and the network flag.
	 */
	@Override
	public void updateCartQuantities(Context ctx, UpdateBagSecondaryRequest updateRequest, final CartRequestCallback cartRequestListener, View view) {
		initCartBusiness(ctx);
		JuTradeUpdateBagCountRequest request = CartRequestConverter.toCartUpdateQuantityRequest(updateRequest);

		cartBusiness.updateCartQuantities(request, new AbsJHSMtopListener(ctx) {
			@Override
			protected void onSystemSuccess(MtopResponse mtopResponse, Object data) {

				JuMcartUpdateResponse response = (JuMcartUpdateResponse)data;

				CartUpdateDataModel updateDataModel = new CartUpdateDataModel();
				updateDataModel.cartTotalCountRemain = response.cartTotalCountRemain;
				cartRequestListener.onSuccess(mtopResponse.getDataJsonObject().toString());
			}

			@Override
			protected void onSystemError(MtopResponse mtopResponse) {
				cartRequestListener.onError(mtopResponse.getRetMsg(), mtopResponse.isNetworkError(), false, false, false);
			}

		});
	}

	@Override
	public void updateCartSku(Context ctx, UpdateBagTertiaryRequest skuRequest, CartRequestCallback cartRequestListener, View view) {

		//暂不提供接口更细SKU
	}

	@Override
	public void getRecommendItems(Context ctx, RecommendRequest recommendRequest, final CartRequestCallback cartRequestListener, View view) {

		// Sent as it is: the recommend row shows only where the host turns it on (CartUiConfig.setShowRecommend).
		RemoteBusiness.build(recommendRequest).registeListener(new IRemoteBaseListener() {
			@Override
			public void onSuccess(int requestType, MtopResponse mtopResponse, BaseOutDo outDo, Object context) {
				cartRequestListener.onSuccess(mtopResponse.getDataJsonObject().toString());
			}

			@Override
			public void onError(int requestType, MtopResponse mtopResponse, Object context) {
				cartRequestListener.onError(mtopResponse.getRetMsg(), mtopResponse.isNetworkError(), false, false, false);
			}

			// System errors are routed through onError, so the callback sees one kind of failure
			// for both.
			@Override
			public void onSystemError(int requestType, MtopResponse mtopResponse, Object context) {
				onError(requestType, mtopResponse, context);
			}
		}).startRequest(0, null);
	}
	
	/**
	 * Both arguments are ignored: the whole mtop cache block for the query API name and version is
	 * removed, so no cached cart query remains in it.
	 */
	@Override
	public void removeAllCartQueryCache(String cacheKey, String tagName) {
		// A CacheManagerImpl is built here only to compute the block name.
		CacheManager cacheManagerImpl = new CacheManagerImpl(null);
        SDKUtils.removeCacheBlock(cacheManagerImpl.getBlockName(JuCartQueryRequest.API_NAME,JuCartQueryRequest.VERSION));
	}
	
	@Override
	public long getCurrentTimeStamp() {
		return ServerTimeUtil.getLocalServTime();
	}
	
	@Override
	public void showLoading(Context ctx, CartBaseRequest request, View view) {
		// Skips a missing context or a finishing Activity, so no dialog is opened over an Activity
		// that is going away.
		if (ctx == null || (ctx instanceof Activity && ((Activity) ctx).isFinishing())) {
			return;
		}
		
		// The dialog is made once, bound to the first context seen, and reused by later calls
		// until onDestroy clears it; its message is set again on each call.
		if(progressDialog == null){
			progressDialog = new ProgressDialog(ctx,0);
		}
		progressDialog.setMessage("加载中...");
		progressDialog.show();
	}
	
	@Override
	public void hideLoading(Context ctx, CartBaseRequest cartRequest, View view) {
		// hide keeps the dialog for the next showLoading; only onDestroy dismisses it.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.hide();
	}

	@Override
	public String getSuitableImageUrl(String imageUrl, int width, int height) {
		// width and height do not affect the result, and the URL changes only when imageUrlSuffix
		// is non-empty, e.g. "a.jpg" with suffix "_q90" gives "a.jpg_q90".
		if (!TextUtils.isEmpty(imageUrlSuffix)) {
			return imageUrl + imageUrlSuffix;
		}

		return imageUrl;
	}



	@Override
	public void onDestroy(Context ctx) {

		// The parent's cleanup runs first; then the dialog is dismissed and dropped and the
		// CartBusiness released, so a later request rebuilds it through initCartBusiness.
		super.onDestroy(ctx);

        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }

		cartBusiness = null;
	}

	/**
	 * 当API被锁时的事件
	 */
	@Override
	public void showAPILocked(Context ctx, CartActionListener.OnCustomViewShowListener onCustomViewShowListener,
							  CartActionListener.OnCustomViewRefreshListener onCustomViewRefreshListener) {

		// Builds the shared error-page layout and fills its image, title, content and button from
		// ErrorPageType.TRAFFIC_LIMIT; the settings row keeps its layout state here.
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View container = inflater.inflate(CartResources.LayoutRes.jhs_frag_errorpage, null, false);
		ImageView mIvPrompt= (ImageView) container.findViewById(CartResources.ViewIdRes.jhs_iv_prompt);
		TextView mTvTitle= (TextView) container.findViewById(CartResources.ViewIdRes.jhs_tv_title);
		TextView mTvContent= (TextView) container.findViewById(CartResources.ViewIdRes.jhs_tv_content);
		container.findViewById(CartResources.ViewIdRes.jhs_ll_setting);
		container.findViewById(CartResources.ViewIdRes.jhs_tv_setting_icon);
		Button mBtnAction = (Button) container.findViewById(CartResources.ViewIdRes.jhs_btn_action);

		mBtnAction.setText(ErrorPageType.TRAFFIC_LIMIT.errorBtnPrompt);
		mIvPrompt.setImageResource(ErrorPageType.TRAFFIC_LIMIT.drawableResId);
		mTvTitle.setText(ErrorPageType.TRAFFIC_LIMIT.errorTitle);
		mTvContent.setText(ErrorPageType.TRAFFIC_LIMIT.errorContent);

		// The button asks the cart to refresh, and the filled view is then handed to the show
		// listener.
		mBtnAction.setOnClickListener(new RefreshClickListener(this, onCustomViewRefreshListener));

		onCustomViewShowListener.OnCustomViewShowed(container);

	}

	/**
	 * 当没有网络的时候的事件
	 */
	@Override
	public void showNetworkUnAvailable(final Context ctx, CartActionListener.OnCustomViewShowListener onCustomViewShowListener,
									   CartActionListener.OnCustomViewRefreshListener onCustomViewRefreshListener) {

		// Uses the same error-page layout, filled from ErrorPageType.NONET; unlike the
		// traffic-limit page, the settings row is shown here.
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View container = inflater.inflate(CartResources.LayoutRes.jhs_frag_errorpage, null, false);
		ImageView mIvPrompt= (ImageView) container.findViewById(CartResources.ViewIdRes.jhs_iv_prompt);
		TextView mTvTitle= (TextView) container.findViewById(CartResources.ViewIdRes.jhs_tv_title);
		TextView mTvContent= (TextView) container.findViewById(CartResources.ViewIdRes.jhs_tv_content);
		LinearLayout ll_setting = (LinearLayout) container.findViewById(CartResources.ViewIdRes.jhs_ll_setting);
        TextView tv_setting_icon= (TextView) container.findViewById(CartResources.ViewIdRes.jhs_tv_setting_icon);
        Button mBtnAction = (Button) container.findViewById(CartResources.ViewIdRes.jhs_btn_action);

		 mBtnAction.setText(ErrorPageType.NONET.errorBtnPrompt);
		 mIvPrompt.setImageResource(ErrorPageType.NONET.drawableResId);
		 mTvTitle.setText(ErrorPageType.NONET.errorTitle);
		 mTvContent.setText(ErrorPageType.NONET.errorContent);

		// The settings icon is drawn with the icon font's "setting" glyph, and tapping the row
		// opens the system settings through SettingsClickListener.
		ll_setting.setVisibility(View.VISIBLE);
		tv_setting_icon.setTypeface(IconFontManager.getInstance()
				.getTypeface(ctx));
		tv_setting_icon
				.setText(IconFontManager.getInstance().get(ctx,
						new String[] { "setting" }));

		ll_setting.setOnClickListener(new SettingsClickListener(this, ctx));

		// The action button retries by asking the cart to refresh.
		mBtnAction.setOnClickListener(new RefreshClickListener(this, onCustomViewRefreshListener));

		onCustomViewShowListener.OnCustomViewShowed(container);


	}

    /**
     * 在Session失效的时候的事件
     */
	@Override
	public void showSessionInvalid(final Context ctx, CartActionListener.OnCustomViewShowListener onCustomViewShowListener,
								   CartActionListener.OnCustomViewRefreshListener onCustomViewRefreshListener) {

		// Uses a separate layout whose tip_button starts login through LoginClickListener; after a
		// successful login the cart is asked to refresh through the given listener.
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View container = inflater.inflate(CartResources.LayoutRes.jhs_cart_session_invalid, null, false);
		View loginButton = container.findViewById(CartResources.ViewIdRes.tip_button);

		loginButton.setOnClickListener(new LoginClickListener(this, ctx, onCustomViewRefreshListener));
		onCustomViewShowListener.OnCustomViewShowed(container);
	}

	@Override
	public String getSid() {
		// These three getters pass the app's login session, TTID and user id through to the cart.
		String sid = LoginHelper.getSid();

		return sid;
	}

	@Override
	public String getTTID() {
		return EnvConfig.TTID;
	}

	@Override
	public String getUserId() {
		return LoginHelper.getUserId();
	}

    /**
     * 跳转商品页
     *
     * @param bundle 目前需要：goods_id（聚划算商品id）、ju_id
     */
    @Override
    public void goToDetail(Context ctx, Bundle bundle) {
        // Nothing opens without a context or bundle, or when goods_id is "0".
        if (ctx == null || bundle == null) {
            return;
        }

        String strJuLg = bundle.getString("ju_lg");

        String id = bundle.getString("goods_id", "");
        String juId = bundle.getString("ju_id", "");
        if (id == null || "0".equalsIgnoreCase(id)) {
            return;
        }

        // When ju_lg is "LG" in any case, the item's own item_url is opened instead of the detail
        // page, and nothing opens if that URL is empty.
        if (strJuLg != null && "LG".equalsIgnoreCase(strJuLg)) {
            String url = bundle.getString("item_url", "");
            if (!TextUtils.isEmpty(url)) {
                JuNav.from(ctx).toUri(url);
            }
            return;
        }
        String toPage = "jhs://go/ju/item_detail?item_id=" + id + "&ju_id=" + juId + "&source="+"cart" +"&delIfDuplicate=";
        String msg = bundle.getString("code");
        if ("ITEM_JHS_ACTIVE_NOT_JOIN".equals(msg)) {
            toPage += "true";
        } else {
            toPage += "false";
        }
        JuNav.from(ctx).toUri(toPage);

    }

    /**
     * 跳转商家页
     *
     * @param bundle 目前需要：sellerId（卖家id）
     */
    @Override
    public void goToShop(Context ctx, Bundle bundle) {
        if (ctx == null || bundle == null) {
            return;
        }

        String strJuLg = bundle.getString("ju_lg");

        // The LG branch needs a non-empty shop_uid other than "0" and a non-empty shop_url, or
        // nothing opens; every other item goes to the seller list through gotoTongdian, keyed by
        // sellerId.
        if (strJuLg != null && "LG".equalsIgnoreCase(strJuLg)) {
            String shopUid = bundle.getString("shop_uid");
            if (!TextUtils.isEmpty(shopUid) && !"0".equals(shopUid)) {
                String url = bundle.getString("shop_url");
                if (!TextUtils.isEmpty(url)) {
                    JuNav.from(ctx).toUri(url);
                }
            }
        } else {

            gotoTongdian(ctx, bundle);
        }
    }

    /**
     * 去结算：h5 时以 post_data 打开 h5_url，否则进入下单页
     */
    @Override
    public void goToCharge(Context ctx, Bundle bundle) {
        if (ctx == null || bundle == null) {
            return;
        }

        // For H5 checkout, post_data is sent as UTF-8 bytes; a missing post_data makes getBytes
        // throw, which is logged and ends the call.
        if (bundle.getBoolean("is_h5")) {
            Map params = new HashMap(4);
            String postData = bundle.getString("post_data");
            byte[] postBytes;
            try {
                postBytes = postData.getBytes("UTF-8");
                params.put(ParamType.PARAM_POST_DATA.name, postBytes);
            } catch (Exception e) {
                JuLog.e(TAG, new Object[] { e });
                return;
            }
            if (postBytes == null) {
                return;
            }
            // A page opens only when the bytes are non-empty and h5_url is set; is_post_url
            // travels with the post data as navigation extras.
            if (postBytes.length != 0 && !TextUtils.isEmpty(bundle.getString("h5_url"))) {
                params.put(ParamType.PARAM_IS_POST_URL.name, bundle.getBoolean("is_post_url"));
                JuNav.from(ctx).withExtras(ExtrasConverter.convert(params))
                        .toUri(bundle.getString("h5_url"));
            }
        } else {
            // Native checkout reuses the caller's bundle, overwriting remain_time with 1800000,
            // purchase_from with 1 and buyNow with "false"; cartIds and buyParam are kept as
            // given.
            bundle.putLong("remain_time", 1800000L);
            bundle.putInt("purchase_from", 1);
            bundle.putString("cartIds", bundle.getString("cartIds"));
            bundle.putString("buyParam", bundle.getString("buyParam"));
            bundle.putString("buyNow", "false");
            JuNav.from(ctx).withExtras(bundle).toUri("jhs://go/ju/purchase");
        }
    }

    /**
     * 跳转Sku选择页面
     */
    @Override
    public void goToSku(Context ctx, Bundle bundle) {

    }

    /**
     * 跳转店铺优惠页面
     */
    @Override
    public void goToShopPromotion(Context ctx, Bundle bundle) {

    }

    /**
     * 跳转H5页面
     */
    @Override
    public void goToH5(Context ctx, Bundle bundle) {

    }

    /**
     * 去首页
     */
    @Override
    public void goToHome(Context ctx) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("go_home_index", true);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing home activity rather
        // than stacking a new one on top.
        JuNav.from(ctx).withExtras(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).toUri("jhs://go/ju/home");
    }

    /**
     * 去同店
     */
    public void gotoTongdian(Context ctx, Bundle bundle) {

        String sellerId = bundle.getString("sellerId");

        // An empty or "0" sellerId opens nothing.
        if(TextUtils.isEmpty(sellerId) || "0".equals(sellerId))
        {
            return;
        }

        String shopName = bundle.getString("shop_name", "");

        Bundle b = new Bundle();
        // The seller list gets optstr "sellerId:<id>", e.g. "sellerId:42", the shop name as its
        // title (empty if absent) and the SELLERGOODS list type.
        b.putString("optstr", "sellerId:" + sellerId);
        b.putString("title",shopName);
        b.putSerializable("item_list_type", ItemListType.SELLERGOODS);

        JuNav.from(ctx).withExtras(b).toUri("jhs://go/ju/seller");
    }
}
