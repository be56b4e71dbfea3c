package com.taobao.android.filleritem;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.imagecompat.AliImageView;
import com.taobao.android.filleritem.protocol.ICoudanViewInterceptor;
import com.taobao.android.filleritem.protocol.ILogger;
import com.taobao.android.filleritem.protocol.Tools;
import com.taobao.android.filleritem.protocol.Tracker;
import com.taobao.android.filleritem.view.CartFillerAdapter;
import com.taobao.android.filleritem.view.CartFillerAdapterProvider;
import com.taobao.cart.protocol.event.ViewEventInterface;
import com.taobao.ju.android.cart.coudan.CartFillerAdapterExt;
import com.taobao.ju.android.common.nav.JuNav;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host's part of the fill-up drawer, as the app would do it: its Tools (no logger of its own, a
 * tracker that keeps the events, AliImageView pictures; an item opens its page through JuNav, its cart
 * button goes to addToCart), its grid look (CartFillerAdapterExt), and a plain activity that shows the
 * drawer of one seller.
 */
public class FillerHost implements Tools, Tools.ImageLoader, Tracker, ViewEventInterface {

    /** The tracked event names, in order. */
    final List<String> events = new ArrayList<String>();
    /** The items whose cart button was pressed. */
    final List<RecommendItem> added = new ArrayList<RecommendItem>();
    final FragmentActivity activity;

    private FillerHost(FragmentActivity activity) {
        this.activity = activity;
    }

    /** A new activity showing the drawer of sellerId (cartFrom and the recommend scene as the app gives them). */
    static FillerHost open(String sellerId) {
        FillerHost host = new FillerHost(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        ToolsHolder.setTools(host);
        CartFillerAdapterProvider.viewInterceptor = new ICoudanViewInterceptor() {
            @Override
            public CartFillerAdapter getAdapter(Context context) {
                return new CartFillerAdapterExt(context);
            }
        };
        Bundle args = new Bundle();
        args.putString(FillerItemsFragment.ARG_SELLER_ID, sellerId);
        args.putString(FillerItemsFragment.ARG_CART_FROM, "jhs_client");
        args.putLong(FillerItemsFragment.ARG_APP_ID, 1000L);
        FillerItemsFragment drawer = new FillerItemsFragment();
        drawer.setArguments(args);
        host.activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, drawer).commitNow();
        idle();
        return host;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    FillerItemsFragment drawer() {
        return (FillerItemsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    public ILogger logger() {
        return null;
    }

    @Override
    public Tracker tracker() {
        return this;
    }

    @Override
    public ImageLoader imageLoader() {
        return this;
    }

    @Override
    public ViewEventInterface viewEvent() {
        return this;
    }

    @Override
    public void load(ImageView view, String url) {
        ((AliImageView) view).setImageUrl(url);
    }

    @Override
    public void track(String name, Map<String, String> params) {
        events.add(name);
    }

    @Override
    public void onViewOperator(View view, int eventId, Object data) {
        RecommendItem item = (RecommendItem) data;
        if (eventId == 0) {
            JuNav.from(activity).toUri("jhs://go/ju/item_detail?item_id=" + item.itemId + "&source=cart");
        } else if (eventId == 1) {
            addToCart(item);
        }
    }

    private void addToCart(RecommendItem item) {
        added.add(item);
        System.out.println("add to cart: " + item.itemId + " " + item.itemName);
    }
}
