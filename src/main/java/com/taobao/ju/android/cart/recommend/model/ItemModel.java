/*
 * View model wrapping one item summary with a view width and height, so it can sit as a child in a
 * group row.
 */
package com.taobao.ju.android.cart.recommend.model;

import android.content.Context;

import com.taobao.ju.android.common.model.JuItemSummary;

import java.util.Map;

public class ItemModel extends BaseModel<JuItemSummary> implements IMultipleChildren{

    public int viewWidth;
    public int viewHeight;
    /**
     * Set to true whenever setHeight actually changes the height and never reset here, so it marks
     * that the height was altered after creation.
     */
    public boolean changeHeightToAdjust = false;

    public ItemModel(Context context, JuItemSummary data){
        super(context, data);
    }

    @Override
    public Map<String, String> getTrackInfo(){
        return null;
    }

    @Override
    public int getHeight(){
        return viewHeight;
    }

    @Override
    public void setHeight(int height){
        if(this.viewHeight != height){
            this.changeHeightToAdjust = true;
            this.viewHeight = height;
        }
    }

    @Override
    public int getWidth(){
        return viewWidth;
    }

    @Override
    public void setWidth(int width){
        this.viewWidth = width;
    }

}
