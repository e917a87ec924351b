package com.drabenex.kingdoms.notification.books;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.kingdoms.notification.NotificationTiming;
import com.drabenex.kingdoms.notification.services.ReadyToOpenBookNotificationSchedulingService;

import java.math.BigInteger;

public class ReadyToOpenBookAlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, ReadyToOpenBookNotificationSchedulingService.class);
        startWakefulService(context, serviceIntent);
    }

    public static void scheduleAlarm(Context context, BookDto bookDto, NotificationTiming timing) {
        // The cancel path uses a different flag, but it still matches this alarm because the
        // request code and intent are the same. Flags play no part in that match.
        PendingIntent pIntent = createPendingIntent(context, bookDto, 0);

        AlarmManager alarmManager = getAlarmManager(context);
        // Fires once the book's time to open has passed, counted from the timing's base.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                timing.elapsedRealtime() + bookDto.getTotalMillisecondsToOpen(), pIntent);
    }

    public static void cancelAlarm(Context context, BookDto bookDto) {
        PendingIntent pIntent = createPendingIntent(context, bookDto, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = getAlarmManager(context);
        alarmManager.cancel(pIntent);
    }

    private static PendingIntent createPendingIntent(Context context, BookDto bookDto, int flag) {
        Intent intent = new Intent(context, ReadyToOpenBookAlarmReceiver.class);
        intent.setAction(ReadyToOpenBookAlarmReceiver.class.getName() + "." +
                String.valueOf(bookDto.getChannelId()) + "." + String.valueOf(bookDto.getId()));
        return PendingIntent.getBroadcast(context, getRequestCode(bookDto), intent, flag);
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    // Request code built from the channel id followed by the book id
    private static int getRequestCode(BookDto bookDto) {
        // The digits are joined, not added. For example, channel 3 and book 45 give "345", and 345
        // + 1024 = 1369. Joined digits past the int range keep their low 32 bits. The intent action
        // holds both ids apart, so equal request codes do not clash.
        int requestCode = new BigInteger(Integer.valueOf(bookDto.getChannelId()).toString() +
                Integer.valueOf(bookDto.getId()).toString()).intValue();
        return requestCode + 1024;
    }

}
