/*
 * Builds and updates the cart's bottom bar: a select-all checkbox, the total price and fee tips,
 * and a checkout button that shows the checked count. makeView() inflates the layout and caches
 * the child views. setComponentList() then fills those views from the footer component it finds in
 * the cart component list. Toggling the checkbox writes the new state to the footer's check-all
 * component and sends a check-changed event, and charge() validates the checked items before
 * checkout. Edit mode swaps the price area for a delete action and, when a share URL is
 * configured, a share action.
 */
package com.taobao.ju.android.cart.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.cart.kit.utils.DensityUtils;
import com.taobao.android.cart.core.core.CartGlobalCore;
import com.taobao.android.cart.core.utils.ToastUtil;
import com.taobao.cart.protocol.event.EventIds;
import com.taobao.cart.protocol.goods.CartGoodsUtils;
import com.taobao.cart.protocol.global.CartFromPage;
import com.taobao.cart.protocol.global.CartGlobalConfig;
import com.taobao.cart.protocol.utils.PriceTextUtils;
import com.taobao.cart.protocol.view.holder.CartViewHolder;
import com.taobao.ju.android.cart.CartResourceIds;
import com.taobao.ju.android.cart.util.FestivalUtils;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.utils.CheckResult;

import java.util.List;

public class CartBottomChargeViewHolderExt extends CartViewHolder implements
	CompoundButton.OnCheckedChangeListener {

    public CheckBox mCheckboxCharge;

    private TextView mTextViewPrice;

    private TextView mTextViewFeeTip;

    private TextView mTextViewFeeTip2;

    private Button mButtonCharge;

    private View mViewDelete;

    private View mViewAddFavorit;

    private View mViewCartShare;

    private FooterComponent mFooterComponent = null;

    private final CartGlobalCore cartGlobalCore;

    private View mLayoutNormalStatus;

    /**
     * Starts at the default source but is overwritten in the constructor from the global cart
     * config; its value decides how the fee tips are laid out.
     */
    private CartFromPage mCartFromPage = CartFromPage.TAOBAO;

    public CartBottomChargeViewHolderExt(Context context, ViewGroup parent) {
	super(context);
	cartGlobalCore = CartGlobalCore.getInstance();
	mCartFromPage = CartGlobalConfig.getInstance().cartFromPage;
    }

    @Override
    protected void bindData() {

    }

    @Override
    protected View makeView() {
	// Inflated without a parent. initView() must run right after, because every cached view
	// reference comes from this layout.
	mViewLayout = View.inflate(mContext, CartResourceIds.layout.taobao_cart_bottom_charge_view,
		null);
	initView();
	return mViewLayout;
    }

    private void initView() {
	mCheckboxCharge = (CheckBox) mViewLayout
		.findViewById(CartResourceIds.id.checkbox_charge);
	// The holder itself listens, so user toggles reach onCheckedChanged.
	mCheckboxCharge.setOnCheckedChangeListener(this);
	mTextViewPrice = (TextView) mViewLayout
		.findViewById(CartResourceIds.id.textview_closingcost_price);
	mTextViewFeeTip = (TextView) mViewLayout
		.findViewById(CartResourceIds.id.textview_closingcost_fee_tip);
	mTextViewFeeTip2 = (TextView) mViewLayout
		.findViewById(CartResourceIds.id.textview_closingcost_fee_tip2);

	mButtonCharge = (Button) mViewLayout
		.findViewById(CartResourceIds.id.button_cart_charge);
	// The charge, delete, favourite, share and check-all views all send their clicks to the same
	// shared listener.
	mButtonCharge.setOnClickListener(mOnClickListener);
	FestivalUtils.isFestival();
	// The charge button always gets the orange gradient background with white text.
	Drawable dr = mContext.getResources().getDrawable(
		CartResourceIds.drawable.cart_gradient_orange_bg_b);
	mButtonCharge.setBackgroundDrawable(dr);
	mButtonCharge.setTextColor(Color.WHITE);
	mViewDelete = mViewLayout
		.findViewById(CartResourceIds.id.textview_cart_delete);
	mViewDelete.setOnClickListener(mOnClickListener);
	mViewAddFavorit = mViewLayout
		.findViewById(CartResourceIds.id.textview_cart_fav);
	mViewAddFavorit.setOnClickListener(mOnClickListener);
	mViewCartShare = mViewLayout.findViewById(CartResourceIds.id.tv_cart_share);
	mViewCartShare.setOnClickListener(mOnClickListener);
	mLayoutNormalStatus = mViewLayout
		.findViewById(CartResourceIds.id.layout_normal_status);
	View checkAll = mViewLayout
		.findViewById(CartResourceIds.id.textview_cart_check_all);
	checkAll.setOnClickListener(mOnClickListener);
    }

    @Override
    public void setTypeface(Typeface typeface) {
	if (mTextViewPrice != null) {
	    mTextViewPrice.setTypeface(typeface);
	}
    }

    /**
     * Returns the checked valid items ready for checkout, or null when checkout cannot go ahead.
     * With no engine it returns null without a message, and with zero checked items it shows the
     * select-none toast. If the count exceeds the engine's limit, for example 121 items against a
     * limit of 120, a toast naming the limit is shown. If the submit check fails outside edit
     * mode, a show-group-charge event carrying the group commit data is sent instead. In edit mode
     * a failed check is ignored and the items are still returned.
     */
    public List<ItemComponent> charge(View view) {
	CartEngine cartEngine = CartEngine.getInstance();
	if (cartEngine != null) {
	    List<ItemComponent> items = cartEngine
		    .getAllCheckedValidItemComponents();
	    int count = (items != null ? items.size() : 0);
	    if (count > 0) {
		int maxCount = cartEngine.getCheckMax();
		if (count > maxCount) {
		    String msg = mContext.getString(
			    CartResourceIds.string.cart_charge_max_tips, maxCount);
		    ToastUtil.showToast(mContext, msg,
			    Toast.LENGTH_SHORT);
		    return null;
		}
		CheckResult cbr = cartEngine.checkSubmitItems();
		if (cbr != null && !cbr.success) {
		    if (!isEditStatus) {
			onViewOperator(
				view,
				EventIds.EVENT_SHOW_GROUP_CHARGE,
				cartEngine.getGroupCommitData());
			return null;
		    }
		}
		return items;
	    } else {
		ToastUtil.showToast(mContext,
			CartResourceIds.string.cart_msg_select_none,
			Toast.LENGTH_SHORT);
	    }
	}
	return null;
    }


    /**
     * Returns the display width in density-independent pixels, so 720 px at density 2.0 gives 360.
     * mContext must be an Activity for the cast to succeed.
     */
    private double getScreenWidth() {
	DisplayMetrics dm = new DisplayMetrics();
	((Activity) mContext).getWindowManager().getDefaultDisplay()
		.getMetrics(dm);
	float density = dm.density;
	float x = dm.widthPixels;
	double screenWidth = x / density;
	return screenWidth;
    }

    @Override
    public void setIsEditStatus(boolean isEdit) {
	// Runs the parent setter before refreshing the views, because updateEditStatus() reads
	// isEditStatus.
	super.setIsEditStatus(isEdit);
	updateEditStatus();
    }

    private void updateEditStatus() {
	// Does nothing until makeView() has cached the layout views.
	if (mLayoutNormalStatus != null) {
	    // In edit mode the price area and the favourite action are hidden and delete is shown.
	    // Share is shown only when the UI manager provides a non-empty share URL, which is stored
	    // as the view's tag. If the manager or its config is missing, share visibility is left
	    // unchanged.
	    if (isEditStatus) {
		mLayoutNormalStatus.setVisibility(View.GONE);
		mViewAddFavorit.setVisibility(View.GONE);
		mViewDelete.setVisibility(View.VISIBLE);

		if (cartGlobalCore.getCartUIManager() != null
			&& cartGlobalCore.getCartUIManager().getCartExtraConfig() != null) {
		    String cartShareUrl = cartGlobalCore.getCartUIManager()
			    .getCartExtraConfig().getCartShareUrl();
		    if (TextUtils.isEmpty(cartShareUrl)) {
			mViewCartShare.setVisibility(View.GONE);
		    } else {
			mViewCartShare.setVisibility(View.VISIBLE);
			mViewCartShare.setTag(cartShareUrl);
			double screenWidth = getScreenWidth();
			// On screens of 320 dp or less, the delete view is narrowed to 58 dp.
			if (screenWidth <= 320) {
			    ViewGroup.LayoutParams lp = mViewDelete
				    .getLayoutParams();
			    lp.width = DensityUtils
				    .dp2px(mContext, 58);
			    mViewDelete.setLayoutParams(lp);
			}
		    }
		}

	    } else {
		// Leaving edit mode restores the price area and hides all three actions; favourite stays
		// hidden in both modes.
		mLayoutNormalStatus.setVisibility(View.VISIBLE);
		mViewAddFavorit.setVisibility(View.GONE);
		mViewDelete.setVisibility(View.GONE);
		mViewCartShare.setVisibility(View.GONE);
	    }
	}
    }

    public void setComponentList(List<CartComponent> list) {
	// Skipped when the list is null or the views do not exist yet. The last footer in the list
	// wins, and if the list has none, the footer from an earlier call is kept.
	if (list != null && mButtonCharge != null) {
	    ComponentTag tag = null;
	    for (CartComponent component : list) {
		if (component != null) {
		    tag = ComponentTag.getComponentTagByDesc(component.getTag());
		    switch (tag) {
		    case FOOTER: {
			mFooterComponent = (FooterComponent) component;
			break;
		    }
		    default:
			break;
		    }
		}
	    }
	    if (mFooterComponent != null) {
		if (mFooterComponent.getPay() != null) {
		    // The current text is compared against the new price after delZeroAndDot has
		    // normalized it; an empty new price leaves the shown price alone.
		    String oldPrice = mTextViewPrice.getText().toString();
		    String price = mFooterComponent.getPay().getPriceTitle();
		    if (!TextUtils.isEmpty(price)) {
			String newPrice = DensityUtils.delZeroAndDot(price);
			// 如果前后价格有变化，再重新设值，防止出现价格跳动。
			if (newPrice != null && !newPrice.equals(oldPrice)) {
			    PriceTextUtils.setPriceText(mTextViewPrice, newPrice,
				    mFooterComponent.getPay().getCurrencySymbol());
			}
		    }
		    // Outside the supermarket source, the first tip shows the postage title and the second
		    // tip is hidden. For the supermarket source with a discount, the first tip shows the
		    // discount, the second shows the postage title, and on screens of 320 dp or less the
		    // button is narrowed to 80 dp.
		    if (mCartFromPage != CartFromPage.TMALL_SUPERMARKET) {
			DensityUtils.setTextViewText(mTextViewFeeTip, mFooterComponent
				.getPay().getPostTitle());
			mTextViewFeeTip2.setVisibility(View.GONE);
		    } else {
			if (TextUtils.isEmpty(mFooterComponent.getPay()
				.getTsmTotalDiscount())) {
			    DensityUtils.setTextViewText(mTextViewFeeTip, mFooterComponent
				    .getPay().getPostTitle());
			    mTextViewFeeTip2.setVisibility(View.GONE);
			} else {
			    double screenWidth = getScreenWidth();
			    if (screenWidth <= 320) {
				ViewGroup.LayoutParams lp = mButtonCharge
					.getLayoutParams();
				lp.width = DensityUtils.dp2px(
					mContext, 80);
				mButtonCharge.setLayoutParams(lp);
			    }
			    DensityUtils.setTextViewText(mTextViewFeeTip, mFooterComponent
				    .getPay().getTsmTotalDiscount());
			    DensityUtils.setTextViewText(mTextViewFeeTip2, mFooterComponent
				    .getPay().getPostTitle());
			}
		    }
		}
	    }
	    // A positive quantity such as 3 is formatted into the count label and makes the button
	    // clickable. Zero shows the label with 0 and leaves clickability unchanged. With no footer
	    // or no quantity, the plain label is shown and clicks are disabled.
	    if (mFooterComponent != null && mFooterComponent.getQuantity() != null) {

		if (mFooterComponent.getQuantity().getValue() > 0) {
		    mButtonCharge.setText(mContext.getResources().getString(
			    CartResourceIds.string.cart_charge_with_count,
			    mFooterComponent.getQuantity().getValue()));
		    mButtonCharge.setClickable(true);
		} else {
		    mButtonCharge.setText(mContext.getResources().getString(
			    CartResourceIds.string.cart_charge_with_count, 0));
		}
	    } else {
		mButtonCharge.setText(CartResourceIds.string.cart_charge);
		mButtonCharge.setClickable(false);
	    }
	    if (mFooterComponent != null
		    && mFooterComponent.getCheckAll() != null) {
		if (mFooterComponent.getCheckAll().isChecked()) {
		    // The listener is detached while the checkbox is synced to the footer, so this change
		    // made in code does not fire onCheckedChanged and come back as a user toggle. The
		    // content description reads deselect-all when checked and select-all otherwise.
		    mCheckboxCharge.setOnCheckedChangeListener(null);
		    mCheckboxCharge.setChecked(true);
		    mCheckboxCharge.setOnCheckedChangeListener(this);
		    mCheckboxCharge.setContentDescription("取消全选");
		} else {
		    mCheckboxCharge.setOnCheckedChangeListener(null);
		    mCheckboxCharge.setChecked(false);
		    mCheckboxCharge.setContentDescription("全选");
		    mCheckboxCharge.setOnCheckedChangeListener(this);
		}
	    }
	}
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	// Pushes the new state only when it differs from the footer's check-all state, and records
	// tracking first.
	if (isChecked) {
	    if (mFooterComponent != null && mFooterComponent.getCheckAll() != null
		    && !mFooterComponent.getCheckAll().isChecked()) {
		onViewTrack(buttonView, null);
		mFooterComponent.getCheckAll().setChecked(true, true);
	    }

	} else {
	    if (mFooterComponent != null && mFooterComponent.getCheckAll() != null
		    && mFooterComponent.getCheckAll().isChecked()) {
		onViewTrack(buttonView, null);
		mFooterComponent.getCheckAll().setChecked(false, true);
	    }
	}
	// A check-changed event is sent only if at least one goods item is still checked afterwards,
	// so unchecking everything sends none.
	List<CartComponent> goodsItems = CartGoodsUtils.getCheckedGoodsItems();
	if (goodsItems != null && goodsItems.size() > 0) {
	    onViewOperator(buttonView, EventIds.EVENT_CHECK_CHANGED, goodsItems);
	}
    }

    /**
     * One listener bound to this holder serves every clickable view; it is set when the object is
     * created, before makeView() can use it.
     */
    private final View.OnClickListener mOnClickListener = new CartBottomChargeClickListener(this);

}
