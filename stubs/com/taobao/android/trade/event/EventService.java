/*
 * Stand-in for the trade event bus's EventService: subscribers registered per event id; postEvent hands
 * the event to each of them, in registration order, on the thread its ThreadMode asks for.
 */
package com.taobao.android.trade.event;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EventService {

    private static Handler sMainHandler;
    private static ExecutorService sBackground;

    private final SparseArray<List<EventSubscriber<? extends Event>>> subscribers =
            new SparseArray<List<EventSubscriber<? extends Event>>>();

    /**
     * Adds the subscriber at the end of the id's list. Registering the same subscriber twice makes it
     * receive the event twice.
     */
    public synchronized void register(int eventId, EventSubscriber<? extends Event> subscriber) {
        if (subscriber == null) {
            return;
        }
        List<EventSubscriber<? extends Event>> list = subscribers.get(eventId);
        if (list == null) {
            list = new ArrayList<EventSubscriber<? extends Event>>();
            subscribers.put(eventId, list);
        }
        list.add(subscriber);
    }

    /**
     * Removes every registration of this subscriber for the id.
     */
    public synchronized void unregister(int eventId, EventSubscriber<? extends Event> subscriber) {
        List<EventSubscriber<? extends Event>> list = subscribers.get(eventId);
        if (list != null) {
            for (Iterator<EventSubscriber<? extends Event>> it = list.iterator(); it.hasNext(); ) {
                if (it.next() == subscriber) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Removes all subscribers of the id.
     */
    public synchronized void unregister(int eventId) {
        subscribers.remove(eventId);
    }

    synchronized void clear() {
        subscribers.clear();
    }

    /**
     * Every subscriber registered for event.getEventId() at the time of the post receives the event;
     * a FAILURE from one does not stop the others.
     */
    public void postEvent(Event event) {
        if (event != null) {
            dispatch(event.getEventId(), event);
        }
    }

    /**
     * A bare notice: the id's subscribers receive a null event.
     */
    public void postEvent(int eventId) {
        dispatch(eventId, null);
    }

    private void dispatch(int eventId, Event event) {
        List<EventSubscriber<? extends Event>> targets;
        synchronized (this) {
            List<EventSubscriber<? extends Event>> list = subscribers.get(eventId);
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<EventSubscriber<? extends Event>>(list);
        }
        for (EventSubscriber<? extends Event> subscriber : targets) {
            deliver(subscriber, event);
        }
    }

    private static void deliver(final EventSubscriber<? extends Event> subscriber, final Event event) {
        ThreadMode mode = subscriber.getThreadMode();
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        Runnable call = new Runnable() {
            @Override
            public void run() {
                handle(subscriber, event);
            }
        };
        if (mode == ThreadMode.MainThread && !onMain) {
            mainHandler().post(call);
        } else if (mode == ThreadMode.BackgroundThread && onMain) {
            background().execute(call);
        } else {
            call.run();
        }
    }

    @SuppressWarnings("unchecked")
    private static void handle(EventSubscriber<? extends Event> subscriber, Event event) {
        ((EventSubscriber<Event>) subscriber).handleEvent(event);
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /**
     * One daemon thread, so background events are handled in the order they were posted.
     */
    private static synchronized ExecutorService background() {
        if (sBackground == null) {
            sBackground = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "trade-event-background");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return sBackground;
    }
}
