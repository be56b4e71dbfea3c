/*
 * Hosts a CartFragment: it loads the activity layout, passes the launching intent's extras on as
 * the fragment's arguments, and places the fragment in the holder container.
 */
package com.taobao.android.trade.cart;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class CartActivity extends FragmentActivity {
	private CartFragment cartFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cart_activity);
		Bundle extras = getIntent().getExtras();
		cartFragment = new CartFragment();
		cartFragment.setArguments(extras);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Runs on every onCreate, including recreation, so each time a new fragment takes the
		// holder's place.
		ft.replace(R.id.cart_main_holder, cartFragment);
		ft.commit();
	}

}
