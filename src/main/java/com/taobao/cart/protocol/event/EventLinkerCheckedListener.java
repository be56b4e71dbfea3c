/*
 * On any checked change, posts a CartEvent carrying the binder's context, the view holder's
 * current component and the bound event's value; the new checked state is not included.
 */
package com.taobao.cart.protocol.event;

import android.widget.CompoundButton;

import com.taobao.android.trade.event.EventCenter;

class EventLinkerCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final EventBinder outer;
	final BindEvent event;

	EventLinkerCheckedListener(EventBinder binder, BindEvent bindEvent) {
		this.outer = binder;
		this.event = bindEvent;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		EventCenter.getInstance(this.outer.context).postEvent(new CartEvent(this.outer.context, this.outer.viewHolder.mComponent, this.event.value()));
	}
}
