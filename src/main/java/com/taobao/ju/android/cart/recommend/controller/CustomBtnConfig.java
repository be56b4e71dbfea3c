/*
 * Describes a custom button: an image resource, an optional second-state image, an accessibility
 * description, and a click handler that receives an ItemModel. It can be built with the
 * two-argument constructor or with the Builder, and inited() reports whether the minimum needed to
 * use it is present.
 */
package com.taobao.ju.android.cart.recommend.controller;

import com.taobao.ju.android.cart.recommend.model.ItemModel;

public class CustomBtnConfig {

    public int mImgResId;

    public int mImgState2Res;

    public String mContentDescription;

    // 点击事件
    public OnClickListener mListener;
    
    
	public CustomBtnConfig() {
		super();
	}

	public CustomBtnConfig(int imgResId, OnClickListener listener) {
		super();
		mImgResId = imgResId;
		mListener = listener;
	}

	public int getImgResId() {
        return mImgResId;
    }

    public int getImgState2Res() {
        return mImgState2Res;
    }

    public String getContentDescription() {
        return mContentDescription;
    }

    /**
     * Ready only with a positive image resource id and a listener; a default-constructed config
     * has id 0 and returns false.
     */
    public boolean inited() {
        return mImgResId > 0 && mListener != null;
    }

    public OnClickListener getListener() {
        return mListener;
    }

    public interface OnClickListener {
        void onClick(ItemModel model);
    }

    public static class Builder {

        /**
         * The Builder fills one instance and build() returns that same object, so setters called
         * after build() still change it.
         */
        private CustomBtnConfig config = new CustomBtnConfig();

        public Builder setImgRes(int res) {
            config.mImgResId = res;
            return this;
        }

        public Builder setImgState2Res(int res) {
        	config.mImgState2Res = res;
            return this;
        }

        public Builder setContentDescription(String des) {
        	config.mContentDescription = des;
            return this;
        }
        
        public Builder setOnClickListener(OnClickListener listener) {
        	config.mListener = listener;
            return this;
        }

        public CustomBtnConfig build() {
            return config;
        }
    }
}
