package com.taobao.android.filleritem;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.imagecompat.AliImageView;
import com.taobao.android.filleritem.protocol.ICoudanViewInterceptor;
import com.taobao.android.filleritem.protocol.ILogger;
import com.taobao.android.filleritem.protocol.SkuDisplayer;
import com.taobao.android.filleritem.protocol.Tools;
import com.taobao.android.filleritem.protocol.Tracker;
import com.taobao.android.filleritem.view.CartFillerAdapter;
import com.taobao.android.filleritem.view.CartFillerAdapterProvider;
import com.taobao.cart.protocol.event.ViewEventInterface;
import com.taobao.ju.android.cart.R;
import com.taobao.ju.android.cart.coudan.CartFillerAdapterExt;
import com.taobao.ju.android.cart.coudan.impl.SkuDisplayerImpl;
import com.taobao.ju.android.common.nav.JuNav;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host's part of the fill-up drawer, as the app would do it: its Tools (no logger of its own, a
 * tracker that keeps the events, AliImageView pictures; an item opens its page through JuNav, its cart
 * button the app's SKU displayer, SkuDisplayerImpl), its grid look (CartFillerAdapterExt), and a plain
 * activity that shows the drawer of one seller, with the place of the SKU panel above it.
 */
public class FillerHost implements Tools, Tools.ImageLoader, Tracker, ViewEventInterface, SkuResultCallback {

    private static final int DRAWER_PLACE = View.generateViewId();

    /** The tracked event names, in order. */
    final List<String> events = new ArrayList<String>();
    /** Why adding an item failed, each time. */
    final List<String> failures = new ArrayList<String>();
    final FragmentActivity activity;
    final SkuDisplayer skuDisplayer;

    private FillerHost(FragmentActivity activity) {
        this.activity = activity;
        FrameLayout screen = new FrameLayout(activity);
        screen.addView(new FrameLayout(activity));
        screen.getChildAt(0).setId(DRAWER_PLACE);
        screen.addView(new FrameLayout(activity));
        screen.getChildAt(1).setId(R.id.layout_sku_fragment);
        activity.setContentView(screen);
        skuDisplayer = new SkuDisplayerImpl(activity).setCallback(this);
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
        host.activity.getSupportFragmentManager().beginTransaction().add(DRAWER_PLACE, drawer).commitNow();
        idle();
        return host;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    FillerItemsFragment drawer() {
        return (FillerItemsFragment) activity.getSupportFragmentManager().findFragmentById(DRAWER_PLACE);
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
            skuDisplayer.setItemId(item.itemId).show();
        }
    }

    @Override
    public void onFail(String message) {
        failures.add(message);
    }
}
