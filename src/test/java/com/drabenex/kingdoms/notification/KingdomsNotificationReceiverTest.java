package com.drabenex.kingdoms.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drabenex.crackme.chat.view.ChatActivity;
import com.drabenex.gamescommon.notification.gcm.GCMIntentService;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A chat push as the GCM handler passes it on (the DISPLAY_MESSAGE broadcast): the game's receiver,
 * declared in the manifest, posts its notification; a tap opens the hub, which opens the chat with
 * the sender.
 */
@RunWith(RobolectricTestRunner.class)
public class KingdomsNotificationReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aChatPushPostsItsNotificationWhoseTapOpensTheChatWithTheSender() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("data.TYPE", "NEW_MESSAGE").putExtra("data.U", "5")
                .putExtra("data.OPP", "The%20rival").putExtra("data.M", "Ready%3F");
        GCMIntentService handler = Robolectric.buildService(GCMIntentService.class, push).create().get();
        handler.onStartCommand(push, 0, 1);
        shadowOf((Looper) ReflectionHelpers.getField(handler, "mServiceLooper")).idle();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(NotificationType.NotificationId.CHAT.getId());
        assertEquals("Ready?", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DashboardTabsActivity_.class.getName(), tap.getComponent().getClassName());

        DashboardTabsActivity hub = Robolectric.buildActivity(DashboardTabsActivity_.class, tap).create().get();
        Intent chat = shadowOf(hub).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        hub.finish();
    }
}
