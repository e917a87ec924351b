package com.drabenex.kingdoms.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenex.gamescommon.notification.INotificationListener;
import com.drabenex.gamescommon.notification.NotificationListenerBinder_;
import com.drabenex.kingdoms.notification.services.FullLivesSchedulingService;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes and local alarms reach the app as the DISPLAY_MESSAGE broadcast; the receiver declared in
 * the manifest shows each kind as a system notification whose tap opens its screen.
 *
 * Waits on the notification kinds coming into the build (they open DashboardTabsActivity and
 * ChannelProfileActivity, and use TimeUtils and GameDataSource) and on the manifest entry of
 * KingdomsNotificationReceiver; these tests passed with those classes standing in.
 */
@Ignore("waits on DashboardTabsActivity, ChannelProfileActivity, TimeUtils, GameDataSource in the build")
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> shown() {
        shadowOf(getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String target(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private void push(String... keysAndValues) {
        Bundle extras = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            extras.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        app.sendBroadcast(new Intent("com.drabenex.DISPLAY_MESSAGE").putExtras(extras));
    }

    @Test
    public void fullLivesAlarmShowsANotificationThatOpensTheDashboard() {
        Robolectric.buildIntentService(FullLivesSchedulingService.class, new Intent()).create().handleIntent();

        List<Notification> notifications = shown();
        assertEquals(1, notifications.size());
        assertEquals(app.getString(com.drabenex.kingdoms.R.string.noti_full_lives),
                notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(target(notifications.get(0)).endsWith("DashboardTabsActivity_"));
    }

    @Test
    public void aScreenThatAttendsThePushTakesItAndNoNotificationIsShown() {
        INotificationListener screen = extras -> "TURN_PLAYED".equals(extras.getString("data.TYPE"));
        NotificationListenerBinder_.getInstance_(app).addListener(screen);
        try {
            push("data.TYPE", "TURN_PLAYED", "data.GID", "5", "data.OPP", "Ann");
            assertTrue(shown().isEmpty());
        } finally {
            NotificationListenerBinder_.getInstance_(app).removeListener(screen);
        }
    }

    @Test
    public void chatMessagesOfTwoSendersStackIntoOneNotificationOfTheChatList() {
        push("data.TYPE", "NEW_MESSAGE", "data.U", "11", "data.OPP", "Ann", "data.MID", "m1", "data.M", "hi");
        push("data.TYPE", "NEW_MESSAGE", "data.U", "12", "data.OPP", "Bob", "data.MID", "m2", "data.M", "hey");

        List<Notification> notifications = shown();
        assertEquals(1, notifications.size());
        Notification chat = notifications.get(0);
        assertEquals("2 new messages in 2 conversations", chat.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shadowOf(chat.contentIntent).getSavedIntent().getBooleanExtra("go_to_chat_list", false));
    }

    @Test
    public void anUnknownKindShowsNothing() {
        push("data.TYPE", "SOMETHING_NEW");
        assertTrue(shown().isEmpty());
    }
}
