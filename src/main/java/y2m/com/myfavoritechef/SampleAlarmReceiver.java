/*
 * Keeps one daily alarm aimed at this receiver and, when it fires, starts the scheduling service
 * under a wake lock. setAlarm and onReceive build the same explicit intent, so the alarm's
 * broadcast always reaches onReceive.
 */
package y2m.com.myfavoritechef;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Fires once a day and starts {@link SampleSchedulingService}, which sends the next video. The
 * wake lock is held until the service calls completeWakefulIntent.
 */
public class SampleAlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // startWakefulService takes the wake lock before the service starts, so the device cannot
        // sleep in between.
        startWakefulService(context, new Intent(context, SampleSchedulingService.class));
    }

    /**
     * Sets an inexact daily repeating alarm to this receiver. An alarm that is already set is kept,
     * so opening the app each day does not push the next video back.
     */
    public void setAlarm(Context context) {
        Intent intent = new Intent(context, SampleAlarmReceiver.class);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists; a match needs this
        // same intent and request code 0.
        if (PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE) != null) {
            return;
        }
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm comes one day from now; RTC_WAKEUP wakes the device, and the inexact
        // form lets the system move the time.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(context, 0, intent, 0));
    }
}
