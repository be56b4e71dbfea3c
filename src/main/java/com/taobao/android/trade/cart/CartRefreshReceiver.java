/*
 * Listens for the cartRefreshData broadcast on behalf of one CartFragment. On receipt it sets the
 * fragment's mIsAddCartFromExternal flag, calls setListViewStatus, and resets mFirstItemPosition
 * to 0. It then queries data again for the tab the tab view reports, or for mDefaultTabType when
 * there is no tab view.
 */
package com.taobao.android.trade.cart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class CartRefreshReceiver extends BroadcastReceiver{
	final CartFragment outerFragment;
	
	CartRefreshReceiver(CartFragment fragment){
		this.outerFragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
		// A null or empty action is ignored before the string comparison.
		if(!TextUtils.isEmpty(action))
		if(action.equals("cartRefreshData")) {
			outerFragment.mIsAddCartFromExternal = true;
			outerFragment.setListViewStatus();
			outerFragment.mFirstItemPosition = 0;
			if(outerFragment.mTabView != null) {
			    outerFragment.queryData(outerFragment.mTabView.getTabType(), true);
			} else {
			    outerFragment.queryData(outerFragment.mDefaultTabType, true);
			}
		}
	}
}
