/*
 * Turns a RecommendData reply into a flat list of view models for a two-column recycler list.
 * build needs at least two items; an odd count drops the last item, and the rest becomes one
 * header plus one GroupModel per pair of ItemModels. For example, 5 items become 4, giving a
 * header and 2 groups, so getSize returns 3. Any error thrown while building is logged and
 * swallowed, leaving whatever models were added up to that point.
 */
package com.taobao.ju.android.cart.recommend;

import android.content.Context;
import android.util.Log;

import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.recommend.business.RecommendData;
import com.taobao.ju.android.cart.recommend.model.BaseModel;
import com.taobao.ju.android.cart.recommend.model.GroupModel;
import com.taobao.ju.android.cart.recommend.model.HeaderModel;
import com.taobao.ju.android.cart.recommend.model.ItemModel;
import com.taobao.ju.android.cart.recommend.model.TextInfo;
import com.taobao.ju.android.common.model.JuItemSummary;
import com.taobao.ju.track.server.JTrackParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据模型
 * 1.封装data 数据类型
 * 2.构建viewmodels
 */
public class RecommendContent {

    private RecommendData data;

    private ArrayList<BaseModel> viewModels = new ArrayList<>();
    private final int spanCount = 2;

    private Context context;

    public int getSize() {
        return viewModels.size();
    }

    public BaseModel getViewModel(int position) {
        // An out-of-range position returns null rather than throwing.
        return (position >= 0 && position < viewModels.size()) ? viewModels.get(position) : null;
    }

    public RecommendContent(Context context) {
        this.context = context;
    }

    public void build(RecommendData recommendData) {
        try {
            // Fewer than two items leaves this content empty, with getSize at 0. The trimming
            // below changes the caller's list in place.
            if (recommendData != null && recommendData.model.size() > 1) {//至少两条数据才显示猜你喜欢
                //双排显示，数量为奇数时去掉最后一个商品
                int avaiableCount = recommendData.model.size();
                if (avaiableCount % 2 == 1) {
                    recommendData.model.remove(recommendData.model.size() - 1);
                }
                data = recommendData;
                viewModels.clear();
                addTitleViewModel(recommendData);
                for (JuItemSummary summary : recommendData.model) {
                    // Each item's tracking params are combined with the list-level params before
                    // its ItemModel is built.
                    summary.trackParams = JTrackParams.addAll(recommendData.trackParams, summary.trackParams);
                }
                addItemViewModels(recommendData.model);
            }
        } catch (Throwable t) {
            Log.e("RecommendContent", "build content error", t);
        }
    }

    /**
     * 每spanCount个商品组成一行
     */
    private void addItemViewModels(List<JuItemSummary> datas) {
        GroupModel group = new GroupModel(context, null);
        for (int i = 0; i < datas.size(); i++) {
            JuItemSummary data = datas.get(i);
            ItemModel item = new ItemModel(context, data);
            item.index = i;
            group.addViewModel(item);
            // A group is emitted once it holds spanCount items; a final partial group is emitted
            // at the last index. With the count already made even, every group holds two items.
            if (group.getChildren().size() == spanCount) {
                viewModels.add(group);
                group = new GroupModel(context, null);
            } else {
                if (i == datas.size() - 1) {
                    viewModels.add(group);
                }
            }
        }
    }

    private void addTitleViewModel(RecommendData recommendData) {
        TextInfo textInfo = new TextInfo();
        // 标题只显示默认文案
        textInfo.title = context.getResources().getString(R.string.jhs_cart_recommend_default_title);
        HeaderModel title = new HeaderModel(context, textInfo);
        viewModels.add(title);
    }

    public String getBrandTip() {
        return (data != null && data.title != null) ? data.title : null;
    }

    public RecommendData getModel() {
        return data;
    }

    /**
     * Drops the models and references, so getSize returns 0 and getModel returns null afterwards.
     */
    public void destory() {
        if (viewModels != null) {
            viewModels.clear();
        }
        context = null;

        data = null;
    }
}
