/*
 * Drives the push receiver with real broadcasts under Robolectric and checks which activities it
 * starts. The broadcast helper addresses each intent to the app's own package, then drains the
 * main looper so the receiver has run before anything is read. Started intents are popped from the
 * shadow application in the order they were started, which lets the deep-link test read the view
 * intent first and the dashboard second.
 */
package com.drabenex.kingdoms.tracking.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An opened Appboy push: the dashboard opens on the feed, with the deep link above it when the
 * push has one; a received push opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppboyBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setPackage makes the broadcast explicit to this app. The idle runs the delivery queued on
     * the main looper; without it, getNextStartedActivity would find nothing yet.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOpenedPushOpensTheDashboardOnTheFeed() {
        broadcast(new Intent(app.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED").putExtra("cid", "c-9"));

        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next started intent, or null once none are left.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardTabsActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals("feed", opened.getStringExtra(AppboyBroadcastReceiver.DESTINATION_VIEW));
        assertEquals("c-9", opened.getStringExtra("cid"));
        assertEquals("Appboy", opened.getStringExtra(AppboyBroadcastReceiver.SOURCE_KEY));
    }

    @Test
    public void aDeepLinkOpensAboveTheDashboardAndAReceivedPushOpensNothing() {
        broadcast(new Intent(app.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED").putExtra("uri", "kingdoms://shop"));

        // The deep-link intent is expected before the dashboard intent, so the two pops must stay
        // in this order.
        Intent top = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, top.getAction());
        assertEquals("kingdoms://shop", top.getDataString());
        assertEquals("feed", top.getStringExtra(AppboyBroadcastReceiver.DESTINATION_VIEW));
        Intent below = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardTabsActivity_.class.getName(), below.getComponent().getClassName());

        // Both earlier intents have been popped, so the null result shows that the received-push
        // action started nothing.
        broadcast(new Intent(app.getPackageName() + ".intent.APPBOY_PUSH_RECEIVED"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
