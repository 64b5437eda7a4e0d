/*
 * An enum of the seven weekdays, Monday first, whose static methods manage one alarm per profile
 * and type. scheduleReminders always cancels before it sets anything. It then walks forward from
 * today and arms the alarm at the first enabled day whose stored HH:MM time is still in the
 * future. cancelReminders and scheduleReminders build the same PendingIntent, which is what lets
 * the cancel match. resetReminders writes the preferences back to off before it cancels.
 */
package app.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belritor.run.tab5reminders.BootReminderReceiver;

import java.util.Calendar;
import java.util.Locale;

import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;

/**
 * The weekdays a reminder can be set for, and the one alarm a profile has: it fires at the next
 * enabled weekday and time as a REMINDER broadcast to BootReminderReceiver, which sets the next.
 */
public enum ReminderScheduler {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    /** The key part of this day's reminder preferences. */
    public String serviceName() {
        // Locale.US keeps the key the same in every device language, for example "monday".
        return name().toLowerCase(Locale.US);
    }

    private static PendingIntent alarmIntent(Context context, ActivityType type, Profile profile) {
        Intent intent = new Intent(context, BootReminderReceiver.class).setAction("com.belritor.run.REMINDER")
                .putExtra("APP", type.id()).putExtra("PROFILE", profile.id);
        // The request code keeps profiles and types apart while type ids stay below 10: profile 2
        // with RUN (id 1) gives 21.
        return PendingIntent.getBroadcast(context, profile.id * 10 + type.id(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets the profile's alarm for its next enabled weekday and time; none when no day is on. */
    public static void scheduleReminders(Context context, ActivityType type, Profile profile) {
        cancelReminders(context, type, profile);
        Calendar time = Calendar.getInstance();
        long now = time.getTimeInMillis();
        // Seconds and milliseconds are zeroed so the alarm lands exactly on the minute.
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // Today and the next seven days, so today's weekday comes again when its time has passed.
        for (int i = 0; i < 8; i++, time.add(Calendar.DAY_OF_MONTH, 1)) {
            // Calendar counts SUNDAY as 1 and MONDAY as 2; this enum starts at MONDAY.
            ReminderScheduler day = values()[(time.get(Calendar.DAY_OF_WEEK) + 5) % 7];
            // With the day mapped on the line above, Calendar SUNDAY (1) gives (1 + 5) % 7 = 6,
            // which is SUNDAY here, and MONDAY (2) gives 0.
            if (!PrefsStore.isReminderEnabled(context, day, profile)) continue;
            // Times are stored as "HH:MM", the form ReminderTimeListener and resetReminders write,
            // so both parts parse as ints.
            String[] hourMinute = PrefsStore.getReminderTime(context, day, profile).split(":");
            time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0]));
            time.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1]));
            // A time that has already passed is skipped, for example today at 07:00 when it is now
            // 09:30; the same weekday comes back on the eighth pass, one week later.
            if (time.getTimeInMillis() <= now) continue;
            AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Without exact-alarm access (API 31+) the reminder comes inexactly rather than not at all.
            if (UiUtils.canScheduleAlarms(context))
                alarms.setExact(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), alarmIntent(context, type, profile));
            else
                alarms.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), alarmIntent(context, type, profile));
            // Only the first match is armed; later days wait for the next scheduling.
            return;
        }
    }

    public static void cancelReminders(Context context, ActivityType type, Profile profile) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent(context, type, profile));
    }

    /** Turns every day off, back to 00:00, and cancels the alarm. */
    public static void resetReminders(Context context, ActivityType type, Profile profile) {
        for (ReminderScheduler day : values()) {
            PrefsStore.saveReminderEnabled(context, day, profile, false);
            PrefsStore.saveReminderTime(context, day, profile, "00:00");
        }
        cancelReminders(context, type, profile);
    }
}
