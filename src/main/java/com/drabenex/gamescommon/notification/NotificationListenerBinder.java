package com.drabenex.gamescommon.notification;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NotificationListenerBinder {

	private List<INotificationListener> listeners = new ArrayList<INotificationListener>();
	
	/**
	 * Adding the same listener twice makes it receive each broadcast twice. removeListener removes
	 * only one occurrence.
	 */
	public void addListener(INotificationListener listener) {
		this.listeners.add(listener);
	}
	
	/**
	 * Broadcast a notification to all listeners.
	 * 
	 * @return true if and only if at least one listener attends it 
	 */
	public boolean broadcastNotification(Bundle bundle) {
		// Every listener is called, even after one has attended. There is no early exit.
		boolean attended = false;
		for(INotificationListener listener : this.listeners) {

            boolean attendNotification = listener.onNewNotification(bundle);
			if(attendNotification)
				attended = true;
		}
		return attended;
	}
	
	public void removeListener(INotificationListener listener) {
		this.listeners.remove(listener);
	}
	
}
