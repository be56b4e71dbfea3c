/*
 * Builds the cart's title bar: a back icon, a title and an edit/done button whose label follows
 * the component's edit mode, with taps that either close the activity or post an edit-all-goods
 * cart event. The engine creates the holder through FACTORY, and the constructor takes the event
 * service from that engine. onViewCreated looks up the views before onBind fills them. Each onBind
 * registers a resume-event subscriber, and onUnbind removes it.
 */
package com.taobao.ju.android.cart.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartEventSubscriber;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.CartEvent;
import com.alibaba.android.cart.kit.core.CartStatus;
import com.alibaba.android.cart.kit.core.EditMode;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.alibaba.android.cart.kit.model.ActionBarComponent;
import com.alibaba.android.cart.kit.track.TrackEvent;
import com.alibaba.android.cart.kit.track.UserTrackKey;
import com.alibaba.android.cart.kit.track.UserTrackManager;
import com.taobao.android.trade.event.EventService;
import com.taobao.android.trade.event.EventResult;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.common.util.IconFontManager;

/**
 * 标题栏holder
 * 
 */
public class JuActionBarViewHolder extends CartViewHolder<View, ActionBarComponent>
		implements View.OnClickListener {

	/**
	 * The factory the cart engine calls to make this holder, always typed to ActionBarComponent
	 * data.
	 */
	public static final IViewHolderFactory<View, ActionBarComponent, JuActionBarViewHolder> FACTORY = new IViewHolderFactory<View, ActionBarComponent, JuActionBarViewHolder>() {
		@Override
		public JuActionBarViewHolder create(Context context,
				BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
			return new JuActionBarViewHolder(context, engine, ActionBarComponent.class);
		}
	};

	protected TextView mButtonBack;
	protected TextView mTextViewCartTitle;
	protected TextView mButtonEdit;
	/**
	 * Subscriber for the resume event; its handler answers every valid event with SUCCESS and does
	 * nothing more.
	 */
	protected CartEventSubscriber mSubscriber = new CartEventSubscriber() {
		@Override
		protected EventResult handleValidEvent(CartEvent event) {
			return EventResult.SUCCESS;
		}
	};
	private BaseCartCore<?, ? extends ICartAdapterView<?>> mEngine;
	private EventService mEventCenter;

	public JuActionBarViewHolder(@NonNull Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine, Class<? extends ActionBarComponent> clazz) {
		super(context, engine, clazz);
		this.mEngine = engine;
		// The event service is used for both registration in onBind/onUnbind and the edit-all
		// event in onClick.
		mEventCenter = engine.getService(EventService.class);
	}

	@Override
	protected View onCreateView(@Nullable ViewGroup parent) {
		// With attachToRoot false the inflated bar is returned unattached; the parent only
		// supplies layout params.
		return mLayoutInflater.inflate(R.layout.jhs_cart_action_bar, parent, false);
	}

	@Override
	protected void onViewCreated(@NonNull View view) {
		mButtonBack = (TextView) view.findViewById(R.id.jhs_imageview_back_to_detail);
		mButtonBack.setOnClickListener(this);

		// 字体图标
		mButtonBack.setTypeface(IconFontManager.getInstance().getTypeface(mContext));
		// The back button draws an icon-font glyph looked up by the key "back", in the typeface
		// set just above.
		mButtonBack.setText(IconFontManager.getInstance().get(mContext, new String[]{"back"}));
		if(view.getContext()!=null && view.getContext() instanceof Activity){
			Activity activity= ((Activity) view.getContext());
			Intent in = activity.getIntent();
			// If the activity was started with is_tab true, the back button is hidden; a missing
			// extra defaults to false, so it stays visible.
			if(in!=null && in.getBooleanExtra("is_tab", false)){
				mButtonBack.setVisibility(View.GONE);
			}
		}

		// 标题
		mTextViewCartTitle = (TextView) view.findViewById(R.id.jhs_textview_title);


		mButtonEdit = (TextView) view.findViewById(R.id.jhs_button_edit);
		mButtonEdit.setOnClickListener(this);
	}

	@Override
	protected void onBind(ActionBarComponent data) {
		if (data != null) {
			EditMode editMode = data.getEditMode();
			// NON means normal mode, so the button offers Edit; any other mode shows Done.
			if (editMode == EditMode.NON) {// 普通模式
				mButtonEdit.setText(R.string.jhs_cart_text_edit);
			} else {// 编辑模式
				mButtonEdit.setText(R.string.jhs_cart_text_done);
			}
			mTextViewCartTitle.setText(R.string.jhs_cart_title);
		}

		// This runs on every bind, and onUnbind unregisters the same subscriber, so bind and
		// unbind calls have to pair up.
		mEventCenter.register(EventCodes.EVENT_ON_RESUME, mSubscriber);
	}

	@Override
	protected void onUnbind() {
		super.onUnbind();
		mEventCenter.unregister(EventCodes.EVENT_ON_RESUME, mSubscriber);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jhs_imageview_back_to_detail) {
			// Back finishes the activity that the engine runs in.
			mEngine.getContext().finish();
		} else if (v.getId() == R.id.jhs_button_edit) {
			if (mEngine != null) {
				CartStatus cartStatus = mEngine.getService(CartStatus.class);
				// The tracking key reflects the state before the tap: while editing it logs the
				// uncheck key, otherwise the checked key.
				if (cartStatus.mIsEditing) {
					UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_ACTIONBAR_EDIT_ALL_UNCHECK).build());
				} else {
					UserTrackManager.postEvent(TrackEvent.Builder.page(mEngine, UserTrackKey.UT_ACTIONBAR_EDIT_ALL_CHECKED).build());
				}
			}
			// This is posted on every edit tap, after any tracking, and it carries the engine with
			// the event.
			mEventCenter.postEvent(CartEvent.Builder.of(EventCodes.EVENT_BIZ_EDIT_ALL_GOODS, mEngine).build());
		}
	}
}
