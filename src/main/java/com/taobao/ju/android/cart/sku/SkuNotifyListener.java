/*
 * Relays SKU panel events to CartSkuDisplay by reading and writing its package-visible fields.
 * Type 4 hides the panel and posts an update-SKU cart event carrying the chosen SKU id and the
 * item id. Type 3 hides and destroys the panel, then nulls it. Other types are ignored.
 */
package com.taobao.ju.android.cart.sku;

import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.utils.ParamMapBuilder;
import com.taobao.tao.sku.control.SkuOutsideNotifyListener;

class SkuNotifyListener implements SkuOutsideNotifyListener
{
	final CartSkuDisplay display;

	SkuNotifyListener(CartSkuDisplay cartSkuDisplay)
	{
		display = cartSkuDisplay;
	}

	@Override
	public void notify(int type, Object object)
	{
		// 4: sku confirmed, 3: panel closed
		if (4 == type)
		{
			if (null != display.mSkuView)
			{
				display.mSkuView.dismiss();

				// The panel is only hidden, so its model survives and is read here. The SKU id is
				// empty when no model was loaded.
				final String skuId = null == display.mSkuView.getSkuTradeVO() ? "" : display.mSkuView.getSkuTradeVO().skuId;

				display.mEngine.getEventCenter().postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_UPDATE_SKU, display.mEngine)
						.putParam(ParamMapBuilder.builder().add("sku_id", skuId).add("item_id", display.mItemId).make()).build());
			}
		}
		else if (3 == type)
		{
			if (null != display.mSkuView)
			{
				display.mSkuView.dismiss();
				display.mSkuView.destroy();
				display.mSkuView = null;
			}
		}
	}
}
