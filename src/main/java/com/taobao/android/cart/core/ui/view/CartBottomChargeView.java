/*
 * Drives the cart's bottom bar: the select-all checkbox, the total price, fee tips, the checkout
 * button, and the edit-mode delete, favorite and share buttons. initView binds the views and sends
 * clicks through onViewOperator with a tag id. setData then takes the FOOTER component from the
 * cart component list and renders it. onCheckedChanged writes checkbox changes back into that
 * footer and reports the checked goods. charge() checks the selected items against CartEngine
 * before checkout, and setIsEditStatus swaps the normal controls for the edit controls. initView
 * must run first, because setData returns early until mButtonCharge is bound. mFooterComponent is
 * the state that setData, onCheckedChanged and clearCheckStatus share.
 */
package com.taobao.android.cart.core.ui.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.android.cart.core.R;
import com.taobao.android.cart.core.core.CartGlobalCore;
import com.alibaba.android.cart.kit.utils.DensityUtils;
import com.taobao.android.cart.core.utils.ToastUtil;
import com.taobao.android.cart.core.viewmanager.CartViewManager;
import com.taobao.cart.protocol.event.EventIds;
import com.taobao.cart.protocol.goods.CartGoodsUtils;
import com.taobao.cart.protocol.global.CartFromPage;
import com.taobao.cart.protocol.utils.PriceTextUtils;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.FooterComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;
import com.taobao.wireless.trade.mcart.sdk.utils.CheckResult;

import java.util.List;

/**
 * 结算UI模块
 *
 */

public class CartBottomChargeView extends CartViewManager implements CompoundButton.OnCheckedChangeListener {
    public CheckBox mCheckboxCharge;
    private TextView mTextViewPrice;
    private TextView mTextViewFeeTip;
    private TextView mTextViewFeeTip2;
    private Button mButtonCharge;
    private View mViewDelete;
    private View mViewAddFavorit;
    private View mViewCartShare;

    /**
     * Holds the last FOOTER component seen by setData. It is not reset when a later list has no
     * footer, so the old one keeps driving the checkbox logic.
     */
    private FooterComponent mFooterComponent = null;
    private View mLayoutNormalStatus;
    private CartGlobalCore cartGlobalCore;
    /**
     * Starts as TAOBAO and is replaced by the global core's value when that exists; setData uses
     * it to choose the fee-tip layout.
     */
    private CartFromPage mCartFromPage = CartFromPage.TAOBAO;

    public CartBottomChargeView(Activity activity, int requestCode) {
        super(activity, requestCode);
        cartGlobalCore = CartGlobalCore.getInstance();
        if (cartGlobalCore != null) {
            mCartFromPage = cartGlobalCore.cartFromPage;
        }
    }

    @Override
    public void initView() {
        // If the activity or the bottom layout is missing, initView returns with every view field
        // still null. setTypeface, the click listener and setData each check a field before
        // touching the views.
        if (mActivity == null) return;
        mViewLayout = mActivity.findViewById(R.id.layout_cart_bottom_view);
        if (mViewLayout == null) return;
        mCheckboxCharge = (CheckBox) mViewLayout.findViewById(R.id.checkbox_charge);
        mCheckboxCharge.setOnCheckedChangeListener(this);

        mTextViewPrice = (TextView) mViewLayout.findViewById(R.id.textview_closingcost_price);
        mTextViewFeeTip = (TextView) mViewLayout.findViewById(R.id.textview_closingcost_fee_tip);
        mTextViewFeeTip2 = (TextView) mViewLayout.findViewById(R.id.textview_closingcost_fee_tip2);

        mButtonCharge = (Button) mViewLayout.findViewById(R.id.button_cart_charge);
        mButtonCharge.setOnClickListener(mOnClickListener);

        mViewDelete = mViewLayout.findViewById(R.id.textview_cart_delete);
        mViewDelete.setOnClickListener(mOnClickListener);

        mViewAddFavorit = mViewLayout.findViewById(R.id.textview_cart_fav);
        mViewAddFavorit.setOnClickListener(mOnClickListener);

        mViewCartShare = mViewLayout.findViewById(R.id.tv_cart_share);
        mViewCartShare.setOnClickListener(mOnClickListener);

        mLayoutNormalStatus = mViewLayout.findViewById(R.id.layout_normal_status);

        // The "check all" label has no handler of its own; it goes through the shared click
        // listener, which toggles the checkbox.
        View textViewCheckAll = mViewLayout.findViewById(R.id.textview_cart_check_all);
        textViewCheckAll.setOnClickListener(mOnClickListener);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        if (mTextViewPrice != null) {
            mTextViewPrice.setTypeface(typeface);
        }
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mViewLayout == null)
                return;
            switch (view.getId()) {
                case R.id.button_cart_charge:
                    // Checkout, delete and favorite pass no extra data. The share button passes
                    // its tag, which setIsEditStatus set to the share URL.
                    onViewOperator(view, ICartViewInterface.TAG_VIEW_ID_CHARGE, null);
                    break;
                case R.id.textview_cart_delete:
                    onViewOperator(view, ICartViewInterface.TAG_VIEW_ID_DELETE, null);
                    break;
                case R.id.textview_cart_fav:
                    onViewOperator(view, ICartViewInterface.TAG_VIEW_ID_FAVOR, null);
                    break;
                case R.id.tv_cart_share:
                    onViewOperator(view, ICartViewInterface.TAG_VIEW_ID_SHARE, view.getTag());
                    break;
                case R.id.textview_cart_check_all:
                    // Flipping the checkbox makes the framework call onCheckedChanged, so tapping
                    // the label follows the same path as tapping the box.
                    mCheckboxCharge.setChecked(!mCheckboxCharge.isChecked());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns the checked valid items only when checkout may go on, and null in every other case.
     * Those cases are: no engine; nothing selected (toast); more items than getCheckMax (toast);
     * or, outside edit mode, a failed checkSubmitItems (group-charge event). For example, with a
     * max of 50, selecting 51 items shows the limit toast and returns null.
     */
    public List<ItemComponent> charge(View view) {

        List<ItemComponent> itemComponents = null;
        CartEngine cartEngine = CartEngine.getInstance();
        if (cartEngine == null) return null;

        itemComponents = cartEngine.getAllCheckedValidItemComponents();
        int size = 0;
        if (itemComponents != null) {
            size = itemComponents.size();
        }
        if (size > 0) {
            int max = cartEngine.getCheckMax();
            if (size > max) {
                String warnning = mActivity.getString(R.string.cart_charge_max_tips, max);
                ToastUtil.showToast(mActivity, warnning, Toast.LENGTH_SHORT);
                return null;
            } else {
                CheckResult result = cartEngine.checkSubmitItems();
                // A null CheckResult counts as success, and in edit mode a failed check is ignored
                // and the items are returned.
                if (result != null && !result.success && !mIsEditStatus) {
                    onViewOperator(view, EventIds.EVENT_SHOW_GROUP_CHARGE, cartEngine.getGroupCommitData());
                    return null;
                }
            }
        } else {
            ToastUtil.showToast(mActivity, R.string.cart_msg_select_none, Toast.LENGTH_SHORT);
            return null;
        }
        return itemComponents;
    }

    /**
     * Returns the width in density-independent pixels. For example, 720 px at density 2.0 gives
     * 360; callers use 320 or less to mean a narrow screen.
     */
    private double getScreenWidth(){
        final DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double tabPageWidth = metrics.widthPixels / metrics.density;
        return tabPageWidth;
    }

    @Override
    public void setIsEditStatus(boolean isEditStatus) {
        super.setIsEditStatus(isEditStatus);
        if (mLayoutNormalStatus != null) {
            if (mIsEditStatus) {
                mLayoutNormalStatus.setVisibility(View.GONE);
                mViewAddFavorit.setVisibility(View.VISIBLE);
                mViewDelete.setVisibility(View.VISIBLE);
                // The share button's visibility is decided only when both the UI manager and its
                // extra config exist; otherwise it keeps whatever visibility it had.
                if(cartGlobalCore.getCartUIManager() != null && cartGlobalCore.getCartUIManager().getCartExtraConfig() != null){
                    String shareUrl = cartGlobalCore.getCartUIManager().getCartExtraConfig().getCartShareUrl();
                    if(TextUtils.isEmpty(shareUrl)) {
                        mViewCartShare.setVisibility(View.GONE);
                    }else {
                        mViewCartShare.setVisibility(View.VISIBLE);
                        mViewCartShare.setTag(shareUrl);
                        // On screens 320 dp wide or less, the delete button is narrowed to 58 dp
                        // so it fits next to the share button.
                        if(getScreenWidth() <= 320){
                            ViewGroup.LayoutParams layoutParams = mViewDelete.getLayoutParams();
                            layoutParams.width = DensityUtils.dp2px(mActivity, 58);
                            mViewDelete.setLayoutParams(layoutParams);
                        }
                    }
                }
            } else {
                mLayoutNormalStatus.setVisibility(View.VISIBLE);
                mViewAddFavorit.setVisibility(View.GONE);
                mViewDelete.setVisibility(View.GONE);
                mViewCartShare.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setData(Object obj) {
        // obj must be a List<CartComponent>; the cast is unchecked, and null components inside the
        // list are skipped.
        if (obj == null || mActivity == null || mButtonCharge == null) {
            return;
        }

        List<CartComponent> list = (List<CartComponent>) obj;
        for (CartComponent cartComponent : list) {
            if (cartComponent != null) {
                ComponentTag componentTag = ComponentTag.getComponentTagByDesc(cartComponent.getTag());
                switch (componentTag) {
                    case FOOTER:
                        mFooterComponent = (FooterComponent) cartComponent;
                        break;
                    default:
                        break;
                }
            }
        }
        if (mFooterComponent != null && mFooterComponent.getPay() != null) {
            String priceTitle = mFooterComponent.getPay().getPriceTitle();
            if (!TextUtils.isEmpty(priceTitle)) {
                String lastPriceTitle = mTextViewPrice.getText().toString();
                // The price is rewritten only when the cleaned title differs from the text the
                // view currently shows, which avoids redundant updates on repeated refreshes.
                String newPriceTitle = DensityUtils.delZeroAndDot(priceTitle);

                if (newPriceTitle != null && !newPriceTitle.equals(lastPriceTitle)) {
                    PriceTextUtils.setPriceText(mTextViewPrice, newPriceTitle, mFooterComponent.getPay().getCurrencySymbol());
                }
            }

            // Outside the supermarket entry, or when there is no discount text, the first tip
            // shows the postage title and the second tip is hidden. With a discount, the discount
            // takes the first tip and the postage moves to the second.
            if(mCartFromPage != CartFromPage.TMALL_SUPERMARKET) {
                DensityUtils.setTextViewText(mTextViewFeeTip, mFooterComponent.getPay().getPostTitle());
                mTextViewFeeTip2.setVisibility(View.GONE);
            }
            else{
                if(TextUtils.isEmpty(mFooterComponent.getPay().getTsmTotalDiscount())){
                    DensityUtils.setTextViewText(mTextViewFeeTip, mFooterComponent.getPay().getPostTitle());
                    mTextViewFeeTip2.setVisibility(View.GONE);
                }
                else{

                    // On screens 320 dp wide or less, the checkout button is narrowed to 80 dp to
                    // make room for two tip lines.
                    if(getScreenWidth() <= 320){
                        ViewGroup.LayoutParams layoutParams = mButtonCharge.getLayoutParams();
                        layoutParams.width = DensityUtils.dp2px(mActivity, 80);
                        mButtonCharge.setLayoutParams(layoutParams);
                    }
                    DensityUtils.setTextViewText(mTextViewFeeTip, mFooterComponent.getPay().getTsmTotalDiscount());
                    DensityUtils.setTextViewText(mTextViewFeeTip2, mFooterComponent.getPay().getPostTitle());
                }
            }
        }

        if (mFooterComponent != null && mFooterComponent.getQuantity() != null) {
            // A positive quantity shows the count and makes the button clickable. A zero quantity
            // shows a count of 0 and leaves clickability as it was. No quantity data shows the
            // plain label and disables clicks.
            if (mFooterComponent.getQuantity().getValue() > 0) {
                mButtonCharge.setText(mActivity.getResources().getString(R.string.cart_charge_with_count, mFooterComponent.getQuantity().getValue()));
                mButtonCharge.setClickable(true);
            } else {
                mButtonCharge.setText(mActivity.getResources().getString(R.string.cart_charge_with_count, 0));
            }
        } else {
            mButtonCharge.setText(R.string.cart_charge);
            mButtonCharge.setClickable(false);
        }

        if (mFooterComponent != null && mFooterComponent.getCheckAll() != null) {
            if (mFooterComponent.getCheckAll().isChecked()) {
                // The listener is detached while the box is synced from data, so the update does
                // not run onCheckedChanged and echo the state back into the footer.
                mCheckboxCharge.setOnCheckedChangeListener(null);
                mCheckboxCharge.setChecked(true);
                mCheckboxCharge.setOnCheckedChangeListener(this);
            } else {
                mCheckboxCharge.setOnCheckedChangeListener(null);
                mCheckboxCharge.setChecked(false);
                mCheckboxCharge.setOnCheckedChangeListener(this);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (mFooterComponent != null && mFooterComponent.getCheckAll() != null) {
                 if (!mFooterComponent.getCheckAll().isChecked()) {
                    onViewTrack(buttonView, null);
                    mFooterComponent.getCheckAll().setChecked(true, true);
                }
            }
        } else {
            if (mFooterComponent != null && mFooterComponent.getCheckAll() != null) {
                if (mFooterComponent.getCheckAll().isChecked()) {
                    mFooterComponent.getCheckAll().setChecked(false, true);
                }
            }
        }
        List<CartComponent> checkedList = CartGoodsUtils.getCheckedGoodsItems();
        if(checkedList != null && checkedList.size()>0) {
           onViewOperator(buttonView, EventIds.EVENT_CHECK_CHANGED, checkedList);
        }
    }

    /**
     * This needs setData to have stored a footer that has a check-all part. The footer is cleared
     * first, so when the checkbox change then runs onCheckedChanged it finds the footer already
     * unchecked and does not write it again.
     */
    public void clearCheckStatus(){
        mFooterComponent.getCheckAll().setChecked(false, true);
        mCheckboxCharge.setChecked(false);
    }

}
