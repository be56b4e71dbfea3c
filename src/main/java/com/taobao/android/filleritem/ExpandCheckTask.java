/*
 * Runnable that checks whether either header line of the fragment is ellipsized. If so, it shows
 * the expand icon and makes the header open the detail view for this task's Coudan; otherwise it
 * hides the icon and removes the header click handler.
 */
package com.taobao.android.filleritem;

import android.view.View;

class ExpandCheckTask implements Runnable {

	final FillerItemsFragment fragment;
	final Coudan coudan;

	ExpandCheckTask(FillerItemsFragment fragment, Coudan coudan) {
		this.fragment = fragment;
		this.coudan = coudan;
	}

	@Override
	public void run() {
		if (EllipsisHelper.isEllipsized(fragment.currentLevelTextView)
				|| EllipsisHelper.isEllipsized(fragment.nextLevelTextView)) {
			fragment.expandIcon.setVisibility(View.VISIBLE);
			// The listener keeps this task so that it can reach the fragment and the Coudan.
			fragment.header.setOnClickListener(new ShowDetailClickListener(this));
		} else {
			fragment.expandIcon.setVisibility(View.GONE);
			fragment.header.setOnClickListener(null);
		}
	}
}
