/*
 * Click handler that records a "show_detail_info" tracking event, then opens the fragment's detail
 * view for the Coudan held by its ExpandCheckTask.
 */
package com.taobao.android.filleritem;

import android.view.View;

class ShowDetailClickListener implements View.OnClickListener {

	final ExpandCheckTask task;

	ShowDetailClickListener(ExpandCheckTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.fragment.tracker.track("show_detail_info", null);
		task.fragment.showDetail(task.coudan);
	}
}
