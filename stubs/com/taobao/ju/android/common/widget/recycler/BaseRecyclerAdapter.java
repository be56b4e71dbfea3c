/*
 * Stand-in for the Ju host's recycler adapter (com.taobao.ju.android.common.widget.recycler): shows the
 * entries of a RecyclerDataMap, each with the BaseViewType its ViewTypeSelector picks (the type's
 * layout, inflated into the type's holder).
 */
package com.taobao.ju.android.common.widget.recycler;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context mContext;
    private ViewTypeSelector mViewTypeSelector;
    private RecyclerDataMap mDataMap;
    private final List<BaseViewType> mViewTypes = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setViewTypeSelector(ViewTypeSelector selector) {
        mViewTypeSelector = selector;
    }

    public ViewTypeSelector getViewTypeSelector() {
        return mViewTypeSelector;
    }

    public void setDataMap(RecyclerDataMap dataMap) {
        mDataMap = dataMap;
    }

    /** The tracking values given to every holder it binds; none by default. */
    public Bundle getExtralBundle() {
        return null;
    }

    BaseViewType getViewTypeAt(int position) {
        return mViewTypeSelector.getViewType(mDataMap.getItem(position));
    }

    @Override
    public int getItemCount() {
        return mDataMap == null ? 0 : mDataMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseViewType type = getViewTypeAt(position);
        int index = mViewTypes.indexOf(type);
        if (index < 0) {
            mViewTypes.add(type);
            index = mViewTypes.size() - 1;
        }
        return index;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewType type = mViewTypes.get(viewType);
        View view = LayoutInflater.from(mContext).inflate(type.getResId(), parent, false);
        return type.getViewHolder(mContext, parent, view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        RecyclerDataMap.ItemParams params = new RecyclerDataMap.ItemParams();
        params.inListPosition = position;
        holder.bind(mDataMap.getItem(position), position, params, getExtralBundle());
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.onViewRecycled();
    }

    /** The holders here run no timers or players, so the screen's pause and resume change nothing. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mDataMap = null;
        notifyDataSetChanged();
    }
}
