/*
 * Holds a notification count for each string key, each inside its own Observable entry, so
 * observers registered under a key are told when its count is set. An entry is created with a
 * count of 0 the first time addObserver or setNotifications sees its key. getNotifications and
 * updateObservers expect the entry to exist already. The public methods are synchronized on the
 * manager, and observers are notified while that lock is held.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class NotificationBadgeManager {

    /**
     * Entries are never removed; deleteObserver only detaches an observer from its entry.
     */
    private Map<String, BadgeNotification> badgeNotifications;

    public NotificationBadgeManager() {
        badgeNotifications = new HashMap<String, BadgeNotification>();
    }

    /**
     * Keeps one entry per key, so repeat calls leave the existing count and observers in place.
     */
    private void createNotificationIfAbsent(String key) {
        if (!badgeNotifications.containsKey(key)) {
            badgeNotifications.put(key, new BadgeNotification(0));
        }
    }

    /**
     * Para agregar la vista notificadora (BadgeView) como observer.
     * @param key clave unica para identificar a la notificacion.
     * @param observer vista notificadora.
     */
    public synchronized void addObserver(String key, Observer observer) {
        createNotificationIfAbsent(key);

        badgeNotifications.get(key).addObserver(observer);
    }

    public synchronized void deleteObserver(String key, Observer observer) {
        // An unknown key does nothing here, rather than creating an entry.
        if (badgeNotifications.containsKey(key)) {
            badgeNotifications.get(key).deleteObserver(observer);
        }
    }

    public synchronized int getNotifications(String key) {
        return badgeNotifications.get(key).getNotifications();
    }

    public synchronized void setNotifications(String key, int notifications) {
        createNotificationIfAbsent(key);

        badgeNotifications.get(key).setNotification(notifications);
    }

    /**
     * Re-sends the current count, so observers refresh even when the count has not changed.
     */
    public synchronized void updateObservers(String key) {
        badgeNotifications.get(key).updateNotification();
    }


    /* ==================================================================================================== *\
                                                Inner Classes
    \* ==================================================================================================== */

    public class BadgeNotification extends Observable {
        private int notifications;

        public BadgeNotification(int notifications) {
            this.notifications = notifications;
        }

        public int getNotifications() {
            return notifications;
        }

        public void setNotification(int notifications) {
            this.notifications = notifications;
            // Observable.notifyObservers does nothing unless the changed flag is set, and it
            // clears the flag again after notifying.
            setChanged();
            // Notifies even when the new count equals the old one. Observers run on the caller's
            // thread, which is why the badge views post their work.
            notifyObservers();
        }

        public void updateNotification() {
            setNotification(getNotifications());
        }

    }
}
