/*
 * Tracking event carrying an event id, the cart core as engine, a UserTrackKey, one free param and
 * a read-only extras map. A caller picks a Builder factory, which fixes the event id, then adds
 * the param and extras and calls build. UserTrackManager.postEvent sends the result on. Readers
 * get the Context through the engine and use the typed getExtra helpers, which return the caller's
 * default when the key is missing or the value has another type.
 */
package com.alibaba.android.cart.kit.track;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.cart.kit.core.BaseCartCore;
import com.alibaba.android.cart.kit.core.ICartAdapterView;
import com.alibaba.android.cart.kit.event.EventCodes;
import com.taobao.android.trade.event.Event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 埋点事件的模型，通过事件中心发布给订阅者处理。
 */
public class TrackEvent implements Event {
    /**
     * 消息Id,与EventCodes中的Id保持一致
     * @see com.alibaba.android.cart.kit.event.EventCodes
     */
    private final int eventId;
    /**
     * 如果需要传递任意对象，可以将它写在这里
     */
    private Object param;
    /**
     * 如果需要UI的运行时数据，可以将BaseCartCore写到这里，可以通过BaseCartCore获取Context，获取UI展示所需要的数据，前提是自己线程安全
     * @see com.alibaba.android.cart.kit.core.BaseCartCore
     */
    private BaseCartCore<?, ? extends ICartAdapterView<?>> engine;

    private UserTrackKey userTrackKey;

    /**
     * 扩展的对象，自己实现一个简单的基于Map的扩展机制
     */
    private final Map<String, Object> extras;

    /**
     * The constructor is private, so Builder.build is the only way to create an event.
     */
    private TrackEvent(int eventId, BaseCartCore<?, ? extends ICartAdapterView<?>> engine, UserTrackKey userTrackKey, Object param, Map<String, Object> extras) {
        this.eventId = eventId;
        this.engine = engine;
        this.userTrackKey = userTrackKey;
        this.param = param;

        // A null map becomes an empty map, so getExtras never returns null. The wrapper blocks
        // writes through this event but does not copy the builder's HashMap, so later put calls on
        // the same Builder also appear in events already built.
        this.extras = Collections.unmodifiableMap(null == extras ? Collections.<String, Object>emptyMap() : extras);
    }


    /**
     * 获取消息Id
     */
    public int getEventId() {
        return eventId;
    }

    public Object getParam() {
        return param;
    }

    /**
     * 获取Context，没有Engine时返回null
     */
    public Context getContext() {
        // Returns null when no engine was set, and BaseTrackEventHandler.checkEvent rejects such
        // events for that reason.
        return null!=engine?engine.getContext():null;
    }

    /**
     * 获取Engine对象
     */
    public BaseCartCore<?, ? extends ICartAdapterView<?>> getEngine(){
        return engine;
    }

    /**
     * 获取key
     */
    public UserTrackKey getUserTrackKey(){
        return userTrackKey;
    }


    /**
     * 获取扩展的对象
     * @return 不会为null
     */
    public Map<String, Object> getExtras(){
        return extras;
    }

    /**
     * 获取扩展的对象，key为空或不存在时返回null
     */
    public Object getExtra(String key){
        // Returns null for a null or empty key or an absent key. A key stored with a null value,
        // which putExtraByBundle can produce, also gives null, so the two cases look the same to
        // callers.
        return !(null==extras || TextUtils.isEmpty(key) || !extras.containsKey(key))?extras.get(key):null;
    }

    public String getExtraString(String key, String defaultValue){
        Object value = getExtra(key);
        // Example: an extra stored as Integer 5 and read with getExtraString(key, "x") returns
        // "x", since only String instances are accepted.
        return null!=value && value instanceof String?(String)value:defaultValue;
    }

    public int getExtraInt(String key, int defaultValue){
        Object value = getExtra(key);
        // Only a boxed Integer matches. A Long or Short under the key returns defaultValue and is
        // not converted.
        return null!=value && value instanceof Integer?(Integer)value:defaultValue;
    }

    public float getExtraFloat(String key, float defaultValue){
        Object value = getExtra(key);
        // A Double stored under the key is not narrowed; it returns defaultValue.
        return null!=value && value instanceof Float?(Float)value:defaultValue;
    }

    public boolean getExtraBoolean(String key, boolean defaultValue){
        Object value = getExtra(key);
        return null!=value && value instanceof Boolean?(Boolean)value:defaultValue;
    }


    /**
     * eventId defaults to EVENT_USER_TRACK_PAGE, but every static factory below sets it
     * explicitly.
     */
    public static class Builder {
        private Map<String, Object> extras;
        private int eventId = EventCodes.EVENT_USER_TRACK_PAGE;
        private Object param;
        private BaseCartCore<?, ? extends ICartAdapterView<?>> engine;
        private UserTrackKey userTrackKey;

        /**
         * Takes any event id. page, net and bundle do the same work with a fixed id.
         */
        public static Builder of(int eventId, @NonNull  BaseCartCore<?, ? extends ICartAdapterView<?>> engine, @NonNull UserTrackKey key){
            Builder eventBuilder = new Builder();
            eventBuilder.eventId = eventId;
            eventBuilder.engine = engine;
            eventBuilder.userTrackKey = key;
            return eventBuilder;
        }
        /**
         * 创建页面事件
         */
        public static Builder page(@NonNull BaseCartCore<?, ? extends ICartAdapterView<?>> engine, @NonNull UserTrackKey key){
            Builder eventBuilder = new Builder();
            eventBuilder.eventId = EventCodes.EVENT_USER_TRACK_PAGE;
            eventBuilder.engine = engine;
            eventBuilder.userTrackKey = key;
            return eventBuilder;
        }

        /**
         * 创建网络事件
         */
        public static Builder net(@NonNull  BaseCartCore<?, ? extends ICartAdapterView<?>> engine, @NonNull UserTrackKey key){
            Builder eventBuilder = new Builder();
            eventBuilder.eventId = EventCodes.EVENT_USER_TRACK_NET;
            eventBuilder.engine = engine;
            eventBuilder.userTrackKey = key;
            return eventBuilder;
        }

        /**
         * UserTrackManager.regist installs no handler for EVENT_USER_TRACK_BUNDLE_SELF, and the
         * direct path in postEvent does not dispatch it.
         */
        public static Builder bundle(@NonNull BaseCartCore<?, ? extends ICartAdapterView<?>> engine, @NonNull UserTrackKey key){
            Builder eventBuilder = new Builder();
            eventBuilder.eventId = EventCodes.EVENT_USER_TRACK_BUNDLE_SELF;
            eventBuilder.engine = engine;
            eventBuilder.userTrackKey = key;
            return eventBuilder;
        }

        /**
         * 传递一个任意的参数，当然也可以用于传递扩展数据
         */
        public Builder putParam(@NonNull Object param){
            // Only one param is kept; a second call replaces the first.
            this.param = param;
            return this;
        }

        /**
         * 添加一个扩展参数，相同的key会覆盖之前的值。
         * @param key 键值
         * @param value 扩展对象
         */
        public Builder putExtraByKeyValue(@NonNull String key, @NonNull Object value){
            if (null==extras){
                extras = new HashMap<>();
            }
            // A repeated key overwrites the earlier value.
            extras.put(key, value);
            return this;
        }

        public Builder putExtraByMap(@NonNull Map<String, ? extends Object> map){
            if (null==extras){
                extras = new HashMap<>();
            }
            // The entries are copied into extras, not kept by reference, and they overwrite
            // existing values with equal keys.
            extras.putAll(map);
            return this;
        }

        public Builder putExtraByBundle(@NonNull Bundle bundle){
            if (null==extras){
                extras = new HashMap<>();
            }
            Set<String> keySet = bundle.keySet();
            // An empty bundle still leaves extras as an empty map rather than null.
            if (null!=keySet && keySet.size()>0){
                for (String key:keySet){
                    // Values keep their stored types, so the typed getters only match when the
                    // bundle held the same boxed type.
                    extras.put(key, bundle.get(key));
                }
            }
            return this;
        }

        public TrackEvent build(){
            // Each build wraps the same extras map, so events built from one builder share their
            // extras.
            return new TrackEvent(eventId, engine, userTrackKey, param, extras);
        }
    }
}
