/*
 * Builds the cart's bottom bar by inflating a layout into this FrameLayout when it is constructed.
 * The layout id, the favorites-button visibility, the price text color and the button backgrounds
 * all come from the registry's CartUiConfig, with bundled resources used when a value is unset.
 * Every constructor chains to the three-argument one, so init runs exactly once per instance. The
 * normal and edit layouts and the favorites and delete layouts are exposed through getters; the
 * checkboxes, charge button and price views are only looked up and styled here.
 */
package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.R;
import com.taobao.android.trade.cart.ui.CartUiConfig;

/**
 * 购物车底部栏，作用是显示全选，合计，总价，结算等等
 *
 */
public class CartBottomView extends FrameLayout {
    private static final String TAG = CartBottomView.class.getSimpleName();
    /**复选框*/
    private CheckBox mCheckbox;
    private CheckBox mEditCheckbox;
    /**默认状态的Layout*/
    private View mNormalLayout;
    /**编辑状态的Layout*/
    private View mEditStatusLayout;
    /**移入收藏夹Layout*/
    private LinearLayout mFavLayout;
    /**删除Layout*/
    private LinearLayout mDelLayout;
    /**结算按钮*/
    private Button mChargeBtn;
    /**
     * Both price views share one text color, taken from the config or the orange fallback.
     */
    private TextView mPriceTip;
    private TextView mPriceValue;

    public CartBottomView(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor with a default style of 0, so the layout is
     * inflated in one place.
     */
    public CartBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the bottom bar, using CartUiConfig.bottomLayoutId when it is positive and the
     * bundled layout otherwise.
     */
    private void init(Context context) {
        CartUiConfig uiConfig = CartRegistry.getUIConfig();
        int resId = uiConfig.bottomLayoutId;
        // A non-positive id is treated as "not configured", and the bundled cart3_bottom_view
        // layout is used instead.
        if (resId <= 0) {
            resId = R.LayoutRes.cart3_bottom_view;
        }

        // The layout is inflated without a parent and then added, so it gets the FrameLayout
        // default parameters (match_parent in both directions) rather than any set on its root.
        View view = LayoutInflater.from(getContext()).inflate(resId, (ViewGroup) null, false);
        addView(view);

        mCheckbox = (CheckBox) view.findViewById(R.IdRes.charge_check);
        mEditCheckbox = (CheckBox) view.findViewById(R.IdRes.edit_charge_check);

        mNormalLayout = view.findViewById(R.IdRes.normal_status_layout);
        mEditStatusLayout = view.findViewById(R.IdRes.edit_status_layout);
        mFavLayout = (LinearLayout) view.findViewById(R.IdRes.cart_fav_layout);
        mDelLayout = (LinearLayout) view.findViewById(R.IdRes.cart_delelte_layout);
        mChargeBtn = (Button) view.findViewById(R.IdRes.cart_btn_charge);
        mPriceTip = (TextView) view.findViewById(R.IdRes.closingcost_price_tip);
        mPriceValue = (TextView) view.findViewById(R.IdRes.closingcost_price);

        // When isShowToFavorBtn is false the favorites layout is GONE, so it takes no space in the
        // bar.
        if (uiConfig.isShowToFavorBtn) {
            mFavLayout.setVisibility(View.VISIBLE);
        } else {
            mFavLayout.setVisibility(View.GONE);
        }

        int textColor = uiConfig.brightTextColor;
        // A configured color of 0 counts as unset and falls back to A_orange, so fully transparent
        // black can't be chosen.
        if (textColor == 0) {
            textColor = getContext().getResources().getColor(R.ColorRes.A_orange);
        }
        mPriceTip.setTextColor(textColor);
        mPriceValue.setTextColor(textColor);

        int btnRes = uiConfig.brightBtnBg;
        // A positive brightBtnBg is used as the background of both the charge button and the
        // delete layout; otherwise each gets its own bundled drawable.
        if (btnRes > 0) {
            mChargeBtn.setBackgroundResource(btnRes);
            mDelLayout.setBackgroundResource(btnRes);
        } else {
            mChargeBtn.setBackgroundResource(R.DrawableRes.button_bg_cart_no_stroke);
            mDelLayout.setBackgroundResource(R.DrawableRes.cart_delete_bg);
        }
    }

    public View getNormalLayout() {
        return mNormalLayout;
    }

    public View getEditStatusLayout() {
        return mEditStatusLayout;
    }

    public LinearLayout getFavLayout() {
        return mFavLayout;
    }

    public LinearLayout getDelLayout() {
        return mDelLayout;
    }
}
