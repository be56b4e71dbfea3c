/*
 * Shows all containers of a ContainerManager to a ListView as one BaseAdapter. Position-based
 * calls such as getCount, getItem, getItemViewType and getView go to the manager, which resolves
 * them across its containers. setData and getData reach only the main container. Observers
 * registered here are also registered on each inner BaseAdapter, so a change reported by any of
 * them reaches the list. View type count comes from the engine's IViewHolderIndexer, and views
 * sent to the scrap heap have their holders unbound.
 */
package com.alibaba.android.cart.kit.core.container;

import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.alibaba.android.cart.kit.CartKitResources;
import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.CartViewHolder;
import com.alibaba.android.cart.kit.core.ICartAdapter;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.core.IViewHolderIndexer;
import com.alibaba.android.cart.kit.utils.Preconditions;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;

import java.util.List;

/**
 * <p>
 *     An adapter matched with  {@link ContainerManager} that works as an adaper to adapt multiple exsiting
 *     adapters with only one {@link ICartAdapter} protocol.
 * </p>
 */
public class ContainerListAdapterWrapper extends BaseAdapter implements AbsListView.RecyclerListener, ICartAdapter {
    protected IViewHolderIndexer mVHIndexer;
    private ContainerManager mContainerManager;
    protected BaseCartCore<?, ? extends ICartAdapterView<?>> mEngine;

    public ContainerListAdapterWrapper(@NonNull ContainerManager containerManager,
                                       @NonNull BaseCartCore<?, ? extends ICartAdapterView<?>> engine) {
        // Hands the manager to the engine so that both work on the same containers.
        this.mContainerManager = containerManager;
        this.mEngine = engine;
        if (this.mEngine != null) {
            this.mEngine.setContainerManager(this.mContainerManager);
        }
        // The indexer is a required service; construction fails with this message when the engine
        // has none registered.
        mVHIndexer = engine.getService(IViewHolderIndexer.class);
        Preconditions.checkNotNull(mVHIndexer,
                                   "IViewHolderIndexer must not be null, have you ever registered one?");
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The observer stays on this adapter too, so notifyDataSetChanged on the wrapper itself
        // still reaches it.
        super.registerDataSetObserver(observer);
        if (mContainerManager != null) {
            List<Object> innerAdapters = mContainerManager.getInnerAdapter();
            if (innerAdapters == null || innerAdapters.size() <= 0) {
                return;
            }
            for (Object adapter : innerAdapters) {
                // Inner adapters that are not a BaseAdapter, such as a recycler adapter, have no
                // observer list of this kind and are skipped.
                if (adapter == null || !(adapter instanceof BaseAdapter)) {
                    continue;
                }
                ((BaseAdapter) adapter).registerDataSetObserver(observer);
            }
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Mirrors registration, so an observer removed from the list is also removed from each
        // inner adapter and none of them keeps calling it.
        super.unregisterDataSetObserver(observer);
        if (mContainerManager != null) {
            List<Object> innerAdapters = mContainerManager.getInnerAdapter();
            if (innerAdapters == null || innerAdapters.size() <= 0) {
                return;
            }
            for (Object adapter : innerAdapters) {
                if (adapter == null || !(adapter instanceof BaseAdapter)) {
                    continue;
                }
                ((BaseAdapter) adapter).unregisterDataSetObserver(observer);
            }
        }
    }

    @Override
    public void setData(List<CartComponent> cartComponents) {
        // Only the main container receives data; the other containers are left as they are.
        if (mContainerManager != null && mContainerManager.getCartMainContainer() != null) {
            CartMainContainer mainContainer = mContainerManager.getCartMainContainer();
            if (mainContainer != null) {
                mainContainer.setData(cartComponents);
            }
        }
    }

    @Override
    public List<CartComponent> getData() {
        if (mContainerManager != null && mContainerManager.getCartMainContainer() != null) {
            CartMainContainer mainContainer = mContainerManager.getCartMainContainer();
            if (mainContainer != null) {
                return mainContainer.getData();
            }
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        if (mContainerManager != null) {
            return mContainerManager.getItem(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (mContainerManager != null) {
            return mContainerManager.getItemId(position);
        }
        return position;
    }

    @Override
    public int getCount() {
        if (mContainerManager != null) {
            return mContainerManager.getItemCount();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mContainerManager != null) {
            return mContainerManager.getItemViewType(position);
        }
        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so ListView will not recycle such a row.
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs each type from getItemViewType to lie between 0 and count minus 1, so the
        // indexer's size has to cover every type the containers report.
        return mVHIndexer != null ?
                mVHIndexer.size() :
                1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (mContainerManager != null) {
            view = mContainerManager.getView(position, convertView, parent);
        }
        // ListView cannot take a null row, so an empty placeholder View from the engine's context
        // is returned when no container produced one.
        if (view == null) {
            if (mEngine != null) {
                return new View(mEngine.getContext());
            }
        }
        return view;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // ListView calls this when a row moves to its scrap heap; the holder stored in the view's
        // tag is unbound before the view is reused.
        if (view != null && view.getTag(CartKitResources.IdResources.ACK_VIEWHOLDER) != null) {
            CartViewHolder viewHolder = (CartViewHolder) view.getTag(CartKitResources.IdResources.ACK_VIEWHOLDER);
            if (viewHolder != null) {
                viewHolder.unbind();
            }
        }
    }
}
