/*
 * Hosts a MainSkuFragment in the activity's layout_sku_fragment container and fills it with SKU
 * data from SkuRequestClient. showSkuFragment swaps in a new hidden fragment, starts a request
 * bound to a fresh SkuDataListener, and shows a progress dialog. On success the listener builds a
 * NewSkuModel and reveals the fragment; on failure it only closes the dialog. dismiss hides the
 * fragment, while destroy also removes it and detaches the listener. The constructor casts the
 * activity, so it must be a FragmentActivity.
 */
package com.taobao.ju.android.cart.sku;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.protocol.widget.ACKWidgetHolder;
import com.alibaba.android.cart.kit.protocol.widget.IACKProgressDialog;
import com.taobao.android.detail.sdk.model.node.NodeBundleWrapper;
import com.taobao.android.detail.sdk.request.MtopRequestListener;
import com.taobao.android.detail.sdk.request.sku.SkuRequestClient;
import com.taobao.android.detail.sdk.request.sku.SkuRequestParams;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.common.config.EnvConfig;
import com.taobao.tao.newsku.NewSkuModel;
import com.taobao.tao.sku.SkuConstants;
import com.taobao.tao.sku.control.SkuOutsideNotifyListener;
import com.taobao.tao.sku.entity.dto.DisplayDTO;
import com.taobao.tao.sku.style.SkuColorStyle;
import com.taobao.tao.sku.style.SkuStyleManager;
import com.taobao.tao.sku.view.MainSkuFragment;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopResponse;

public class SkuPanel
{
	private final Activity activity;
	private String itemId;
	private String skuId;
	protected IACKProgressDialog progressDialog;
	private FragmentManager fragmentManager;
	private NewSkuModel skuModel;
	private static boolean shown = false;
	private final SkuOutsideNotifyListener outsideListener;//外部监听器
	private SkuDataListener dataListener;
	private MainSkuFragment skuFragment;

	private final String from;

	public SkuPanel(Activity activity, SkuOutsideNotifyListener outsideLister, String from)
	{
		this.activity = activity;
		this.outsideListener = outsideLister;
		// Throws ClassCastException for an activity that is not a FragmentActivity.
		this.fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
		this.from=from;
	}


	/**
	 * Each call puts a new hidden fragment in place of the last one and starts a request. The fragment becomes visible only
	 * if the request succeeds with a non-H5 model.
	 */
	public void showSkuFragment(String id, String skuId, String areaId)
	{
		if (!shown && activity != null)
		{
			shown = true;
		}
		// Must run before requestSkuData, because the new data listener captures whichever
		// fragment skuFragment holds at that moment.
		attachSkuFragment();
		// The null-safe skuId stored here is what SkuDataListener later passes to NewSkuModel.
		this.itemId = id == null ? "" : id;
		this.skuId = skuId == null ? "" : skuId;
		requestSkuData(itemId, skuId, areaId);
		showProgressDialog();
	}

	protected void showProgressDialog()
	{
		// A new dialog is made on each call and kept so dismissProgressDialog can close it.
		progressDialog = ACKWidgetHolder.newProgressDialog(activity);
		progressDialog.show();
	}

	protected void dismissProgressDialog()
	{
		// The null check makes repeated dismissal harmless, e.g. handleSuccess followed by
		// dismiss.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Removes the previous fragment and adds the new one hidden, in a single transaction.
	 * commitAllowingStateLoss avoids an exception when the activity's state has already been
	 * saved.
	 */
	private void attachSkuFragment()
	{
		FragmentTransaction transaction = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();

		if (null != skuFragment)
		{
			transaction.remove(skuFragment);
		}
		skuFragment = new MainSkuFragment();

		transaction.add(R.id.layout_sku_fragment, skuFragment, "SKU_FRAGMENT").hide(skuFragment);
		transaction.commitAllowingStateLoss();

		if (null != this.outsideListener)
		{
			skuFragment.setSkuOutsideNotifyListener(this.outsideListener);
		}
	}

	private void requestSkuData(String itemId, String skuId, String areaId)
	{
		// The map always has id and skuId; areaId is added only when non-empty.
		HashMap map = new HashMap();
		map.put("id", itemId);
		map.put("skuId", skuId);
		if (!TextUtils.isEmpty(areaId))
		{
			map.put("areaId", areaId);
		}

		// Clearing the old listener nulls its skuPanel, so a late response to an earlier request
		// does nothing.
		if (dataListener != null)
		{
			dataListener.clear();
			dataListener = null;
		}

		dataListener = new SkuDataListener(this.from, skuFragment, this);
		SkuRequestParams request = new SkuRequestParams(itemId, map);
		SkuRequestClient client = new SkuRequestClient(request, EnvConfig.TTID, dataListener);

		client.execute();
	}

	/**
	 * Hides the fragment without removing it, so skuModel and getSkuTradeVO stay usable
	 * afterwards.
	 */
	public void dismiss()
	{
		if (null != skuFragment)
		{
			skuFragment.hide(fragmentManager);
		}
		dismissProgressDialog();
	}

	/**
	 * Inner class: it reads the panel's skuId and fragmentManager and writes its skuModel, while
	 * its own fields can be cleared to mark it stale.
	 */
	class SkuDataListener implements MtopRequestListener<NodeBundleWrapper>
	{
		private final String clickFrom;
		private MainSkuFragment skuFragment;
		private SkuPanel skuPanel;

		@Override
		public void onSuccess(Object data)
		{
			handleSuccess((NodeBundleWrapper)data);
		}

		@Override
		public void onFailure(Object data)
		{
			handleFailure((MtopResponse)data);

		}

		public SkuDataListener(String clickFrom, MainSkuFragment skuFragment, SkuPanel skuPanel)
		{
			this.clickFrom = clickFrom;
			this.skuFragment = skuFragment;
			this.skuPanel = skuPanel;
		}

		public void handleSuccess(NodeBundleWrapper nodeResult)
		{
			// A null skuPanel means clear() ran, so the response belongs to a superseded or
			// destroyed panel.
			if (skuPanel != null)
			{
				skuPanel.dismissProgressDialog();
				if (nodeResult != null && nodeResult.nodeBundle != null)
				{
					skuModel = new NewSkuModel(nodeResult.nodeBundle, skuId);
					// H5 SKU models are never shown; the fragment stays hidden, with only the
					// dialog closed.
					if (!skuModel.isH5Sku())
					{
						DisplayDTO displayDTO = new DisplayDTO();
						displayDTO.showArea = false;
						// The buy-count selector shows only when the click origin equals
						// CLICK_FROM_ADDCART.
						if (SkuConstants.CLICK_FROM_ADDCART.equals(clickFrom))
						{
							displayDTO.showBuyNum = true;
						}
						else
						{
							displayDTO.showBuyNum = false;
						}
						displayDTO.bottomBarStyle = "bottombar_style_confirm";
						// The color style is set through the static SkuStyleManager before the
						// fragment is shown.
						SkuStyleManager.setColorStyle(new SkuColorStyle(3));
						skuFragment.setDisplayDTO(displayDTO);
						skuFragment.setSkuModel(skuModel);
						skuFragment.show(fragmentManager);
					}
				}
			}
		}

		/**
		 * Failure only closes the dialog; the fragment added by attachSkuFragment stays hidden.
		 */
		public void handleFailure(MtopResponse response)
		{
			if (skuPanel != null)
			{
				skuPanel.dismissProgressDialog();
			}
		}

		public void clear()
		{
			skuPanel = null;
			skuFragment = null;
		}
	}

	/**
	 * Returns null until a successful response has created skuModel.
	 */
	public NewSkuModel.SkuTradeVO getSkuTradeVO()
	{
		NewSkuModel.SkuTradeVO tradeVO = null;

		if (null != skuModel)
		{
			tradeVO = skuModel.getTradeVO();
		}

		return tradeVO;
	}

	/**
	 * Returns false when no fragment exists; otherwise the fragment decides.
	 */
	public boolean onPanelKeyDown()
	{
		if (null != skuFragment)
		{
			return skuFragment.onBackPressed();
		}
		return false;
	}

	/**
	 * The outside listener is cut before onDestroy, so teardown cannot send events back to
	 * CartSkuDisplay.
	 */
	public void destroy()
	{
		if(null!=skuFragment)
		{
			skuFragment.setSkuOutsideNotifyListener(null);
			skuFragment.onDestroy();
			detachSkuFragment();
		}

		if (dataListener != null)
		{
			dataListener.clear();
			dataListener = null;
		}
		dismissProgressDialog();
	}

	private void detachSkuFragment()
	{
		FragmentTransaction transaction = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();

		if (null != skuFragment)
			transaction.remove(skuFragment);
		transaction.commitAllowingStateLoss();

	}
}
