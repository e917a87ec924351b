/*
 * Follows pushes from a broadcast through the handling service and out again, with Robolectric. A
 * test sends a GCM or ADM RECEIVE broadcast to the app's package, idles the main looper so the
 * receiver runs, takes the service it started, builds it and runs the intent through run, then
 * looks for the last DISPLAY_MESSAGE broadcast. The registration test hands GCMIntentService a
 * REGISTRATION intent directly and reads the stored token back through NotificationFactory.
 */
package com.drabenex.gamescommon.notification;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import com.drabenex.gamescommon.notification.adm.ADMMessageHandler;
import com.drabenex.gamescommon.notification.gcm.GCMIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push as the host delivers it to the GCM and ADM receivers: a message goes on as the
 * DISPLAY_MESSAGE broadcast to the app's own receiver, with its extras; a registration id is kept
 * as the device's push token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushHandlersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aGcmMessageReachesItsHandlerThroughTheReceiverAndIsBroadcast() {
        // setPackage limits delivery to this app's receivers; the "data." extras are the ones
        // later expected on the forwarded broadcast.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(app.getPackageName()).putExtra("data.TYPE", "USER_TURN_LOST").putExtra("data.GID", "7"));
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records started services instead of running them; the next one must be the
        // GCM handler the receiver picked.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        run(Robolectric.buildService(GCMIntentService.class, started).create().get(), started);

        Intent shown = lastBroadcast();
        // The forwarded broadcast is scoped to the app's own package.
        assertEquals(app.getPackageName(), shown.getPackage());
        assertEquals("USER_TURN_LOST", shown.getStringExtra("data.TYPE"));
        assertEquals("7", shown.getStringExtra("data.GID"));
    }

    @Test
    public void anAdmMessageReachesItsHandlerThroughTheReceiverAndIsBroadcast() {
        app.sendBroadcast(new Intent("com.amazon.device.messaging.intent.RECEIVE")
                .setPackage(app.getPackageName()).putExtra("data.TYPE", "NEW_MESSAGE").putExtra("data.M", "hi"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ADMMessageHandler.class.getName(), started.getComponent().getClassName());
        run(Robolectric.buildService(ADMMessageHandler.class, started).create().get(), started);

        assertEquals("NEW_MESSAGE", lastBroadcast().getStringExtra("data.TYPE"));
    }

    @Test
    public void aGcmRegistrationIdIsKeptAsThePushToken() {
        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION")
                .putExtra("registration_id", "gcm-token-1");
        // No receiver here: the service is handed the intent directly.
        run(Robolectric.buildService(GCMIntentService.class, registration).create().get(), registration);

        // Reading the token back through the factory shows the registration id was stored on the
        // device.
        assertEquals("gcm-token-1", NotificationFactory.createGetLocalNotificationToken(app).execute().get());
    }

    /**
     * onStartCommand only queues the intent on the IntentService's worker looper, read from its
     * mServiceLooper field; idling that looper runs onHandleIntent, and idling the main looper
     * then runs anything it posted.
     */
    private void run(IntentService service, Intent intent) {
        service.onStartCommand(intent, 0, 1);
        Looper serviceLooper = ReflectionHelpers.getField(service, "mServiceLooper");
        shadowOf(serviceLooper).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Other broadcasts are recorded too, the incoming RECEIVE among them, so the last one with
     * DISPLAY_MESSAGE_ACTION is kept and the test fails if there is none.
     */
    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = null;
        for (Intent intent : sent) {
            if (NotificationMessengerHelper.DISPLAY_MESSAGE_ACTION.equals(intent.getAction())) {
                last = intent;
            }
        }
        assertNotNull(last);
        return last;
    }
}
