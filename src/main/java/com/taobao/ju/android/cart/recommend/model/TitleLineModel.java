/*
 * View model for a title line whose text is the wrapped string itself, with a flag for hiding the
 * line.
 */
package com.taobao.ju.android.cart.recommend.model;

import android.content.Context;

import java.util.Map;

public class TitleLineModel extends BaseModel<String>{

    public String title;
    public boolean isGoneLine;

    public TitleLineModel(Context context, String data){
        super(context, data);
        this.title = data;
    }

    @Override
    public Map<String, String> getTrackInfo(){
        return null;
    }
}
