/*
 * Cart list row shown when the cart has no items. It inflates the empty layout, fills the tips and
 * sub-tips from string resources, and shows a button that returns to the home page. FACTORY lets
 * the cart engine create the holder for ComponentModel data, and onViewCreated caches the
 * container view. onBind fills the row, and onClick navigates home and posts a tracking event that
 * carries the stored URL.
 */
package com.taobao.ju.android.cart.holder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.holder.EmptyHolder;
import com.alibaba.android.cart.kit.model.ComponentModel;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.common.nav.JuNav;

public class JuEmptyViewHolder extends CartViewHolder<View, ComponentModel>
		implements View.OnClickListener {

	private View mView;
	private String mUrl;

	public JuEmptyViewHolder(@NonNull Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine,
            Class<? extends ComponentModel> dataClass) {
		// Passes EmptyHolder.class as the holder type, not this class, unlike the loading
		// holder.
		super(context, engine, dataClass, EmptyHolder.class);
	}

	/**
	 * Engine-facing factory: each call creates a new holder for ComponentModel data.
	 */
	public static final IViewHolderFactory<View, ComponentModel, JuEmptyViewHolder> FACTORY = new IViewHolderFactory<View, ComponentModel, JuEmptyViewHolder>() {
		@Override
        public JuEmptyViewHolder create(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
			return new JuEmptyViewHolder(context, engine, ComponentModel.class);
		}
	};

	@Override
	protected View onCreateView(@Nullable ViewGroup parent) {
		return mLayoutInflater.inflate(R.layout.jhs_cart_list_item_empty,
				parent, false);
	}

	@Override
	protected void onViewCreated(@NonNull View view) {
		// Caches the no-data container so onBind can make it visible without another lookup.
		mView = mRootView.findViewById(R.id.layout_cart_list_no_data);
	}

	@Override
	protected void onBind(ComponentModel data) {
        // A null model hides the whole row; otherwise only the inner container is made visible.
        if (data == null ) {
            mRootView.setVisibility(View.GONE);
        }else{
        	mView.setVisibility(View.VISIBLE);
        	String filterTips = mContext.getString(R.string.jhs_cart_list_no_data_tips);
        	String filterSubTips = mContext.getString(R.string.jhs_cart_list_no_data_sub_tips);
        	
        	Button goHomePageView = (Button) mRootView.findViewById(R.id.button_goto_homepage);
			// mUrl is set on every non-null bind, and onClick needs it to be non-empty before it
			// acts.
			mUrl = "jhs://go/ju/home";
        	goHomePageView.setVisibility(View.VISIBLE);
			goHomePageView.setOnClickListener(this);
        	
        	TextView tips = (TextView) mRootView.findViewById(R.id.textview_cart_no_data_tips);
        	TextView subTips = (TextView) mRootView.findViewById(R.id.textview_cart_no_data_sub_tips);
        	tips.setText(filterTips);
        	subTips.setText(filterSubTips);
        }
	}

	@Override
	public void onClick(View v) {
		// Both the view ID and a non-empty mUrl are checked, so a click before any non-null bind
		// does nothing.
		if(v.getId() == R.id.button_goto_homepage && !TextUtils.isEmpty(mUrl)) {
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing home activity to the front and removes
			// the activities above it from the back stack.
			JuNav.from(mContext).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).toUri("jhs://go/ju/home");

            // After navigation starts, posts a UT_GOTO_HOME_PAGE page event with the URL as an
            // extra.
            TrackEvent event = TrackEvent
				.Builder.page(mEngine, UserTrackKey.UT_GOTO_HOME_PAGE)
				.putExtraByKeyValue("url", mUrl)
				.build();
			UserTrackManager.postEvent(event);
		}
	}
}
