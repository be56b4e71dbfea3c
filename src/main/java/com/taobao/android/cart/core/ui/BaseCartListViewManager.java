/*
 * Drives the cart ListView: it holds the list of cart components and hands it to a
 * CartAbstractAdapter. It turns row clicks and long clicks into operator events on the
 * ViewEventInterface that the CartUIManager supplies. It also starts first, pull-down and
 * next-page queries through the module fetched from that manager under key 701, and passes resume
 * and pause on to the adapter's cached view holders. Scroll events reach this class through a
 * ListItemVisibleOnScrollListener built in the constructor and attached by initListView. The
 * refresh-state methods are empty hooks that the pull handlers call. mListViewCart, the adapter
 * and the UI manager must be set before these paths do anything.
 */
package com.taobao.android.cart.core.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.taobao.android.cart.core.R;
import com.taobao.android.cart.core.cartmodule.CartModule;
import com.taobao.android.cart.core.cartmodule.ListCartModule;
import com.taobao.android.cart.core.utils.ToastUtil;
import com.taobao.android.cart.core.viewmanager.CartViewManager;
import com.alibaba.android.cart.kit.model.CartGoodsComponent;
import com.taobao.cart.protocol.component.CartHeadComponent;
import com.alibaba.android.cart.kit.model.CartShopData;
import com.taobao.cart.protocol.component.NoDataHeadComponent;
import com.taobao.cart.protocol.component.NoticeComponent;
import com.taobao.cart.protocol.component.ReloadComponent;
import com.taobao.cart.protocol.event.EventIds;
import com.taobao.cart.protocol.event.ViewEventInterface;
import com.taobao.cart.protocol.global.CartFromPage;
import com.taobao.cart.protocol.global.CartGlobalConfig;
import com.taobao.cart.protocol.track.CartTrack;
import com.alibaba.android.cart.kit.utils.CartUtils;
import com.taobao.cart.protocol.view.adapter.CartAbstractAdapter;
import com.taobao.cart.protocol.view.holder.CartViewHolder;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.CartQueryType;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;
import com.taobao.wireless.trade.mcart.sdk.constant.CartFrom;
import com.taobao.wireless.trade.mcart.sdk.engine.CartConfigManager;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the scroll interface itself, but its scroll callbacks are only reached through
 * mListItemVisibleOnScrollListener, which forwards to this instance before checking item
 * visibility.
 */
public class BaseCartListViewManager extends CartViewManager implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CartListViewInterface{
    /**
     * Holds this manager as its delegate and is only attached to the list view when initListView
     * runs.
     */
    protected ListItemVisibleOnScrollListener mListItemVisibleOnScrollListener;

    protected ListView mListViewCart; //购物车列表

    protected CartViewManager mCartHeadViewManager; //购物车头部型控件
    protected CartViewManager mCartNoDataHeadViewManager; //无数据的时候的head
    protected CartAbstractAdapter mBaseCartListAdapter; //正常的时候的adapter
    /**
     * Both click handlers ignore positions below this count. With the default 2, rows 0 and 1 are
     * never treated as cart rows, so the value must match the headers actually added to the list.
     */
    protected int mListViewHeadCount = 2; /*listview的headerView的数量*/

    /**
     * -1 means no position saved, and restoreListViewPosition acts only when both fields differ
     * from -1.
     */
    protected int mFirstItemPosition = -1; /*ListView显示的第一行的位置*/
    protected int mFirstItemTop = -1; /*第一项被隐藏的上面部分的高度*/

    /**
     * setData replaces this list, while setNoDataHeadData inserts into it in place and passes it
     * to the adapter again.
     */
    public List<CartComponent> data = new ArrayList<CartComponent>();

    public boolean mIsEditStatus;
    public Activity mActivity;

    protected final Handler mHandler = new ManagerHandler(this);

    public CartUIManager mCartUIManager;

    /**
     * 得到ListView中的ListAdapter的数据源
     *
     */
    @Override
    public Object getData() {
        return data;
    }

    public BaseCartListViewManager(Activity activity) {
        super(activity, 0);
        mActivity = activity;

        // The listener receives this instance as its delegate, so the first scroll callbacks of
        // any subclass run before the visibility notifications.
        mListItemVisibleOnScrollListener = new ListItemVisibleOnScrollListener(this);
    }

    public void setBaseCartListAdapter(CartAbstractAdapter adapter) {
        mBaseCartListAdapter = adapter;
    }

    /**
     * 设置UIManager
     *
     * @param uiManager
     */
    public void setCartUIManager(CartUIManager uiManager) {
        mCartUIManager = uiManager;
    }

    public void onForceRefresh() {
        if (mCartHeadViewManager != null) {
            // Refreshes only the head view manager; the whole-cart refresh in onPullDownToRefresh
            // goes through CartUIManager.onForceRefresh instead.
            mCartHeadViewManager.refresh();
        }
    }

    public ListView getListView() {
        return mListViewCart;
    }

    public void setListViewPosition(int position, int top) {
        // Lets callers seed the saved position directly; passing -1 for either value disables
        // restoreListViewPosition.
        mFirstItemPosition = position;
        mFirstItemTop = top;
    }

    public void destroy() {
        // With mCartUIManager null, both click handlers, queryDataWithProgress and both pull
        // handlers return at their first check.
        mActivity = null;
        mCartUIManager = null;
    }

    public void saveListViewPosition() {
        if (mListViewCart != null) {
            mFirstItemPosition = mListViewCart.getFirstVisiblePosition();
            if (mListViewCart.getChildAt(0) != null) {
                // getTop of the first child is its pixel offset from the list top, zero or
                // negative when partly scrolled off. With no children, the previous top, possibly
                // -1, is kept.
                mFirstItemTop = mListViewCart.getChildAt(0).getTop();
            }
        }
    }

    public void restoreListViewPosition() {
        if (mListViewCart != null) {
            if (mFirstItemPosition != -1 && mFirstItemTop != -1) {
                // For example, saved position 5 with top -40 shows row 5 with 40 pixels hidden
                // above the list's top edge.
                mListViewCart.setSelectionFromTop(mFirstItemPosition, mFirstItemTop);
            }
        }
    }

    /**
     * 设置ListView的headerView的数量
     *
     * @param count
     */
    public void setListViewHeadCount(int count) {
        mListViewHeadCount = count;
    }

    /**
     * 设置编辑状态
     */
    public void setEditStatus(boolean isEditStatus) {
        // The flag gates navigation in onItemClick, the actions in onItemLongClick and both pull
        // handlers, so it is kept in step with the adapter here.
        mIsEditStatus = isEditStatus;
        if (mBaseCartListAdapter != null) {
            mBaseCartListAdapter.setIsEditStatus(isEditStatus);
        }
    }

    public boolean getEditStatus() {
        return mIsEditStatus;
    }

    @Override
    public void setVisibility(int visibility) {
        if (mListViewCart != null) {
            if (mListViewCart.getVisibility() != visibility) {
                mListViewCart.setVisibility(visibility);
            }
        }
    }

    public void initListView() {
        // Dereferences mListViewCart without a check, so the list view must be assigned before
        // this is called.
        mListViewCart.setOnScrollListener(mListItemVisibleOnScrollListener);
    }

    /**
     * 设置下具体的业务
     */
    protected void initListViewOnSub() {

    }

    /**
     * 设置购物车的总头部的数据
     *
     * @param component
     */
    public void setHeadData(CartHeadComponent component) {
        if (mCartHeadViewManager != null) {
            mCartHeadViewManager.setData(component);
        }
    }

    /**
     * 设置无数据时提示语的副标题的可见性
     *
     * @param visibility
     */
    public void setNoDataHeadViewSubTip(int visibility) {
        if (mCartNoDataHeadViewManager != null) {
            // Looks for the sub-tip view inside the no-data head's wrapped view; if the layout has
            // no such view, nothing changes.
            View subView = mCartNoDataHeadViewManager.getWrappedView().findViewById(R.id.textview_cart_no_data_sub_tips);
            if (subView != null) {
                if (subView.getVisibility() != visibility) {
                    subView.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * 设置无数据的头部组件的数据
     *
     * @param component
     */
    public void setNoDataHeadData(NoDataHeadComponent component) {
        if (data != null) {
            // Each call inserts another component at index 0, so repeated calls stack several
            // no-data heads at the front. The adapter is used without a null check, so it must
            // already be set.
            data.add(0, component);
            mBaseCartListAdapter.setDataSource(data);
        }
    }

    /**
     * 设置listview的数据
     */
    public void setData(List<CartComponent> cartComponents) {
        if (mBaseCartListAdapter != null && cartComponents != null) {
            // A null list or a missing adapter leaves the previous list and adapter contents in
            // place.
            data = cartComponents;

            mBaseCartListAdapter.setDataSource(data);
        }
    }

    @Override
    public void onResume() {
        if (mBaseCartListAdapter != null) {
            // Reads the holder cache straight from the adapter field; every non-null holder in it
            // gets the lifecycle call.
            SparseArray<CartViewHolder> array = mBaseCartListAdapter.viewHolderSparseArray;
            // Holders are looked up by index i for i below size(), and null entries are skipped.
            for (int i=0; i<array.size(); i++) {
                if (array.valueAt(i) != null) {
                    array.valueAt(i).onResume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (mBaseCartListAdapter != null) {
            SparseArray<CartViewHolder> array = mBaseCartListAdapter.viewHolderSparseArray;
            for (int i=0; i<array.size(); i++) {
                if (array.valueAt(i) != null) {
                    array.valueAt(i).onPause();
                }
            }
        }
    }

    /**
     * 处理handler
     */
    protected void handleMessage(Message msg) {

    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays false when a precondition fails, and the list then treats the long click as not
        // consumed.
        boolean result = false;

        if (parent == null || mListViewCart == null || mCartUIManager == null) {
            return result;
        }

        ViewEventInterface listener = mCartUIManager.getViewEvent();
        if (listener != null) {
            if (parent == mListViewCart) {
                // 处理商品滑动删除
                if (position >= mListViewHeadCount) {

                    if (view.getTag() instanceof CartViewHolder) {
                        // The component comes from the row's holder tag, not from data at that
                        // position, so holders must carry the current mComponent.
                        CartComponent component = ((CartViewHolder)view.getTag()).mComponent;
                        if (component instanceof CartGoodsComponent) {
                            // 在edit状态下，不处理
                            if (!mIsEditStatus) {
                                CartTrack cartTrack = CartGlobalConfig.getInstance().getCartTrack();
                                if (cartTrack != null) {
                                    cartTrack.onViewTrack(parent, component);
                                }
                                CartGoodsComponent goodsComponent = (CartGoodsComponent) component;
                                ItemComponent itemComponent = goodsComponent.getItemComponent();
                                // Items that CartUtils.isInvalidItem rejects send no event but are
                                // still reported as handled.
                                if (goodsComponent != null && itemComponent != null && !CartUtils.isInvalidItem(itemComponent)) {
                                    String recommendType = CartConfigManager.getInstance().getItemRecommendType();
                                    // Operator 20026 is sent only when the configured recommend
                                    // type is "sideslip" and the from-page is not the one excluded
                                    // here. Every other case sends the delete event, and both
                                    // branches return true at once.
                                    if (!TextUtils.isEmpty(recommendType) && "sideslip".equals(recommendType) && mCartUIManager.getCartFromPage() != CartFromPage.TMALL_SUPERMARKET) {
                                        // 商品拖拽收藏
                                        listener.onViewOperator(parent, 20026, itemComponent);
                                        return true;
                                    } else {
                                        // 商品滑动至删除
                                        listener.onViewOperator(parent, EventIds.EVENT_DELETE_CART_GOODS, itemComponent);
                                        return true;
                                    }
                                }
                            }
                        }
                        // Any holder-tagged row past the headers counts as handled here, including
                        // non-goods rows that trigger no action.
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 开启查询（带loading）
     */
    public void queryDataWithProgress(CartQueryType queryType, boolean refreshWithToast) {
        if (mCartUIManager == null) {
            return;
        }

        setIsDownRefreshing();

        // doRequest runs only when the UI manager returns a module for key 701, and
        // refreshWithToast is passed straight through.
        final CartModule cartModule = mCartUIManager.getCartModule(701);
        if (cartModule != null) {
            setIsDownRefreshing();
            cartModule.doRequest(refreshWithToast);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == null || mListViewCart == null || mCartUIManager == null) {
            return;
        }

        ViewEventInterface listener = mCartUIManager.getViewEvent();
        if (listener != null) {
            if (parent == mListViewCart) {
                // 处理商品点击
                if (position >= mListViewHeadCount) {

                    if (view.getTag() instanceof CartViewHolder) {
                        CartViewHolder viewHolder = (CartViewHolder) view.getTag();

                        // Checks run in order: a reload row re-queries without a toast, and a
                        // notice row sends operator 20006 with no payload.
                        if (viewHolder.mComponent instanceof ReloadComponent) {
                            queryDataWithProgress(CartQueryType.QUERYTYPE_ALL, false);
                        } else if (viewHolder.mComponent instanceof NoticeComponent) {
                            // 预览公告
                            listener.onViewOperator(parent, 20006, null);
                        } else if (viewHolder.mComponent instanceof CartGoodsComponent) {
                            // In edit status, tapping a goods row shows a toast and stops, unless
                            // the engine's cart-from is JHS_CLIENT, in which case it still
                            // navigates.
                            boolean isJHS = (CartEngine.getInstance().getCartFrom() == CartFrom.JHS_CLIENT);
                            // 编辑状态不跳转
                            if (mIsEditStatus && !isJHS) {
                                ToastUtil.showToast(mActivity, R.string.cart_msg_click_done, Toast.LENGTH_SHORT);
                                return;
                            }

                            CartGoodsComponent component = (CartGoodsComponent) viewHolder.mComponent;
                            if (component != null && component.getItemComponent() != null) {
                                component.setRealPicUrl(component.getRealPicUrl());
                                EventIds.EventArgs args = new EventIds.EventArgs();
                                args.obj = component;
                                // The detail event carries the component in obj with argInt 1, and
                                // the tapped view rather than the parent is passed as the source.
                                args.argInt = 1;
                                listener.onViewOperator(view, EventIds.EVENT_TO_DETAIL, args);
                            }
                        } else if (viewHolder.mComponent instanceof CartShopData) {
                            // Shop rows navigate only outside edit status; unlike goods rows,
                            // there is no JHS_CLIENT exception.
                            if (!mIsEditStatus) {
                                CartShopData component = (CartShopData) viewHolder.mComponent;
                                if (component != null && component.getShopComponent() != null) {
                                    listener.onViewOperator(view, EventIds.EVENT_TO_SHOP, component.getShopComponent());
                                }
                            } else {
                                ToastUtil.showToast(mActivity, R.string.cart_msg_click_done, Toast.LENGTH_SHORT);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Both scroll callbacks are empty here; the wrapping listener calls them before it checks
     * visibility.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 划到推荐区域
     */
    public void scrollToRecommend() {
        // Selects data.size() plus the list's real header count; with 2 headers and 10 components
        // it selects position 12, the first row after the cart data. This uses
        // getHeaderViewsCount, not mListViewHeadCount.
        mListViewCart.setSelection(data.size() + mListViewCart.getHeaderViewsCount());
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh() {
        if (mCartUIManager == null) {
            return;
        }

        // The module under key 701 is cast to ListCartModule, so a module of another type throws
        // ClassCastException.
        ListCartModule cartModule = (ListCartModule)mCartUIManager.getCartModule(701);
        if (cartModule == null) {
            return;
        }

        // In edit status the pull is ended through onPullRefreshComplete and a toast is shown,
        // with no request sent.
        if (mIsEditStatus) {
            this.onPullRefreshComplete();
            ToastUtil.showToast(mActivity,
                    R.string.cart_msg_cannot_refresh_onedit, Toast.LENGTH_SHORT);
            return;
        }

        // When getPreLoad() is true, no request is sent and the pull is not completed here.
        if (!cartModule.getPreLoad()) {
            // 强制刷新购物车数据
            mCartUIManager.onForceRefresh();

            cartModule.doRequest(true);
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullUpToRefresh() {
        if (mCartUIManager == null) {
            return;
        }

        ListCartModule cartModule = (ListCartModule)mCartUIManager.getCartModule(701);
        if (cartModule == null) {
            return;
        }

        if (mIsEditStatus) {
            this.onPullRefreshComplete();
            ToastUtil.showToast(mActivity,
                    R.string.cart_msg_cannot_load_next_onedit, Toast.LENGTH_SHORT);
            return;
        }

        // 如果第一次还没有请求结束，加载更多也不触发查询
        if (cartModule.isDoFirstQuery()) {
            this.onPullRefreshComplete();
            return;
        }

        // 加载下一页
        if (!CartEngine.getInstance().isEndPage()) {
            // Not at the end page: the next page is requested with doRequest(false), unless
            // getPreLoad() is true, which leaves the pull open.
            if (!cartModule.getPreLoad()) {
                setIsUpRefreshing();
                cartModule.doRequest(false);
            }
        } else {
            this.onPullRefreshComplete();
            // At the end page, a successful preload rebuilds the list data and updates the UI
            // once, then clears the flag so later pulls at the end do not rebuild again.
            if (cartModule.isPreLoadSuccess()) {
                // 列表重建
                if (mCartUIManager != null) {
                    mCartUIManager.buildListData();
                    mCartUIManager.updateUI(true);
                }
                cartModule.setPreLoadSuccess(false);
            }
        }
    }

    @Override
    public void onPullRefreshComplete() {

    }

    @Override
    public void setDownRefreshFinish(boolean success) {

    }

    @Override
    public void setIsDownRefreshing() {

    }

    @Override
    public void setIsUpRefreshing() {

    }

    @Override
    public void setUpRefreshFinish(boolean success) {

    }
}
