/*
 * Builds the list cart screen in a Robolectric activity, wired the way a host app wires it, and
 * records every view event it receives. The constructor registers itself with CartCore as the view
 * event handler before any module exists. It then connects the list manager, adapter, bottom bar
 * and UI manager to one another. It runs the first query and then the recommendation request,
 * draining the main looper after each so tests start from a settled screen. onViewOperator adds to
 * events and eventObjects together, so index i of one matches index i of the other.
 */
package com.taobao.android.cart.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.taobao.android.cart.core.business.CartBusiness;
import com.taobao.android.cart.core.core.CartCore;
import com.taobao.android.cart.core.ui.CartUIManager;
import com.taobao.android.cart.core.ui.view.CartBottomChargeView;
import com.taobao.cart.protocol.event.EventIds;
import com.taobao.cart.protocol.event.ViewEventInterface;
import com.taobao.ju.android.cart.adapter.CartAdapterExt;
import com.taobao.ju.android.cart.recommend.RecommendContent;
import com.taobao.ju.android.cart.recommend.RecommendEngine;
import com.taobao.ju.android.cart.recommend.listener.RecommendResponseListener;
import com.taobao.ju.android.cart.ui.CartListViewManager;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.ItemComponent;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * The host's part of the list cart's screen, as a host app does it (ListCartScreenExample and
 * ListCartUiTest): an activity with the list layout, the list manager with its adapter, the bottom
 * bar, the UI manager with its modules, a first query and the recommendations. Its view event
 * handler keeps each event and sends a check to the server (709), a new count (704), and charges.
 */
class ListCartHost implements ViewEventInterface {
    final Activity activity;
    final CartListViewManager listViewManager;
    final CartBottomChargeView bottomView;
    final CartAdapterExt adapter;
    final CartUIManager uiManager;
    final List<Integer> events = new ArrayList<Integer>();
    final List<Object> eventObjects = new ArrayList<Object>();
    /**
     * Null until a charge event has been handled; after that it holds whatever bottomView.charge
     * returned, which tests also check for null.
     */
    List<ItemComponent> charged;

    ListCartHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.listcart_activity);
        CartCore.getInstance().setViewEvent(this);
        CartBusiness business = new CartBusiness(activity, () -> "list-cart-example");
        listViewManager = new CartListViewManager(activity);
        bottomView = new CartBottomChargeView(activity, 0);
        bottomView.initView();
        uiManager = new CartUIManager(activity, business, listViewManager, bottomView);
        adapter = new CartAdapterExt(activity);
        listViewManager.setCartUIManager(uiManager);
        listViewManager.setBaseCartListAdapter(adapter);
        listViewManager.initListView();
        // Read back from the list after initListView, so any headers that call added are counted.
        listViewManager.setListViewHeadCount(listViewManager.getListView().getHeaderViewsCount());
        listViewManager.setData(new ArrayList<CartComponent>());
        // Module 701 is the list query and true asks for the first page; idle lets the answer
        // reach the list before recommendations are asked for.
        uiManager.getCartModule(701).doRequest(true);
        idle();
        new RecommendEngine(activity).requestRecommend(new RecommendResponseListener() {
            @Override
            public void onSuccess(RecommendContent content) {
                listViewManager.setRecommendContent(content);
                adapter.setIsShowRecommend(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(MtopResponse response) {
            }
        });
        // Drains the recommendation reply, so on success the recommend rows are on the adapter
        // before the constructor returns; an error leaves the list without them.
        idle();
    }

    @Override
    public void onViewOperator(View view, int eventId, Object obj) {
        events.add(eventId);
        eventObjects.add(obj);
        // Only these three ids trigger further work; every other event is only recorded.
        if (eventId == EventIds.EVENT_CHECK_CHANGED) {
            uiManager.getCartModule(709).doRequest(obj);
        } else if (eventId == EventIds.EVENT_SET_CART_NUM) {
            uiManager.getCartModule(704).doRequest(obj);
        } else if (eventId == EventIds.EVENT_TO_CHARGE) {
            charged = bottomView.charge(view);
        }
    }

    /**
     * Runs every task queued on the main looper now; tests call it after a request so its answer
     * has been handled before they assert.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
