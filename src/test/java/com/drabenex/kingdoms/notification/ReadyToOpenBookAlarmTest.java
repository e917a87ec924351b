/*
 * Drives the ready-to-open book alarm through Robolectric's shadows. The tests schedule through
 * the receiver's static scheduleAlarm with a clock fixed at 1000, fire the stored PendingIntent by
 * hand, and run the started service on its own looper. They also cancel alarms and check that
 * request codes keep different channel and book pairs apart. The last test skips the alarm and
 * sends the display broadcast directly, then builds the hub from the posted notification's saved
 * intent to check which tab it opens on.
 */
package com.drabenex.kingdoms.notification;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drabenex.gamescommon.notification.NotificationMessengerHelper;
import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.kingdoms.dto.enums.BookStatus;
import com.drabenex.kingdoms.notification.books.ReadyToOpenBookAlarmReceiver;
import com.drabenex.kingdoms.notification.services.ReadyToOpenBookNotificationSchedulingService;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A book's "ready to open" alarm: set for when the book opens, one per channel and book, and when
 * it fires it starts the service that sends the notification's broadcast to the app's own receiver,
 * whose notification's tap opens the hub on the progress tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadyToOpenBookAlarmTest {

    /**
     * This is Robolectric's per-test application, and every system service here comes from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAlarmIsSetForWhenTheBookOpensAndFiringItStartsTheNotification() throws Exception {
        // The expected trigger time below is this book's 60000 added to the 1000 the clock lambda
        // returns.
        BookDto book = new BookDto(0, 60000, BookStatus.LOCKED, 45, 3, 0, 0, 0, 0);
        ReadyToOpenBookAlarmReceiver.scheduleAlarm(app, book, () -> 1000);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        // 61000 is the clock's 1000 plus the book's 60000, on the elapsed-realtime clock rather
        // than wall time.
        assertEquals(61000, alarm.triggerAtTime);
        // channel 3 and book 45 joined, plus 1024
        assertEquals(1369, shadowOf(alarm.operation).getRequestCode());

        // Sends the alarm's PendingIntent as the alarm manager would. Idling the main looper lets
        // the broadcast reach the receiver, which then starts the service.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReadyToOpenBookNotificationSchedulingService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run an IntentService by itself. The service is created, handed the
        // intent, and its private handler looper is idled so that onHandleIntent actually runs.
        ReadyToOpenBookNotificationSchedulingService service = Robolectric.buildService(ReadyToOpenBookNotificationSchedulingService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
        // Only the newest broadcast is checked, and it must be addressed to the app's own package.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(app.getPackageName(), sent.get(sent.size() - 1).getPackage());

        // Cancelling with the same book rebuilds the matching PendingIntent, so the shadow then
        // has no scheduled alarm left.
        ReadyToOpenBookAlarmReceiver.cancelAlarm(app, book);
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void booksWhoseIdsJoinToTheSameOrToLongDigitsEachKeepTheirOwnAlarm() {
        // Channel 1 with book 23 and channel 12 with book 3 both join to 123. The third pair joins
        // to 1234567890123, which is past the int range a request code can hold.
        BookDto first = new BookDto(0, 60000, BookStatus.LOCKED, 23, 1, 0, 0, 0, 0);
        BookDto second = new BookDto(0, 60000, BookStatus.LOCKED, 3, 12, 0, 0, 0, 0);
        BookDto longIds = new BookDto(0, 60000, BookStatus.LOCKED, 7890123, 123456, 0, 0, 0, 0);
        for (BookDto book : new BookDto[] {first, second, longIds}) {
            ReadyToOpenBookAlarmReceiver.scheduleAlarm(app, book, () -> 1000);
        }

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Three alarms means neither the equal joins nor the long digits made one alarm replace
        // another.
        assertEquals(3, alarms.getScheduledAlarms().size());
        ReadyToOpenBookAlarmReceiver.cancelAlarm(app, first);
        ReadyToOpenBookAlarmReceiver.cancelAlarm(app, longIds);
        // After cancelling the first book and the long-id book, only the second book's alarm
        // remains, so each cancel hit exactly its own alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void theBookNotificationsTapOpensTheHubOnTheProgressTab() {
        // With activity checking on, starting an activity that is not declared in the manifest
        // fails the test.
        shadowOf(app).checkActivities(true);
        // Clears the listeners that open screens from earlier tests left on the shared binder, so
        // the receiver posts a notification instead of handing the message to a screen.
        KingdomsNotificationReceiverTest.noScreenOpen();
        // The package restriction sends the broadcast only to the app's own receivers. go_to_books
        // is the extra the hub is expected to turn into the progress tab.
        app.sendBroadcast(new Intent(NotificationMessengerHelper.DISPLAY_MESSAGE_ACTION).setPackage(app.getPackageName())
                .putExtra("data.TYPE", "TYPE_READY_TO_OPEN_BOOK").putExtra("go_to_books", true));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The book notification is looked up under the USER notification id.
        Notification shown = shadowOf(manager).getNotification(NotificationType.NotificationId.USER.getId());
        ActivityController<DashboardTabsActivity_> hub = Robolectric.buildActivity(DashboardTabsActivity_.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup();
        // Idling the main looper lets the tabs fragment and its pager settle before the current
        // item is read.
        shadowOf(Looper.getMainLooper()).idle();
        DashboardTabsFragment tabs = (DashboardTabsFragment) hub.get().getSupportFragmentManager().findFragmentByTag("content_fragment");
        assertEquals(DashboardTabsFragment.TAB_PROGRESS, tabs.pager.getCurrentItem());
        // Tears the hub down through the whole lifecycle, so it does not linger into later tests.
        hub.pause().stop().destroy();
    }
}
