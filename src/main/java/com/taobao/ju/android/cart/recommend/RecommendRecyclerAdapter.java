/*
 * A RecyclerView adapter that renders the recommendation models held in the static
 * recommendContent field. View types come from the cart kit's IViewHolderIndexer.
 * registComponentToVHIndexer must run before getItemViewType, and it also fills mTypeArray, which
 * maps each type back to its model class. The static lookups getMoudleByViewType and
 * getMoudleByClass use that map to find the first model of a class. Both static fields are shared
 * by all instances: the constructor replaces mTypeArray, and setData replaces the content.
 */
package com.taobao.ju.android.cart.recommend;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.alibaba.android.cart.kit.core.IViewHolderIndexer;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.recycler.RecyclerViewHolder;
import com.taobao.ju.android.cart.recommend.view.BrandTitleHolder;
import com.taobao.ju.android.cart.recommend.view.NormalTitleHolder;
import com.taobao.ju.android.cart.recommend.view.RecommendContainerHolder;
import com.taobao.ju.android.cart.recommend.view.RecommendGoodsHolder;
import com.taobao.ju.android.cart.recommend.controller.CustomBtnConfig;
import com.taobao.ju.android.cart.recommend.listener.EventListener;
import com.taobao.ju.android.cart.recommend.model.BaseModel;
import com.taobao.ju.android.cart.recommend.model.GroupModel;
import com.taobao.ju.android.cart.recommend.model.HeaderModel;
import com.taobao.ju.android.cart.recommend.model.ItemModel;
import com.taobao.ju.android.cart.recommend.model.TitleLineModel;

public class RecommendRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {


    /*
    * 此处添加viewType和Class的对象
    * **/
    public static SparseArray<Class> mTypeArray;

    /**
     * Static and shared. setData replaces it and RecommendContainer.onDestroy sets it to null.
     */
    public static RecommendContent recommendContent;

    private CustomBtnConfig mCustomBtnConfig;
    private EventListener mListener;

    protected BaseCartCore<?, ? extends ICartAdapterView<?>> mEngine;
    protected IViewHolderIndexer mVHIndexer;

    public RecommendRecyclerAdapter(IViewHolderIndexer indexer, @NonNull BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        mVHIndexer = indexer;
        mEngine = engine;
        // Each new adapter discards the type-to-class mappings made by earlier ones.
        mTypeArray = new SparseArray<>();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The indexer builds the holder for a registered type; an unknown type returns null here.
        CartViewHolder holder = mVHIndexer.create(viewType, mEngine, viewGroup);
        if (holder != null) {
            return new RecyclerViewHolder(holder.createView(viewGroup), holder);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int i) {
        CartViewHolder holder = viewHolder.getInnerHolder();
        if (holder != null) {
            // Holders that implement IRecommendConfig get the current listener and button config
            // before every bind.
            if (holder instanceof IRecommendConfig) {
                ((IRecommendConfig) holder).setEventListener(mListener);
                ((IRecommendConfig) holder).registerCustomBtnConfig(mCustomBtnConfig);
            }
            // getViewModel returns null for an out-of-range position, and that null is passed on
            // to bind.
            BaseModel model = recommendContent.getViewModel(i);
            holder.bind(model);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header plus the item rows, or 0 before any content is set.
        return recommendContent != null ? recommendContent.getSize() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        BaseModel model = recommendContent.getViewModel(position);
        // The view type is looked up by the model's exact class, so that class must already be
        // registered.
        return mVHIndexer.type(model.getClass());
    }

    public void setData(RecommendContent content, EventListener eventListener, CustomBtnConfig customBtnConfig) {
        recommendContent = content;
        mListener = eventListener;
        mCustomBtnConfig = customBtnConfig;
        // Refreshes the cart engine's own adapter, since this adapter is reached through the
        // container rather than attached to a RecyclerView by itself.
        if (mEngine != null && mEngine.getAdapter() != null) {
            mEngine.getAdapter().notifyDataSetChanged();
        }
    }

    public RecommendContent getData() {
        return recommendContent;
    }

    /**
     * 根据viewType获取对应的数据模型。由于本质上是基于Class的注册，
     * 先由viewType查出Class，再按Class查找数据模型。
     *
     * @param viewType
     * @return 对应的数据模型，找不到时返回null
     */
    public static BaseModel getMoudleByViewType(int viewType) {
        // Finds the first model whose class matches the registered type; for example, the
        // GroupModel type yields the first item row. Returns null before registration or content.
        if (mTypeArray == null || recommendContent == null) {
            return null;
        }
        Class value = mTypeArray.get(viewType);
        BaseModel model;
        for (int index = 0, size = recommendContent.getSize(); index < size; index++) {
            model = recommendContent.getViewModel(index);
            if (model != null && model.getClass().equals(value)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Matching uses exact class equality, so subclasses of clazz are not found.
     */
    public static BaseModel getMoudleByClass(Class clazz) {
        if (recommendContent != null) {
            BaseModel model;
            for (int index = 0, size = recommendContent.getSize(); index < size; index++) {
                model = recommendContent.getViewModel(index);
                if (model != null && model.getClass().equals(clazz)) {
                    return model;
                }
            }
        }
        return null;
    }


    public void registComponentToVHIndexer() {
        // Registers the four model classes; each call also records its type index in mTypeArray.
        registAndAddSparseArray(mVHIndexer, GroupModel.class, RecommendContainerHolder.FACTORY);
        registAndAddSparseArray(mVHIndexer, ItemModel.class, RecommendGoodsHolder.FACTORY);
        registAndAddSparseArray(mVHIndexer, TitleLineModel.class, NormalTitleHolder.FACTORY);
        registAndAddSparseArray(mVHIndexer, HeaderModel.class, BrandTitleHolder.FACTORY);
    }



    /*
   *  同时添加自己给对应的key值
   *
   **/
    private void registAndAddSparseArray(IViewHolderIndexer mHolderIndexer, Class<? extends Object> clazz, IViewHolderFactory<? extends View, ? extends Object, ? extends CartViewHolder<? extends View, ? extends Object>> factory) {
        // The index returned by the indexer is the view type, and it becomes the key in
        // mTypeArray.
        int index = mHolderIndexer.add(clazz, factory);
        if (mTypeArray != null) {
            mTypeArray.put(index, clazz);
        }
    }


}
