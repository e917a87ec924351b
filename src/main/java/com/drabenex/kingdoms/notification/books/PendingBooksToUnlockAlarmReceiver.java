/*
 * Sets a one-shot wake-up alarm five minutes after a given elapsed-realtime instant. When it
 * fires, the receiver starts PendingBooksToUnlockNotificationSchedulingService through
 * startWakefulService.
 */
package com.drabenex.kingdoms.notification.books;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.drabenex.kingdoms.notification.NotificationTiming;
import com.drabenex.kingdoms.notification.services.PendingBooksToUnlockNotificationSchedulingService;

import java.util.concurrent.TimeUnit;

public class PendingBooksToUnlockAlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, PendingBooksToUnlockNotificationSchedulingService.class);
        // startWakefulService takes a wake lock, so the device stays awake while the service
        // starts.
        startWakefulService(context, serviceIntent);
    }

    public static void scheduleAlarm(Context context, NotificationTiming timing) {
        // The fixed request code 1023 and the same explicit intent give the same PendingIntent on
        // each call, so set() replaces any earlier alarm.
        PendingIntent pIntent = createPendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = getAlarmManager(context);
        // Measured from boot, so for example a timing of 1,000,000 ms fires at 1,300,000 ms.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timing.elapsedRealtime() + TimeUnit.MINUTES.toMillis(5), pIntent);
    }

    private static PendingIntent createPendingIntent(Context context, int flag) {
        return PendingIntent.getBroadcast(context, 1023, new Intent(context,
                PendingBooksToUnlockAlarmReceiver.class), flag);
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
