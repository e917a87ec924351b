/*
 * Records shown notifications in a local cache table through NotificationsCacheDao and clears them
 * from the system tray through NotificationManager. addNotification merges a new entry into an
 * existing match or stores it. The remove methods cancel the tray notification first and then
 * delete matching cache rows. Every public method is synchronized on the instance, and initialize
 * must run before any of them.
 */
package com.drabenex.gamescommon.datasource;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.drabenex.gamescommon.database.dao.NotificationsCacheDao;
import com.drabenex.gamescommon.database.entity.NotificationsCache;

import java.util.ArrayList;
import java.util.List;

public class NotificationDataSource {
	
	protected Context context;
	
	NotificationsCacheDao cacheDao;
	
	NotificationManager notificationManager;
	
	protected void initialize() {
		cacheDao = new NotificationsCacheDao(context);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * Looks rows up by notification, game, user and message id. It updates the first match in
	 * place, or stores the entry when none matches. Any exception is swallowed, so the caller is
	 * never told about a failure.
	 */
	public synchronized void addNotification(NotificationsCache cache) {
		Log.d("Notification", cache.toString());
		try {
			NotificationsCache criteria = new NotificationsCache();
			criteria.setNotificationId(cache.getNotificationId());
			criteria.setGameId(cache.getGameId());
			criteria.setUserId(cache.getUserId());
			criteria.setMessageId(cache.getMessageId());
			List<NotificationsCache> list = cacheDao.findByNull(cache.getNotificationId(), cache.getGameId(), cache.getUserId(), cache.getMessageId());
			if (list != null && !list.isEmpty()) {
				NotificationsCache encontrado = list.get(0);
				encontrado.update(cache);
				cacheDao.update(NotificationsCache.class, encontrado);

			} else {
				cacheDao.createOrUpdate(NotificationsCache.class, cache);
			}
			
		} catch (Exception e) {}
	}

	/**
	 * Returns an empty list instead of throwing when the query fails.
	 */
	public synchronized List<NotificationsCache> getNotificationsFor(int notificationId) {
		List<NotificationsCache> list;
		NotificationsCache criteria = new NotificationsCache();
		criteria.setNotificationId(notificationId);
		try {
			list = cacheDao.findByCriteria(criteria);
		} catch (Exception e) {
			list = new ArrayList<NotificationsCache>();
		}
		return list;
	}
	
	public synchronized void removeAllNotifications() {
		notificationManager.cancelAll();
		
		try {
			cacheDao.deleteAll(NotificationsCache.class);
		} catch (Exception e) {}
	}
	
	/**
	 * The three overloads delete at different scopes: this one matches notification, game and user
	 * ids, the next matches notification and user, and the last matches the notification id alone.
	 * Unboxing a null notificationId throws NullPointerException.
	 */
	public synchronized void removeNotificationsFor(Integer notificationId, Long gameId, Long userId) {
		notificationManager.cancel(notificationId.intValue());
		NotificationsCache criteria = new NotificationsCache();
		criteria.setNotificationId(notificationId);
		criteria.setGameId(gameId);
		criteria.setUserId(userId);
		try {
			cacheDao.deleteByCriteria(criteria);
		} catch (Exception e) {}
	}
	
	public synchronized void removeNotificationsFor(int notificationId, long userId) {
		notificationManager.cancel(notificationId);
		NotificationsCache criteria = new NotificationsCache();
		criteria.setNotificationId(notificationId);
		criteria.setUserId(userId);
		try {
			cacheDao.deleteByCriteria(criteria);
		} catch (Exception e) {}
	}
	
	public synchronized void removeNotificationsFor(int notificationId) {
		notificationManager.cancel(notificationId);
		NotificationsCache criteria = new NotificationsCache();
		criteria.setNotificationId(notificationId);
		try {
			cacheDao.deleteByCriteria(criteria);
		} catch (Exception e) {}
	}
	
}
