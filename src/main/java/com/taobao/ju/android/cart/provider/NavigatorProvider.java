package com.taobao.ju.android.cart.provider;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.android.cart.kit.protocol.navi.IACKNavigator;
import com.taobao.ju.android.common.nav.JuNav;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's navigator for the cart kit, joined by CartBootstrap. URLs open through JuNav; a kit page
 * (the SKU panel) has no page of its own in this app and goes to the processor that the cart screen
 * registered for it.
 */
public class NavigatorProvider implements IACKNavigator {
    private static final String TAG = "NavigatorProvider";

    /**
     * Handles a kit page in place. requestCode is -1 when the page was opened without asking for a
     * result.
     */
    public interface NavigatorProcessor {
        void onProcess(Context context, int requestCode, @Nullable Bundle params);
    }

    private final Map<Page, NavigatorProcessor> mProcessors = new EnumMap<>(Page.class);

    /**
     * A later registration for the same page replaces the earlier one.
     */
    public void registerNavigatorProcessor(Page page, NavigatorProcessor processor) {
        mProcessors.put(page, processor);
    }

    @Override
    public void openUrl(Context ctx, String url, @Nullable Bundle params) {
        JuNav.from(ctx).withExtras(params).toUri(url);
    }

    @Override
    public void openUrlForResult(Context ctx, String url, int requestCode, @Nullable Bundle params) {
        JuNav.from(ctx).withExtras(params).forResult(requestCode).toUri(url);
    }

    @Override
    public void openPage(Context ctx, Page page, @Nullable Bundle params) {
        openPageForResult(ctx, page, -1, params);
    }

    @Override
    public void openPageForResult(Context ctx, Page page, int requestCode, @Nullable Bundle params) {
        NavigatorProcessor processor = mProcessors.get(page);
        if (processor != null) {
            processor.onProcess(ctx, requestCode, params);
        } else {
            Log.w(TAG, "no processor for page " + page);
        }
    }
}
