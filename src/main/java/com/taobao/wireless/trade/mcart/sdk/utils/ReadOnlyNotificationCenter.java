/*
 * Limits the shared topic center to subscribing. Adding and removing observers pass through to the
 * TopicNotificationCenter singleton, while posting and removing topics throw
 * UnsupportedOperationException.
 */
package com.taobao.wireless.trade.mcart.sdk.utils;

import java.util.Observer;

public class ReadOnlyNotificationCenter implements NotificationCenter {

	/**
	 * Fetched at construction, so every instance forwards to the same singleton.
	 */
	private NotificationCenter center = TopicNotificationCenter.getInstance();
	public ReadOnlyNotificationCenter() {
    }

	@Override
	public void addObserver(String name,Observer observer){
		center.addObserver(name, observer);
	}
	
	@Override
	public void removeObserver(String name,Observer observer){
		center.removeObserver(name, observer);
	}
	
	@Override
	public void postNotification(String name, Object data){
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void removeTopic(String name){
		throw new UnsupportedOperationException();
	}
}
