/*
 * Process-wide registry that maps names to Topic observables. A topic is created on its first
 * subscription and dropped when its last observer leaves, so posting to an unwatched name does
 * nothing. A post marks the topic changed and pushes the data to each of its observers. Every map
 * access runs in a synchronized method of the single instance.
 */
package com.taobao.wireless.trade.mcart.sdk.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public class TopicNotificationCenter implements NotificationCenter {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NotificationCenter instance = null;
    private Map<String, Topic> topics = new HashMap<String, Topic>();

    private TopicNotificationCenter() {
    }

    public static NotificationCenter getInstance() {
        if (instance == null) {
            synchronized (TopicNotificationCenter.class) {
                if (instance == null) {
                    instance = new TopicNotificationCenter();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void addObserver(String name, Observer observer) {
        Topic topic = topics.get(name);

        if (topic == null) {
            topic = new Topic();
            topics.put(name, topic);
        }

        topic.addObserver(observer);
    }

    @Override
    public synchronized void removeObserver(String name, Observer observer) {
        Topic topic = topics.get(name);

        if (topic != null) {
            topic.deleteObserver(observer);
            if (topic.countObservers() == 0) {
                topics.remove(name);
            }
        }
    }

    @Override
    public synchronized void postNotification(String name, Object data) {
        Topic topic = topics.get(name);
        if (topic != null) {
            topic.setChanged();
            // Observers are called while this center's lock is held, so an observer that posts
            // again re-enters on the same thread, while other threads wait.
            topic.notifyObservers(data);
        }
    }

    @Override
    public synchronized void removeTopic(String name) {
        topics.remove(name);
        if (topics.isEmpty()) {
            topics = new HashMap<String, Topic>();
        }
    }
}
