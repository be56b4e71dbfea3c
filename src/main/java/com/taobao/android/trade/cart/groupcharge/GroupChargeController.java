/*
 * Finds the group-charge fragment inside a host fragment's view and shows it with a ChargeGroup.
 * The fragment found by the last showGroupCharge call is kept. Back-key handling therefore reaches
 * it only after a show, and before that both key methods return false.
 */
package com.taobao.android.trade.cart.groupcharge;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewStub;

import com.taobao.android.trade.cart.CartResources;
import com.taobao.android.trade.cart.ui.ChargeGroup;

/**
 * 查找并显示凑单面板所在的fragment
 */
public class GroupChargeController {
	private Fragment fragment;
	private CartGroupChargeFragment panel;

	public GroupChargeController(Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void showGroupCharge(ChargeGroup chargeGroup) {
		panel = findGroupChargeFragment();
		panel.show(chargeGroup);
	}

	public void destroy() {

	}

	private CartGroupChargeFragment findGroupChargeFragment() {
		View chargeFragment = fragment.getView()
				.findViewById(CartResources.ViewIds.layout_group_charge_fragment);
		// If the container is still a ViewStub, it is inflated first so the fragment can be looked
		// up by id.
		if (chargeFragment instanceof ViewStub) {
			((ViewStub) chargeFragment).inflate();
		}

		CartGroupChargeFragment groupChargeFragment = (CartGroupChargeFragment) fragment
				.getChildFragmentManager().findFragmentById(
						CartResources.ViewIds.fragment_group_charge);

		// The fragment is looked up first among the host's child fragments, then in the activity's
		// fragment manager.
		if (groupChargeFragment == null) {
			groupChargeFragment = (CartGroupChargeFragment) fragment
					.getActivity().getSupportFragmentManager()
					.findFragmentById(CartResources.ViewIds.fragment_group_charge);
		}

		return groupChargeFragment;
	}

	public boolean onBackPress() {
		if (panel != null) {
			return panel.onBackKeyDown();
		}
		return false;
	}

	public boolean onPanelKeyDown() {
		return panel == null ? false : panel.onBackKeyDown();
	}
}
