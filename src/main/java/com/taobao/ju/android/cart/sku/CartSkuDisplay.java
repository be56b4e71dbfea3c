/*
 * Shows a SKU selection panel for one cart item and reacts to cart trade results. The
 * builder-style setters store item, SKU, area and result callback, and show lazily builds a
 * SkuPanel that reports back through a SkuNotifyListener. The constructor creates an EditSkuModule
 * with this object as its listener. A successful trade result refreshes the cart engine. An error
 * goes to the callback and a toast. Callers set the ids before show, pass key events to onKeyDown
 * and call onDestory when finished.
 */
package com.taobao.ju.android.cart.sku;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alibaba.android.cart.kit.core.AbsCartModule;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.module.EditSkuModule;
import com.taobao.ju.android.sdk.log.JuLog;
import com.taobao.tao.sku.control.SkuOutsideNotifyListener;
import com.taobao.wireless.trade.mcart.sdk.co.business.BagListResult;
import com.taobao.wireless.trade.mcart.sdk.co.service.CartServiceError;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class CartSkuDisplay extends AbsCartModule.CartTradeModuleListener
{
	private static final String TAG = "CartSkuDisplay";
	/**
	 * Package-visible because SkuNotifyListener posts cart events through this engine.
	 */
	BaseCartCore mEngine;

	private String mSkuId;
	private String mAreaId;
	private SkuResultCallback mSkuResultCallback;
	/**
	 * mItemId and mSkuView are package-visible so SkuNotifyListener can read the item id and
	 * dismiss, destroy or null the panel.
	 */
	String mItemId;
	SkuPanel mSkuView;
	private Activity mActivity;
	private EditSkuModule mEditSkuModule;

	public CartSkuDisplay(Activity activity, BaseCartCore engine, CartFrom target)
	{
		super(target);

		mActivity = activity;
		mEngine = engine;
		mEditSkuModule = new EditSkuModule(mEngine, this);
	}

	public CartSkuDisplay setItemId(String itemId)
	{
		mItemId = itemId;
		return this;
	}

	public CartSkuDisplay setSkuId(String skuId)
	{
		mSkuId = skuId;
		return this;
	}

	public CartSkuDisplay setAreaId(String areaId)
	{
		mAreaId = areaId;
		return this;
	}

	public CartSkuDisplay setCallback(SkuResultCallback skuResultCallback)
	{
		mSkuResultCallback = skuResultCallback;
		return this;
	}

	/**
	 * The panel is built only when none exists. SkuNotifyListener nulls it on close, so the next
	 * call builds a fresh one.
	 */
	public void show()
	{
		if (mSkuView == null)
		{
			try
			{
				initSkuNotifyListener();
				// SkuPanel casts the activity to FragmentActivity, so a plain Activity throws
				// here. The failure is logged, nothing is shown, and the next call tries again.
				mSkuView = new SkuPanel(mActivity, mSkuOutsideNotifyListener, "from_car");
			}
			catch (Exception e)
			{
				JuLog.e(TAG, e);
			}
			catch (Error e)
			{
				JuLog.e(TAG, e);
			}
		}
		if (mSkuView != null)
		{
			// Runs on every call, even when the panel already exists. Null item and SKU ids become
			// empty strings inside SkuPanel.
			mSkuView.showSkuFragment(mItemId, mSkuId, mAreaId);
		}
	}

	/**
	 * Returns true only for the back key and only when the panel's fragment consumed it. Every
	 * other key is left to the caller.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK && mSkuView != null && mSkuView.onPanelKeyDown())
		{
			// Drops the listener reference; initSkuNotifyListener makes a new one the next time a
			// panel is built.
			mSkuOutsideNotifyListener = null;
			handled = true;
		}

		return handled;
	}

	/**
	 * Releases the panel's fragment, pending request listener and progress dialog, but mSkuView
	 * keeps pointing at the destroyed panel.
	 */
	public void onDestory()
	{
		if (null != mSkuView)
		{
			mSkuView.destroy();
		}
	}

	private void initSkuNotifyListener()
	{
		if (null == mSkuOutsideNotifyListener)
		{
			mSkuOutsideNotifyListener = new SkuNotifyListener(this);
		}
	}

	/**
	 * Created lazily by initSkuNotifyListener and handed to each new SkuPanel.
	 */
	private SkuOutsideNotifyListener mSkuOutsideNotifyListener;

	@Override
	public void onSuccessExt(int bizId, MtopResponse response, BaseOutDo baseOutDo, Object requestContext, BagListResult resultOut)
	{
		// A successful trade result only triggers an engine refresh; the result callback is not
		// called here.
		mEngine.refresh(6);
	}

	@Override
	public void onSuccessBefore(int bizId, MtopResponse response, BaseOutDo baseOutDo, Object requestContext)
	{

	}

	@Override
	public void onCachedBefore(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object requestContext)
	{

	}

	@Override
	public void onCachedExt(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object requestContext, BagListResult resultOut)
	{

	}

	@Override
	public void onErrorExt(int bizId, MtopResponse response, Object requestContext, CartServiceError errorResult)
	{
		if (null != mSkuResultCallback)
		{
			// The same message reaches the optional callback and the toast. errorResult is
			// dereferenced unconditionally.
			mSkuResultCallback.onFail(errorResult.getErrorMessage());
		}
		Toast.makeText(mActivity, errorResult.getErrorMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSystemErrorExt(int bizId, MtopResponse response, Object requestContext, CartServiceError errorResult)
	{
		// System errors get exactly the same handling as business errors.
		onErrorExt(bizId, response, requestContext, errorResult);
	}
}
