package com.drabenex.kingdoms.notification;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.kingdoms.dto.enums.BookStatus;
import com.drabenex.kingdoms.notification.books.ReadyToOpenBookAlarmReceiver;
import com.drabenex.kingdoms.notification.services.ReadyToOpenBookNotificationSchedulingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A book's "ready to open" alarm: set for when the book opens, one per channel and book, and when
 * it fires it starts the service that sends the notification's broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadyToOpenBookAlarmTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAlarmIsSetForWhenTheBookOpensAndFiringItStartsTheNotification() throws Exception {
        BookDto book = new BookDto(0, 60000, BookStatus.LOCKED, 45, 3, 0, 0, 0, 0);
        ReadyToOpenBookAlarmReceiver.scheduleAlarm(app, book, () -> 1000);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        assertEquals(61000, alarm.triggerAtTime);
        // channel 3 and book 45 joined, plus 1024
        assertEquals(1369, shadowOf(alarm.operation).getRequestCode());

        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReadyToOpenBookNotificationSchedulingService.class.getName(), started.getComponent().getClassName());

        ReadyToOpenBookAlarmReceiver.cancelAlarm(app, book);
        assertNull(alarms.getNextScheduledAlarm());
    }
}
