/*
 * Renders the operations banner. It inflates a layout holding an image view, sizes that view from
 * the bound model, loads the image, and opens the model's click link when tapped. OperateContainer
 * creates it through FACTORY, which is registered under OperateDataModel in the view-holder
 * indexer. The container then binds its single model to it.
 */
package com.taobao.ju.android.cart.operate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.common.nav.JuNav;
import com.taobao.ju.android.common.usertrack.JUT;
import com.taobao.ju.android.common.usertrack.enumtype.UTCtrlParam;
import com.taobao.ju.android.common.widget.JuImageView;
import com.taobao.ju.android.sdk.utils.HardwareUtil;
import com.taobao.ju.track.param.JParamBuilder;

public class OperateViewHolder extends CartViewHolder<View, OperateDataModel> {
    private JuImageView mImageView;
    private RelativeLayout mRootView;
    /**
     * Kept so that the click listener reads the most recently bound model at tap time.
     */
    public OperateDataModel mData;
    public static final IViewHolderFactory<View, OperateDataModel, OperateViewHolder> FACTORY =
            new IViewHolderFactory<View, OperateDataModel, OperateViewHolder>() {
                @Override
                public OperateViewHolder create(Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
                    return new OperateViewHolder(context, engine, OperateDataModel.class);
                }
            };

    public OperateViewHolder(@NonNull Context context, BaseCartCore<?, ? extends ICartAdapterView<?>> engine, Class<? extends OperateDataModel> targetDataCls) {
        super(context, engine, targetDataCls);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.jhs_cart_list_operate_view, parent, false);
        return mRootView;
    }

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        // Relies on mRootView having been set by onCreateView.
        mImageView = (JuImageView) mRootView.findViewById(R.id.cart_operate_image_view);
    }

    @Override
    protected void onBind(OperateDataModel data) {
        mData = data;
        if (mImageView == null || mData == null) {
            return;
        }
        if (mData.checkCanShow()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
            // Treats getRealHeight as dp and converts it to pixels; the layout decides the width.
            params.height = HardwareUtil.dip2px(mImageView.getContext(), mData.getRealHeight());
            mImageView.setLayoutParams(params);
            mImageView.setImageUrl(mData.imageUrl);
            // With an empty click link, this bind sets no listener.
            if (!TextUtils.isEmpty(mData.clickUrl)) {
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked again at click time because a later bind may have replaced
                        // mData.
                        if (mContext == null || mData == null || TextUtils.isEmpty(mData.clickUrl)) {
                            return;
                        }
                        // Tracks the click before navigating to clickUrl.
                        JUT.click(mEngine.getContext(), JParamBuilder.make(UTCtrlParam.CART_BTN_OPERATION), true);
                        JuNav.from(mContext).toUri(mData.clickUrl);
                    }
                });
            }
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
            // When the model fails checkCanShow, the image collapses to one pixel, so the row
            // stays in the list but shows almost nothing.
            params.height = 1;
            mImageView.setLayoutParams(params);
        }
    }

}
