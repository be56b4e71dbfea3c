/*
 * Drives a checkout bar whose views already exist in the given Activity: it finds them by id
 * instead of creating them, so the activity's content must be set before construction. setData
 * reads the cart components and fills in the price, the fee tip and the charge button, and it
 * keeps the select-all checkbox of the current mode in line with a CheckAllComponent. A
 * charge-button click posts HANDLER_ID_SEND_CHARGE_REQUEST to the CartMessageHandler. A checkbox
 * toggle, or a tap on the layout around it, pushes the new select-all state into the component
 * together with the TTID of the registered CartActionListener.
 */
package com.taobao.android.trade.cart.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.R;
import com.taobao.android.trade.cart.utils.CartMessageHandler;
import com.taobao.android.trade.cart.utils.view.CartAlertDialog;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.ComponentTag;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CheckAllComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.RealPayComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.RealQuantityComponent;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * 结算栏
 *
 */
public class CartClosingCostView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Tap target around the edit-mode checkbox; onClick turns a tap here into a toggle of that
     * checkbox.
     */
    private LinearLayout mEditChargeCheckLayout;
    private LinearLayout mChargeCheckLayout;
    /**商品总价*/
    private TextView mPriceText;
    /**邮费说明*/
    private TextView mFeeTipText;
    /**
     * Public so other code can reach the charge button directly; this class sets its text and
     * clickability in setData and the setBTNCharge overloads.
     */
    public Button mChargeBtn;

    /**全选复选框*/
    private CheckBox mChargeCheckbox, mEditCheckbox;

    /**
     * Holds the last CHECK_ALL component seen by setData and is never cleared, so a later list
     * without one keeps the old component; while it is null the checkbox handlers do nothing.
     */
    private CheckAllComponent mCheckAllComponent;
    /**是否处于编辑状态*/
    private boolean mIsEditStatus;

    private Activity mActivity;

    /**
     * Receives the send-charge message from ChargeClickListener; if it is null, charge clicks are
     * ignored.
     */
    public CartMessageHandler mHandler;

    public CartAlertDialog mTipDialog;

    /**
     * init runs first because it binds the views and registers the listeners before the dialog is
     * configured.
     */
    public CartClosingCostView(Activity activity, CartMessageHandler handler) {
        this.mHandler = handler;
        mActivity = activity;
        init();

        if (mTipDialog == null) {
            mTipDialog = new CartAlertDialog(activity);
            mTipDialog.setTitle("亲，无法合并下单");
        }
        mTipDialog.setPositiveButtonText("我知道了");
        mTipDialog.setPositiveButton(new DialogOkListener(this));
    }

    /**
     * Holds the view only through a WeakReference, so the dialog's listener does not keep this
     * view reachable; onClick returns without further work.
     */
    private static class DialogOkListener implements DialogInterface.OnClickListener {
        private WeakReference<CartClosingCostView> viewWeakReference;
        public DialogOkListener(CartClosingCostView costView) {
            viewWeakReference = new WeakReference<CartClosingCostView>(costView);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (this.viewWeakReference == null || viewWeakReference.get() == null) {
                return;
            }
        }
    }

    /**
     * Every id must exist in the activity layout: findViewById gives null for a missing id, and
     * the listener calls right after it would then throw.
     */
    private void init() {
        mChargeCheckbox = (CheckBox) mActivity.findViewById(R.IdRes.charge_check);
        mEditCheckbox = (CheckBox) mActivity.findViewById(R.IdRes.edit_charge_check);
        mEditChargeCheckLayout = (LinearLayout) mActivity.findViewById(R.IdRes.edit_charge_check_layout);
        mChargeCheckLayout = (LinearLayout) mActivity.findViewById(R.IdRes.charge_check_layout);

        mChargeCheckbox.setOnCheckedChangeListener(this);
        mEditCheckbox.setOnCheckedChangeListener(this);
        mEditChargeCheckLayout.setOnClickListener(this);
        mChargeCheckLayout.setOnClickListener(this);

        mPriceText = (TextView) mActivity.findViewById(R.IdRes.closingcost_price);
        mFeeTipText = (TextView) mActivity.findViewById(R.IdRes.closingcost_fee_tip);
        // The fee tip's visibility is fixed here from isShowFeeTip; setData updates its text but
        // never its visibility.
        if (CartRegistry.getUIConfig().isShowFeeTip) {
            mFeeTipText.setVisibility(View.VISIBLE);
        } else {
            mFeeTipText.setVisibility(View.GONE);
        }
        mChargeBtn = (Button) mActivity.findViewById(R.IdRes.cart_btn_charge);
        mChargeBtn.setOnClickListener(new ChargeClickListener(this));
    }

    private static class ChargeClickListener implements View.OnClickListener{
        private WeakReference<CartClosingCostView> viewWeakReference;
        public ChargeClickListener(CartClosingCostView costView) {
            viewWeakReference = new WeakReference<CartClosingCostView>(costView);
        }

        /**
         * Does nothing once the view has been collected or has no handler; otherwise it posts the
         * charge request with the clicked view attached.
         */
        @Override
        public void onClick(View v) {
            if (viewWeakReference == null || viewWeakReference.get() == null) {
                return;
            }

            // 通知控制类 设置发送结算请求
            if (viewWeakReference.get().mHandler != null) {
                viewWeakReference.get().mHandler.sendEmptyUiMessage(CartMessageHandler.HANDLER_ID_SEND_CHARGE_REQUEST, v);
            }
        }
    }

    /**
     * A null list returns at once and leaves every view and mIsEditStatus unchanged. If a tag
     * appears more than once, the last component with that tag wins.
     */
    public void setData(List<CartComponent> components, boolean isEditStatus) {
        if (components == null) {
            return;
        }
        Iterator<CartComponent> iterator = components.iterator();

        CartComponent component;
        RealPayComponent realPayComponent = null;
        RealQuantityComponent realQuantityComponent = null;
        while (iterator.hasNext()) {
            component = iterator.next();
            ComponentTag tag = ComponentTag.getComponentTagByDesc(component.getTag());
            switch(tag) {
                case REAL_PAY:
                    realPayComponent = (RealPayComponent) component;
                    break;
                case REAL_QUANTITY:
                    realQuantityComponent = (RealQuantityComponent) component;
                    break;
                case CHECK_ALL:
                    mCheckAllComponent = (CheckAllComponent) component;
                    break;
            }
        }
        // The price text changes only for a non-empty title, but the post title is always applied,
        // even when it is empty.
        if (realPayComponent != null) {
            String price = realPayComponent.getPriceTitle();
            if (!TextUtils.isEmpty(price)) {
                setPriceTvSizeByString(price);
                mPriceText.setText(realPayComponent.getPriceTitle());
            }
            mFeeTipText.setText(realPayComponent.getPostTitle());
        }

        int quantity;
        // A count of 3 shows "结算(3)" and makes the button clickable. A count of 0 shows "结算(0)"
        // and keeps the previous clickability. With no quantity component the button shows "结算"
        // and is not clickable.
        if (realQuantityComponent != null) {
            quantity = realQuantityComponent.getValue();
            if (quantity > 0) {
                mChargeBtn.setText("结算(" + quantity + ")");
                mChargeBtn.setClickable(true);
            } else {
                mChargeBtn.setText("结算(0)");
            }
        } else {
            mChargeBtn.setText("结算");
            mChargeBtn.setClickable(false);
        }

        int checkboxRes = CartRegistry.getUIConfig().checkboxBgId;
        if (checkboxRes <= 0) {
            checkboxRes = R.DrawableRes.cart_all_checkbox;
        }
        Drawable drawable = mActivity.getResources().getDrawable(checkboxRes
        );
        // setCompoundDrawables uses the drawable's own bounds, so without this the checkbox icon
        // would have zero size and not show.
        drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Recorded before the CHECK_ALL early return, so layout taps always toggle the checkbox of
        // the current mode.
        mIsEditStatus = isEditStatus;

        if (mCheckAllComponent == null) {
            return;
        }

        // Only the checkbox of the active mode gets the icon and the synced state. setChecked
        // fires onCheckedChanged, but there the new value equals the component's state, so nothing
        // is sent back.
        if (isEditStatus) {
            mEditCheckbox.setCompoundDrawables(null, null, drawable, null);
            resetEditLayoutListener();
            if (mCheckAllComponent.isChecked()) {
                mEditCheckbox.setChecked(true);
            } else {
                mEditCheckbox.setChecked(false);
            }
        } else {
            mChargeCheckbox.setCompoundDrawables(null, null, drawable, null);
            resetChargeLayoutListener();
            if (mCheckAllComponent.isChecked()) {
                mChargeCheckbox.setChecked(true);
            } else {
                mChargeCheckbox.setChecked(false);
            }
        }
    }

    /**
     * Clears and then re-registers this object as the listener on the edit layout and the edit
     * checkbox.
     */
    private void resetEditLayoutListener() {
        mEditChargeCheckLayout.setOnClickListener(null);
        mEditChargeCheckLayout.setOnClickListener(this);
        mEditCheckbox.setOnCheckedChangeListener(null);
        mEditCheckbox.setOnCheckedChangeListener(this);
    }

    private void resetChargeLayoutListener() {
        mChargeCheckLayout.setOnClickListener(null);
        mChargeCheckLayout.setOnClickListener(this);
        mChargeCheckbox.setOnCheckedChangeListener(null);
        mChargeCheckbox.setOnCheckedChangeListener(this);
    }

    /**
     * Counts characters, symbols included: an 8-character price string gives 14dp text, and one of
     * 7 or fewer gives 18dp.
     */
    private void setPriceTvSizeByString(String price) {
        // 如果价格的长度大于７，则购物车底部栏的文字修改为14
        if (price.length() > 7) {
            mPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            mPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
    }

    /**
     * Only a positive count changes the text, for example 5 gives the cart_charge string followed
     * by "(5)". A count of 0 or less leaves the button as it was.
     */
    public void setBTNCharge(int chargeNum) {
        if (chargeNum > 0) {
            String btnText = mActivity.getResources().getString(R.StringRes.cart_charge) + "(" + chargeNum + ")";
            mChargeBtn.setText(btnText);
        }
    }

    /**
     * A null or empty string resets the button to the plain cart_charge text.
     */
    public void setBTNCharge(String charge) {
        if (charge != null && !charge.isEmpty()) {
            mChargeBtn.setText(charge);
        } else {
            mChargeBtn.setText(mActivity.getResources().getString(R.StringRes.cart_charge));
        }
    }

    /**
     * Toggling the checkbox here fires onCheckedChanged, which then updates the component.
     */
    @Override
    public void onClick(View v) {
        if (mIsEditStatus) {
            mEditCheckbox.setChecked(!mEditCheckbox.isChecked());
        } else {
            mChargeCheckbox.setChecked(!mChargeCheckbox.isChecked());
        }
    }

    /**
     * Acts only when the new state differs from the component's. It records clickCheckAll if
     * statistics are registered, then calls setChecked with the TTID.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (mCheckAllComponent != null && !mCheckAllComponent.isChecked()) {
                if (CartRegistry.getEventStatistics() != null) {
                    CartRegistry.getEventStatistics().clickCheckAll(buttonView);
                }
                mCheckAllComponent.setChecked(true, CartRegistry.getCartActionListener().getTTID());
            }
        } else {
            if (mCheckAllComponent != null && mCheckAllComponent.isChecked()) {
                if (CartRegistry.getEventStatistics() != null) {
                    CartRegistry.getEventStatistics().clickCheckAll(buttonView);
                }
                mCheckAllComponent.setChecked(false, CartRegistry.getCartActionListener().getTTID());
            }
        }
    }
}
