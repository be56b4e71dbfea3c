/*
 * Collects item models into one row and keeps every child at the height of the tallest one added
 * so far. getOriginalData turns the children back into their item summaries, skipping children
 * with no data.
 */
package com.taobao.ju.android.cart.recommend.model;

import android.content.Context;

import com.taobao.ju.android.common.model.JuItemSummary;

import java.util.ArrayList;
import java.util.Map;

public class GroupModel extends BaseModel<Void>{

    private ArrayList<IMultipleChildren> children = new ArrayList<IMultipleChildren>();

    public GroupModel(Context context, Void data){
        super(context, data);
    }

    @Override
    public Map<String, String> getTrackInfo(){
        return null;
    }

    /**
     * Only a model implementing IMultipleChildren is added, which every non-null ItemModel does.
     * The row height becomes the larger of the incoming height and all existing heights, and every
     * shorter child is raised to it. Example: children at 200 and 240 plus a new child at 180
     * gives 240, so the new child and the 200 child are both set to 240.
     */
    public void addViewModel(ItemModel model){
        if(model instanceof IMultipleChildren){
            int height = model.getHeight();
            for(IMultipleChildren viewModel : children){
                if(viewModel.getHeight() > height){
                    height = viewModel.getHeight();
                }
            }
            children.add(model);
            for(IMultipleChildren viewModel : children){
                if(viewModel.getHeight() < height){
                    viewModel.setHeight(height);
                }
            }
        }
    }

    public ArrayList<JuItemSummary> getOriginalData(){
        ArrayList<JuItemSummary> list = new ArrayList<JuItemSummary>();
        for(IMultipleChildren child : children){
            if(child instanceof BaseModel){
                BaseModel<?> item = (BaseModel<?>)child;
                if(item.originalData != null){
                    list.add((JuItemSummary)item.originalData);
                }
            }
        }
        return list;
    }

    public ArrayList<IMultipleChildren> getChildren(){
        return children;
    }
}
