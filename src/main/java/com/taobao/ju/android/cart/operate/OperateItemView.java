/*
 * Builds one operate banner row. getView inflates the row layout and keeps its image view. prepare
 * then sizes that view to the banner's height and sets its picture, so prepare does nothing until
 * getView has run.
 */
package com.taobao.ju.android.cart.operate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.common.widget.JuImageView;
import com.taobao.ju.android.sdk.utils.HardwareUtil;

/**
 * One operate banner row of the list cart: the banner's picture at its height.
 */
public class OperateItemView {
    private final Context mContext;
    private final OperateDataModel mData;
    private JuImageView mImageView;

    public OperateItemView(Context context, OperateDataModel data) {
        mContext = context;
        mData = data;
    }

    public View getView(View convertView, ViewGroup parent) {
        // convertView is never reused. Each call inflates a new row and replaces the kept image
        // view, so prepare works on the view made last.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.jhs_cart_list_operate_view, parent, false);
        mImageView = (JuImageView) rootView.findViewById(R.id.cart_operate_image_view);
        return rootView;
    }

    public void prepare() {
        if (mImageView == null || mData == null) {
            return;
        }
        // The image view's parent in this layout must be a RelativeLayout for this cast to hold.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // getRealHeight is in dp and is turned into pixels for this screen's density.
        params.height = HardwareUtil.dip2px(mContext, mData.getRealHeight());
        mImageView.setLayoutParams(params);
        mImageView.setImageUrl(mData.imageUrl);
    }
}
