/*
 * RecyclerView adapter that hands item counts, view types, holder creation, binding and attach or
 * detach callbacks to a ContainerManager. The constructor gives the manager to the engine and
 * fetches the indexer service from it, failing if there is none. Data observers registered on this
 * adapter are also registered on every inner RecyclerView.Adapter the containers expose, so change
 * notifications from those adapters also reach the observers of this one. setData and getData only
 * touch the main container's cart components.
 */
package com.alibaba.android.cart.kit.core.container;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderIndexer;
import com.alibaba.android.cart.kit.core.recycler.RecyclerViewHolder;
import com.alibaba.android.cart.kit.utils.Preconditions;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;

public class ContainerRecyclerAdapterWrapper extends RecyclerView.Adapter<RecyclerViewHolder>
        implements ICartAdapter {

    private ContainerManager mContainerManager;

    protected BaseCartCore<?, ? extends ICartAdapterView<?>> mEngine;
    protected IViewHolderIndexer mVHIndexer;

    /**
     * The engine receives the container manager here; the indexer must already be registered as an
     * engine service, or Preconditions.checkNotNull fails.
     */
    public ContainerRecyclerAdapterWrapper(@NonNull ContainerManager containerManager,
                                           @NonNull BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        mContainerManager = containerManager;
        mEngine = engine;
        if (mEngine != null) {
            mEngine.setContainerManager(mContainerManager);
        }
        mVHIndexer = engine.getService(IViewHolderIndexer.class);
        Preconditions.checkNotNull(this.mVHIndexer, "IViewHolderIndexer must not be null," +
                " have you ever registered one?");
    }

    /**
     * The list of inner adapters is read at registration time, so containers added later do not
     * receive this observer.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        if (mContainerManager != null) {
            List<Object> list = mContainerManager.getInnerAdapter();
            if (list != null && list.size() > 0) {
                for (Object o : list) {
                    if (o != null && o instanceof RecyclerView.Adapter) {
                        ((RecyclerView.Adapter) o).registerAdapterDataObserver(observer);
                    }
                }
            }
        }
    }

    /**
     * Mirrors registration against the inner adapters present now; an inner adapter added since
     * registration is simply not touched.
     */
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (mContainerManager != null) {
            List<Object> list = mContainerManager.getInnerAdapter();
            if (list != null && list.size() > 0) {
                for (Object o : list) {
                    if (o != null && o instanceof RecyclerView.Adapter) {
                        ((RecyclerView.Adapter) o).unregisterAdapterDataObserver(observer);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null only when there is no manager; ContainerManager itself falls back to a
        // hidden placeholder holder.
        return mContainerManager != null ? mContainerManager.onCreateViewHolder(parent, viewType) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (mContainerManager != null) {
            mContainerManager.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mContainerManager != null ? mContainerManager.getItemCount() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 matches the value ContainerManager returns for a position no container covers.
        return mContainerManager != null ? mContainerManager.getItemViewType(position) : -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContainerManager != null) {
            mContainerManager.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mContainerManager != null) {
            mContainerManager.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (mContainerManager != null) {
            mContainerManager.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (mContainerManager != null) {
            mContainerManager.onViewAttachedToWindow(holder);
        }
    }

    /**
     * Only the main container takes cart components here; other containers get their data through
     * ContainerManager.setListDataToContainer.
     */
    @Override
    public void setData(List<CartComponent> bizDataList) {
        if (mContainerManager != null && mContainerManager.getCartMainContainer() != null) {
            CartMainContainer cartMainContainer = mContainerManager.getCartMainContainer();
            if (cartMainContainer != null) {
                cartMainContainer.setData(bizDataList);
            }
        }
    }

    @Override
    public List<CartComponent> getData() {
        // Returns null when there is no manager or no main container.
        if (mContainerManager != null && mContainerManager.getCartMainContainer() != null) {
            CartMainContainer cartMainContainer = mContainerManager.getCartMainContainer();
            if (cartMainContainer != null) {
                return cartMainContainer.getData();
            }
        }
        return null;
    }
}
