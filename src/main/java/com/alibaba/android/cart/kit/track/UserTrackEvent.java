/*
 * Immutable user-track event created only through its nested Builder. A static factory picks the
 * event id (page, net, bundle or any given id) together with the cart engine and the track key.
 * Chained put calls then add a free-form param and typed extras, and build copies the builder's
 * fields into a new event. Subscribers read the extras back through typed getters that fall back
 * to a default value.
 */
package com.alibaba.android.cart.kit.track;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.core.AbsCartEngine;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.event.EventDefs;
import com.taobao.android.trade.event.Event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Description: A event for trigger user track function.
 */
public class UserTrackEvent implements Event {

    /**
     * Tells subscribers which kind of track this is; set from the Builder's factory method.
     */
    private final int mEventId;

    private UserTrackKey mUserTrackKey;
    /**
     * Never null and read-only: the constructor substitutes an empty map when the builder added no
     * extras.
     */
    private final Map<String, Object> mExtras;

    /**
     * 您可以根据自己的参数类型赋值为不同的类型
     */
    private Object mParam;

    /**
     * The only source of the event's Context, so an event without an engine reports a null
     * context.
     */
    private AbsCartEngine<?, ? extends ICartAdapterView<?>> mEngine;

    private UserTrackEvent(
        int eventId,
        AbsCartEngine<?, ? extends ICartAdapterView<?>> engine,
        UserTrackKey userTrackKey,
        Object param,
        Map<String, Object> extras) {
        this.mEventId = eventId;
        this.mEngine = engine;
        this.mUserTrackKey = userTrackKey;
        this.mParam = param;
        // unmodifiableMap returns a read-only view over the builder's own map, not a copy. Extras
        // added to the same builder after build therefore still show up in events built earlier.
        this.mExtras = Collections.unmodifiableMap(extras == null ? Collections.EMPTY_MAP : extras);
    }

    @Override
    public int getEventId() {
        return mEventId;
    }

    public Object getParam() {
        return mParam;
    }

    @Override
    public Context getContext() {
        return mEngine != null ? mEngine.getContext() : null;
    }

    public AbsCartEngine<?, ? extends ICartAdapterView<?>> getEngine() {
        return mEngine;
    }

    public UserTrackKey getUserTrackKey() {
        return mUserTrackKey;
    }

    public Map<String, Object> getExtras() {
        return mExtras;
    }

    /**
     * 获取扩展字段：具体字段请看Builder对应的put方法
     */
    public Object getExtra(String key) {
        // An empty or null key, or a key that is absent, gives null. A key stored with a null
        // value also gives null.
        if (mExtras == null || TextUtils.isEmpty(key) || !mExtras.containsKey(key)) {
            return null;
        }

        return mExtras.get(key);
    }

    /**
     * 获取扩展字段：具体字段请看Builder对应的put方法
     */
    public String getExtraString(String key, String defaultValue) {
        Object obj = getExtra(key);
        // Only an actual String is returned; any other type stored under the key yields
        // defaultValue rather than a conversion.
        return (obj != null && obj instanceof String) ? (String)obj : defaultValue;
    }

    /**
     * 获取扩展字段：具体字段请看Builder对应的put方法
     */
    public int getExtraInt(String key, int defaultValue) {
        Object obj = getExtra(key);
        // Requires a boxed Integer exactly: a Long, Short or String "5" stored under the key
        // returns defaultValue.
        return (obj != null && obj instanceof Integer) ? (Integer)obj : defaultValue;
    }

    /**
     * 获取扩展字段：具体字段请看Builder对应的put方法
     */
    public float getExtraFloat(String key, float defaultValue) {
        Object obj = getExtra(key);
        // A Double such as 1.5 put without an f suffix is not a Float, so defaultValue is
        // returned.
        return (obj != null && obj instanceof Float) ? (Float)obj : defaultValue;
    }

    /**
     * 获取扩展字段：具体字段请看Builder对应的put方法
     */
    public boolean getExtraBoolean(String key, boolean defaultValue) {
        Object obj = getExtra(key);
        return (obj != null && obj instanceof Boolean) ? (Boolean)obj : defaultValue;
    }

    /**
     * 请使用Builder来创建实例
     */
    public static class Builder {

        private UserTrackKey mUserTrackKey;

        private Map<String, Object> mExtras;

        private Object mParam;

        private AbsCartEngine<?, ? extends ICartAdapterView<?>> mEngine;

        /**
         * Defaults to the page event id; every factory method sets it anyway.
         */
        private int mEventId = EventDefs.EVENT_USER_TRACK_PAGE;

        /**
         * Private, so builders come only from the static factories, which always set the engine
         * and key.
         */
        private Builder() {};

        /**
         * General factory for any event id; page, net and bundle are shortcuts that fix the id.
         */
        public static Builder of(
            int eventId,
            @NonNull AbsCartEngine<?, ? extends ICartAdapterView<?>> engine,
            @NonNull UserTrackKey key) {
            Builder builder = new Builder();
            builder.mEventId = eventId;
            builder.mEngine = engine;
            builder.mUserTrackKey = key;
            return builder;
        }

        /**
         * 页面埋点
         */
        public static Builder page(
            @NonNull AbsCartEngine<?, ? extends ICartAdapterView<?>> engine,
            @NonNull UserTrackKey key) {
            Builder builder = new Builder();
            builder.mEventId = EventDefs.EVENT_USER_TRACK_PAGE;
            builder.mEngine = engine;
            builder.mUserTrackKey = key;
            return builder;
        }

        /**
         * 网络请求埋点
         */
        public static Builder net(
            @NonNull AbsCartEngine<?, ? extends ICartAdapterView<?>> engine,
            @NonNull UserTrackKey key) {
            Builder builder = new Builder();
            builder.mEventId = EventDefs.EVENT_USER_TRACK_NET;
            builder.mEngine = engine;
            builder.mUserTrackKey = key;
            return builder;
        }

        /**
         * 自主埋点
         */
        public static Builder bundle(
            @NonNull AbsCartEngine<?, ? extends ICartAdapterView<?>> engine,
            @NonNull UserTrackKey key) {
            Builder builder = new Builder();
            builder.mEventId = EventDefs.EVENT_USER_TRACK_BUNDLE_SELF;
            builder.mEngine = engine;
            builder.mUserTrackKey = key;
            return builder;
        }

        /**
         * 设置事件参数
         */
        public Builder putParam(@NonNull Object obj) {
            mParam = obj;
            return this;
        }

        /**
         * 添加扩展参数:目前支持Object类型，Map类型，Bundle类型
         */
        public Builder putExtraByKeyValue(@NonNull String key, @NonNull Object value) {
            // The map is created lazily, so a builder with no extras passes null and the event
            // gets an empty map.
            if (mExtras == null) {
                mExtras = new HashMap<String, Object>();
            }
            mExtras.put(key, value);
            return this;
        }

        /**
         * 添加扩展参数:目前支持Object类型，Map类型，Bundle类型
         */
        public Builder putExtraByMap(@NonNull Map<String, ? extends Object> map) {
            if (mExtras == null) {
                mExtras = new HashMap<String, Object>();
            }
            // Keys already present are overwritten; later puts win on duplicate keys.
            mExtras.putAll(map);
            return this;
        }

        /**
         * 添加扩展参数:目前支持Object类型，Map类型，Bundle类型
         */
        public Builder putExtraByBundle(@NonNull Bundle bundle) {
            if (mExtras == null) {
                mExtras = new HashMap<String, Object>();
            }
            // Each bundle value is copied across under its own key with its runtime type, so the
            // typed getters match only when that type fits.
            Set<String> keys = bundle.keySet();
            if (keys != null && keys.size() > 0) {
                for (String key : keys) {
                    mExtras.put(key, bundle.get(key));
                }
            }
            return this;
        }

        public UserTrackEvent build() {
            return new UserTrackEvent(
                mEventId,
                mEngine,
                mUserTrackKey,
                mParam,
                mExtras
            );
        }

    }

}
