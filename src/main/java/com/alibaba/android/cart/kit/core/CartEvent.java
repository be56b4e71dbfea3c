/*
 * Event passed through the trade event service, carrying an id, the cart engine that raised it,
 * one optional parameter and a read-only extras map. Instances come either from the static of, for
 * a bare event, or from Builder. Builder gathers a param and extras from single entries, maps or a
 * Bundle before build creates the event. The context is read from the engine during construction,
 * so every path needs a non-null engine.
 */
package com.alibaba.android.cart.kit.core;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.cart.kit.event.EventCodes;
import com.taobao.android.trade.event.Event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Cart 事件基本类
 *
 */
public class CartEvent implements Event {

    private final Context context;
    private final BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;
    private final int eventId;
    private final Map<String, Object> extras;
    /**
     * Not final, but there is no setter, so it only ever holds the value passed to the
     * constructor.
     */
    private Object param;

    private CartEvent(int eventId,
                      BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine,
                      Object param,
                      Map<String, Object> extras) {
        this.eventId = eventId;
        this.engine = engine;
        // Reads the context once; a null engine throws NullPointerException here, which is why
        // both factories mark engine @NonNull.
        this.context = engine.getContext();
        this.param = param;
        // Null extras become an empty map. Otherwise the builder's map is wrapped without copying,
        // so extras added to the same Builder after build also show through getExtras of events
        // already built.
        this.extras = Collections.unmodifiableMap(extras == null ? Collections.<String, Object>emptyMap() : extras);
    }

    /**
     * Shortcut for an event with no param and empty extras.
     */
    public static CartEvent of(int eventId, @NonNull BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine) {
        return new CartEvent(eventId, engine, null, null);
    }

    public int getEventId() {
        return this.eventId;
    }

    public Object getParam() {
        return param;
    }

    public Map<String, Object> getExtras() {
        return this.extras;
    }

    public Context getContext() {
        return this.context;
    }

    public BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> getEngine() {
        return this.engine;
    }

    /**
     * Builder for {@link CartEvent}
     *
     */
    public static class Builder {
        /**
         * Starts as EVENT_INVALID, but of, the only way to obtain a Builder, always overwrites it.
         */
        private int eventId = EventCodes.EVENT_INVALID;
        private BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine;
        private Object param;
        private Map<String, Object> extras;

        private Builder() {

        }

        /**
         * The only way to get a Builder, because its constructor is private.
         */
        public static Builder of(int eventId, @NonNull BaseCartCore<? extends ICartAdapter, ? extends ICartAdapterView<?>> engine) {
            Builder builder = new Builder();
            builder.eventId = eventId;
            builder.engine = engine;

            return builder;
        }

        /**
         * put param into event
         *
         * @param param param
         * @return Builder
         */
        public Builder putParam(@NonNull Object param) {
            // Overwrites any earlier param, because an event holds at most one.
            this.param = param;

            return this;
        }

        /**
         * If {@code extras.put(key, value)}
         *
         * @param key   key
         * @param value value
         * @return Builder
         */
        public Builder putExtraByKeyValue(@NonNull String key, @NonNull Object value) {
            // The map is created lazily, so a builder given no extras passes null and the event
            // ends up with an empty map.
            if (extras == null) {
                extras = new HashMap<String, Object>();
            }

            extras.put(key, value);

            return this;
        }

        /**
         * If {@code extras.putAll(map)}
         *
         * @param map Map
         * @return Builder
         */
        public Builder putExtraByMap(@NonNull Map<String, Object> map) {
            if (extras == null) {
                extras = new HashMap<String, Object>();
            }

            // Entries from map replace existing extras that have the same key.
            extras.putAll(map);

            return this;
        }

        /**
         * If {@code extras.put(key, value)}
         *
         * @param bundle Bundle
         * @return Builder
         */
        public Builder putExtraByBundle(@NonNull Bundle bundle) {
            if (extras == null) {
                extras = new HashMap<String, Object>();
            }

            // Each Bundle value is copied under its key with bundle.get, keeping its runtime type,
            // and overwrites any extra already stored under that key.
            final Set<String> keys = bundle.keySet();

            if (keys != null && keys.size() > 0) {
                for (String key : keys) {
                    extras.put(key, bundle.get(key));
                }
            }

            return this;
        }

        /**
         * Build {@link CartEvent}
         *
         * @return CartEvent
         */
        public CartEvent build() {
            return new CartEvent(eventId, engine, param, extras);
        }
    }
}
