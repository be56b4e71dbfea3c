/*
 * Lays out two recommended items side by side. onCreateView inflates a row with a left and a right
 * frame, creates one ItemInfoViewHolder for each frame, attaches their views and keeps the holders
 * in childrenView in left-then-right order. onBind then hands child model i of the container model
 * to holder i. On rebind the row's content changes while both inner holders and their views are
 * reused.
 */
package com.taobao.ju.android.cart.recommend.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.AbsCartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderFactory;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.recommend.model.ItemContainerViewModel;
import com.taobao.ju.android.cart.recommend.model.ItemInfoViewModel;

import java.util.ArrayList;

/**
 *  创建 itemViewHolder
 */
public class ItemContainerViewHolder extends AbsCartViewHolder<View, ItemContainerViewModel> {

    public static final IViewHolderFactory<View, ItemContainerViewModel, ItemContainerViewHolder> FACTORY = new IViewHolderFactory<View, ItemContainerViewModel, ItemContainerViewHolder>() {

        @Override
        public ItemContainerViewHolder create(Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine) {
            return new ItemContainerViewHolder(context, engine, ItemContainerViewModel.class);
        }
    };

    private LinearLayout mRootView;
    private FrameLayout leftLayout;
    private FrameLayout rightLayout;
    /**
     * Inner holders built once in onCreateView; position 0 is the left frame and 1 the right,
     * matching the order of the container model's children.
     */
    private ArrayList<ItemInfoViewHolder> childrenView = new ArrayList<>() ;

    public ItemContainerViewHolder(@NonNull Context context, AbsCartEngine<?, ? extends ICartAdapterView<?>> engine, Class<? extends ItemContainerViewModel> clazz) {
        super(context, engine, clazz);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup viewGroup) {
        mRootView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.jhs_cart_recommend_container, viewGroup, false);
        leftLayout = (FrameLayout) mRootView.findViewById(R.id.jhs_cart_recommend_container_left);
        rightLayout = (FrameLayout) mRootView.findViewById(R.id.jhs_cart_recommend_container_right);
        mRootView.setBackgroundColor(mContext.getResources().getColor(R.color.d));

        //将MRootView的LayoutParams的高度设置为wrap_content,免得导致其宽高过小
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootView.setLayoutParams(layoutParams);

        // Built directly with this holder's context and engine rather than through a FACTORY, so
        // both children share this holder's engine.
        ItemInfoViewHolder itemInfoViewHolder = new ItemInfoViewHolder(mContext, mEngine, ItemInfoViewModel.class);

        // The inner onCreateView inflates with the frame as parent but without attaching, so the
        // view must still be added to the frame on the next line.
        itemInfoViewHolder.createView(leftLayout);
        leftLayout.addView(itemInfoViewHolder.getView());
        childrenView.add(itemInfoViewHolder);

        ItemInfoViewHolder itemInfoViewHolder1 = new ItemInfoViewHolder(mContext, mEngine, ItemInfoViewModel.class);
        itemInfoViewHolder1.createView(rightLayout);
        rightLayout.addView(itemInfoViewHolder1.getView());
        childrenView.add(itemInfoViewHolder1);
        return mRootView;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
    }

    @Override
    protected void onBind(ItemContainerViewModel data) {
        ItemInfoViewHolder _childrenView = null;
        ItemInfoViewModel itemInfoViewModel = null;
        // Runs once per inner holder, so data.children needs at least two entries, the first two
        // being ItemInfoViewModel; children [a, b, c] bind a left, b right and leave c unused.
        for (int i=0; i<childrenView.size(); i++) {
            _childrenView = childrenView.get(i);
            itemInfoViewModel = (ItemInfoViewModel) data.children.get(i);
            _childrenView.bind(itemInfoViewModel);
        }

    }
}
