/*
 * View model for a header built from a TextInfo, copying its title, with a flag that says whether
 * the header drops its bottom padding.
 */
package com.taobao.ju.android.cart.recommend.model;

import android.content.Context;

import java.util.Map;

public class HeaderModel extends BaseModel<TextInfo>{

    public int iconResId;
    public String title;
    public boolean noBottomPadding;

    /**
     * data must be non-null, because its title is read directly.
     */
    public HeaderModel(Context context, TextInfo data, boolean noBottomPadding){
        super(context, data);
        this.title = data.title;
        this.noBottomPadding = noBottomPadding;
    }

    public HeaderModel(Context context, TextInfo data){
        super(context, data);
        this.title = data.title;
    }

    @Override
    public Map<String, String> getTrackInfo(){
        return null;
    }
}
