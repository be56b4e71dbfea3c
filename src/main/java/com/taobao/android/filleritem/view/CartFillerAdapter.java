/*
 * Binds a list of RecommendItem objects to a RecyclerView, inflating the grid cell layout for each
 * row and handing the item to FillerItemViewHolder. The pvid and scm strings are written onto each
 * item as it is bound, so the tracking parameters sent on click carry the values current at bind
 * time.
 */
package com.taobao.android.filleritem.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.filleritem.FillerResources;
import com.taobao.android.filleritem.RecommendItem;

import java.util.List;

public class CartFillerAdapter extends RecyclerView.Adapter<FillerItemViewHolder> {

    protected Context context;
    protected List<RecommendItem> recommendItemList;
    protected String pvid = "";
    protected String scm = "";

    public CartFillerAdapter(Context context) {
        this.context = context;
    }

    public void setPvid(String pvid){
        this.pvid = pvid;
    }

    public void setScm(String scm){
        this.scm = scm;
    }

    /**
     * Redraws every row; the pvid and scm setters do not notify, so rows already on screen keep
     * old values until they are rebound.
     */
    public void setRecommendItemList(List<RecommendItem> recommendItemList) {
        this.recommendItemList = recommendItemList;
        notifyDataSetChanged();
    }

    @Override
    public FillerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(FillerResources.LayoutRes.filleritem_griditem_coudan, parent, false);
        return new FillerItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FillerItemViewHolder holder, int position) {

        // Writes onto the list element itself, so the caller's items carry the same pvid and scm
        // afterwards.
        RecommendItem item = recommendItemList.get(position);
        item.scm =scm;
        item.pvid = pvid;
        holder.bindData(item);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows, so the adapter can be attached before data
        // arrives.
        return recommendItemList == null ? 0 : recommendItemList.size();
    }

}
