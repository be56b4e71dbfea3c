/*
 * Stand-in for the Ju host's navigator (com.taobao.ju.android.common.nav.JuNav). A URL opens the
 * activity of this app whose @UIUrl names it: the activities looked at are those the app's manifest
 * declares (PackageManager), matched on scheme, host and path. The URL's query parameters and the
 * bundle given to withExtras become string/bundle extras of the intent, and the URL is its data.
 * A URL that no activity of the app answers (web pages, the host's own pages such as its home) has no
 * browser or host here: it is logged and added to RECORDED_URLS, its extras to RECORDED_EXTRAS (same
 * index), which tests read, and counts as handed on (toUri returns true). Only an empty or unparsable
 * URL gives false.
 */
package com.taobao.ju.android.common.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.ju.android.common.nav.annotation.UIUrl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JuNav {
    private static final String TAG = "JuNav";

    /** URLs handed outside this app, in the order asked. */
    public static final List<String> RECORDED_URLS = new CopyOnWriteArrayList<>();

    /** The extras given with each recorded URL. */
    public static final List<Bundle> RECORDED_EXTRAS = new CopyOnWriteArrayList<>();

    private final Context mContext;
    private final Bundle mExtras = new Bundle();
    private int mFlags;
    private int mRequestCode = -1;

    private JuNav(Context context) {
        mContext = context;
    }

    public static JuNav from(Context context) {
        return new JuNav(context);
    }

    public JuNav withFlags(int flags) {
        mFlags |= flags;
        return this;
    }

    public JuNav withExtras(Bundle extras) {
        if (extras != null) {
            mExtras.putAll(extras);
        }
        return this;
    }

    /** The page is started for this result code, when the context is an Activity. */
    public JuNav forResult(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public boolean toUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || !uri.isHierarchical()) {
            Log.w(TAG, "not a page URL: " + url);
            return false;
        }
        Class<?> target = findActivity(uri);
        if (target == null) {
            RECORDED_URLS.add(url);
            RECORDED_EXTRAS.add(new Bundle(mExtras));
            Log.i(TAG, "no page of this app for " + url + "; recorded");
            return true;
        }
        Intent intent = new Intent(mContext, target);
        intent.setData(uri);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        intent.putExtras(mExtras);
        intent.addFlags(mFlags);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (mRequestCode >= 0 && mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, mRequestCode);
        } else {
            mContext.startActivity(intent);
        }
        return true;
    }

    private Class<?> findActivity(Uri uri) {
        String key = pageKey(uri);
        PackageInfo info;
        try {
            info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.activities == null) {
            return null;
        }
        for (ActivityInfo activity : info.activities) {
            Class<?> cls;
            try {
                cls = Class.forName(activity.name, false, mContext.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            UIUrl uiUrl = cls.getAnnotation(UIUrl.class);
            if (uiUrl != null) {
                for (String pageUrl : uiUrl.urls()) {
                    if (key.equals(pageKey(Uri.parse(pageUrl)))) {
                        return cls;
                    }
                }
            }
        }
        return null;
    }

    /** scheme://host/path, lower-case scheme and host, without a trailing slash. */
    private static String pageKey(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        return scheme + "://" + host + path;
    }
}
