/*
 * Inflates the cart's title bar into this FrameLayout, using the layout id from the registry's UI
 * config when it is positive and the bundled cart4_title layout otherwise. At construction, config
 * flags decide whether the message icon with its divider line and the back button are shown.
 * Callers use the getters to reach the title text, edit button, line and message views, and set
 * their content and listeners there.
 */
package com.taobao.android.trade.cart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.android.trade.cart.CartRegistry;
import com.taobao.android.trade.cart.R;

/**
 * 普通购物车 Title
 */

public class CartTitleView extends FrameLayout {
    private static final String TAG = CartTitleView.class.getSimpleName();
    private LinearLayout mLl_BackToDetail;
    private TextView mTv_CartTitle;
    private Button mEditBtn;
    private View mLine;
    private View mMessage;

    public CartTitleView(Context context) {
        this(context, null);
    }

    public CartTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Because the layout is inflated with a null parent and then added, the layout_ attributes on
     * its root are not applied. A custom layout needs the line, message and back views, since
     * their visibility is set without a null check.
     */
    private void init(Context context) {
        int titleResTmp = CartRegistry.getUIConfig().titleLayout;
        int titleResId = titleResTmp > 0 ? titleResTmp : R.layout.cart4_title;
        View title_View = LayoutInflater.from(getContext()).inflate(titleResId, null, false);
        addView(title_View);
        mLl_BackToDetail = (LinearLayout) title_View.findViewById(R.id.ll_cart_back_to_detail);
        mTv_CartTitle = (TextView) title_View.findViewById(R.id.tv_cart_title);
        mEditBtn = (Button) title_View.findViewById(R.id.btn_edit);
        mLine = title_View.findViewById(R.id.line);
        mMessage = title_View.findViewById(R.id.expand_action_item);
        if (CartRegistry.getUIConfig().showTopMessageIcon) {
            mLine.setVisibility(View.VISIBLE);
            mMessage.setVisibility(View.VISIBLE);
        }else {
            mLine.setVisibility(View.GONE);
            mMessage.setVisibility(View.GONE);
        }
        if (!CartRegistry.getUIConfig().isShowBack) {
            mLl_BackToDetail.setVisibility(View.GONE);
        } else {
            mLl_BackToDetail.setVisibility(View.VISIBLE);
            // The listener gets this view and the context, and is attached only when isShowBack is
            // set.
            mLl_BackToDetail.setOnClickListener(new FinishActivityClickListener(this, context));
        }
    }

    public TextView getCartTitle() {
        return mTv_CartTitle;
    }

    public Button getEditBtn() {
        return mEditBtn;
    }

    public View getLine(){
        return mLine;
    }
    public View getMessage(){
        return mMessage;
    }

}
