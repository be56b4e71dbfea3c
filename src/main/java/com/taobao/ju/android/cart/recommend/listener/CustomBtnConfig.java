/*
 * Holds the image resources, accessibility description and click callback for a custom button on a
 * recommended item. inited() tells a caller whether the button has what it needs to be shown and
 * clicked.
 */
package com.taobao.ju.android.cart.recommend.listener;

import com.taobao.ju.android.cart.recommend.model.ItemModel;

public class CustomBtnConfig{

    private int imgResId;
    private int imgState2Res;
    private String contentDescription;
    private OnClickListener listener;

    public CustomBtnConfig(){}

    public CustomBtnConfig(int imgResId, OnClickListener listener){
        this.imgResId = imgResId;
        this.listener = listener;
    }

    public int getImgResId(){
        return imgResId;
    }

    public int getImgState2Res(){
        return imgState2Res;
    }

    public String getContentDescription(){
        return contentDescription;
    }

    /**
     * True only when imgResId is positive and a listener is set; the no-argument constructor
     * leaves both unset, so it yields false.
     */
    public boolean inited(){
        return imgResId > 0 && listener != null;
    }

    public OnClickListener getListener(){
        return listener;
    }

    public interface OnClickListener{
        public void onClick(ItemModel itemModel);
    }
}
