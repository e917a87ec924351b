/*
 * Checks the local notifications cache. Adding an entry with the same notification id and user
 * replaces the old one. Removal works either for one user or for every entry of a notification id.
 */
package com.drabenex.gamescommon.datasource;

import static org.junit.Assert.assertEquals;

import com.drabenex.gamescommon.database.entity.NotificationsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The local table of shown notifications, as the notification types and the "read" service use it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationDataSourceTest {

    private static NotificationsCache cache(int notificationId, Long gameId, Long userId, String username) {
        return new NotificationsCache().setNotificationId(notificationId).setGameId(gameId).setUserId(userId).setUsername(username);
    }

    @Test
    public void theSameNotificationIsStoredOnceWithItsNewestDataAndRemovedByUser() {
        NotificationDataSource dataSource = NotificationDataSource_.getInstance_(RuntimeEnvironment.getApplication());

        // The second call repeats notification 7 for user 5 with a new username; the third is the
        // same notification for user 6.
        dataSource.addNotification(cache(7, null, 5L, "ana"));
        dataSource.addNotification(cache(7, null, 5L, "ana maria"));
        dataSource.addNotification(cache(7, null, 6L, "bob"));
        dataSource.addNotification(cache(8, 40L, 5L, "ana"));

        List<NotificationsCache> seven = dataSource.getNotificationsFor(7);
        // Two entries for 7, one per user, and the one for user 5 carries the newer username.
        assertEquals(2, seven.size());
        assertEquals("ana maria", seven.get(0).getUsername());

        // Removes only user 5's entry for 7; notification 8, though also for user 5, stays.
        dataSource.removeNotificationsFor(7, 5L);
        assertEquals(1, dataSource.getNotificationsFor(7).size());
        assertEquals(1, dataSource.getNotificationsFor(8).size());

        // Without a user, removal clears every entry for the id.
        dataSource.removeNotificationsFor(8);
        dataSource.removeNotificationsFor(7);
        assertEquals(0, dataSource.getNotificationsFor(7).size() + dataSource.getNotificationsFor(8).size());
    }
}
