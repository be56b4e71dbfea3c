/*
 * Runnable that asks a DrawerLayout drag callback to peek its drawer, so the call can be posted
 * and run later.
 */
package com.taobao.android.filleritem;

class PeekDrawerTask implements Runnable {

	final DrawerLayout.ViewDragCallback callback;

	PeekDrawerTask(DrawerLayout.ViewDragCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.peekDrawer();
	}
}
