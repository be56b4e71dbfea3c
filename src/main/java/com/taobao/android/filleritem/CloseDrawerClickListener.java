/*
 * Click handler that closes the fragment's drawer view inside its DrawerLayout, reading both from
 * the fragment at click time.
 */
package com.taobao.android.filleritem;

import android.view.View;

class CloseDrawerClickListener implements View.OnClickListener {

	final FillerItemsFragment fragment;

	CloseDrawerClickListener(FillerItemsFragment fragment) {
		this.fragment =fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.drawerLayout.closeDrawer(fragment.drawer);
	}
}
