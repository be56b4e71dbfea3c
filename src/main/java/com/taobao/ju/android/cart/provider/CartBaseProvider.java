/*
 * Supplies the cart kit's image, login and package services from this app. The shorter loadImage
 * overloads pass null for the missing options and listener. The options are never read. Login
 * values are read from LoginHelper on each call. The environment is fixed to production whatever
 * the build.
 */
package com.taobao.ju.android.cart.provider;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.protocol.image.IACKImageLoadListener;
import com.alibaba.android.cart.kit.protocol.image.IACKImageManager;
import com.alibaba.android.cart.kit.protocol.image.ImageLoadOptions;
import com.alibaba.android.cart.kit.protocol.image.ImageLoadResult;
import com.alibaba.android.cart.kit.protocol.login.IACKLogin;
import com.alibaba.android.cart.kit.protocol.pkg.ACKEnvironment;
import com.alibaba.android.cart.kit.protocol.pkg.IACKPackage;
import com.alibaba.android.imagecompat.AliImageView;
import com.taobao.ju.android.common.login.LoginHelper;
import com.taobao.ju.android.sdk.ApplicationHolder;

/**
 * The app's basic services for the cart kit, joined by CartBootstrap: images load through
 * AliImageView, the user comes from the Ju login, and the package state is this app's; logs go
 * through the kit's own logger.
 */
public class CartBaseProvider implements IACKImageManager, IACKLogin, IACKPackage {

    @Override
    public void loadImage(String url, AliImageView imageView) {
        loadImage(url, imageView, null, null);
    }

    @Override
    public void loadImage(String url, AliImageView imageView, ImageLoadOptions options) {
        loadImage(url, imageView, options, null);
    }

    /**
     * An empty url clears the image and is reported as a failure.
     */
    @Override
    public void loadImage(String url, AliImageView imageView, ImageLoadOptions options, IACKImageLoadListener listener) {
        if (imageView == null) {
            return;
        }
        // The result's drawable is read as soon as setImageUrl returns. It is null unless the view
        // holds a BitmapDrawable at that moment.
        imageView.setImageUrl(url);
        if (listener != null) {
            ImageLoadResult result = new ImageLoadResult();
            result.url = url;
            Drawable drawable = imageView.getDrawable();
            result.drawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
            // Success or failure is decided by the url alone, not by whether a picture arrived. A
            // null url counts as empty and fails.
            if (TextUtils.isEmpty(url)) {
                listener.onFailure(result);
            } else {
                listener.onSuccess(result);
            }
        }
    }

    @Override
    public String getSid() {
        return LoginHelper.getSid();
    }

    @Override
    public String getUserName() {
        return LoginHelper.getNick();
    }

    @Override
    public String getUserId() {
        return LoginHelper.getUserId();
    }

    @Override
    public ACKEnvironment environment() {
        // Production is reported even in debuggable builds. Only debug() and logOpen() follow the
        // build.
        return ACKEnvironment.PRODUCT;
    }

    @Override
    public boolean debug() {
        Application application = ApplicationHolder.getApplication();
        // FLAG_DEBUGGABLE mirrors the manifest's debuggable attribute. The answer is false while
        // no application is held.
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean logOpen() {
        // Kit logging uses the same check, so it is off in a non-debuggable build.
        return debug();
    }
}
