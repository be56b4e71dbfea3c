package com.taobao.wireless.trade.mcart.sdk.utils;

import java.util.Observer;

/**
 * Observers registered by topic name are told of each notification posted under that name.
 */
public interface NotificationCenter {

    void addObserver(String name, Observer observer);

    void removeObserver(String name, Observer observer);

    void postNotification(String name, Object data);

    void removeTopic(String name);

    /**
     * The shared center of the process.
     */
    static NotificationCenter getInstance() {
        return TopicNotificationCenter.getInstance();
    }
}
