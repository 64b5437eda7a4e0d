/*
 * Checks reminder alarms end to end with Robolectric shadows. Setting a time on the reminders page
 * schedules one alarm; firing it posts a notification that opens the profile and schedules the
 * next alarm; a boot broadcast restores it; switching it off clears it. The second test covers a
 * time that has already passed today, and a profile deleted before its alarm fires.
 */
package app.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.belritor.run.main.MainActivity;
import com.belritor.run.tab5reminders.BootReminderReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

import app.model.ActivityType;
import app.model.Profile;
import app.profiles.ProfileStore;
import app.run.config.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private MainActivity activity;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        // Exact alarms are allowed and the notification permission is granted, so neither blocks
        // scheduling or posting in these tests.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Converts a local day and time to epoch milliseconds in the system zone, the form that
     * triggerAtTime holds.
     */
    private static long at(LocalDate day, int hour, int minute) {
        return day.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void reminderSetOnPageThreeFiresNotifiesAndComesBack() {
        activity.applyProfile(ProfileStore.loadProfile(activity, ActivityType.RUN, 1));
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // The row index is DayOfWeek.ordinal, Monday 0 to Sunday 6, so this picks tomorrow's row.
        ReminderView.ReminderItem item = (ReminderView.ReminderItem) activity.mainLayout.profile.pager.historyTab
                .reminderView.getChildAt(tomorrow.getDayOfWeek().ordinal());
        // Switching the row on, then picking 07:30 and confirming, is what schedules the alarm.
        item.toggle.performClick();
        item.timeView.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(at(tomorrow, 7, 30), alarm.triggerAtTime);

        // Firing should post notification 34004, whose tap intent carries profile 1 and reminder
        // 1, and should schedule the alarm again. Since the clock has not moved, the next alarm
        // lands on the same instant.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(34004);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(1, tap.getIntExtra("PROFILE", 0));
        assertEquals(1, tap.getIntExtra("REMINDER", 0));
        assertEquals(at(tomorrow, 7, 30), alarms.peekNextScheduledAlarm().triggerAtTime);

        // A restart clears the alarms; the receiver sets them again on BOOT_COMPLETED.
        ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).cancel(alarms.peekNextScheduledAlarm().operation);
        // The broadcast is delivered by calling onReceive directly.
        new BootReminderReceiver().onReceive(activity, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(at(tomorrow, 7, 30), alarms.peekNextScheduledAlarm().triggerAtTime);

        // Switching the row off must leave no alarm at all.
        item.toggle.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void passedTimeWaitsAWeekAndAGoneProfileIsCancelled() {
        // A new profile is added to the saved run profiles, and its reminder is switched on for
        // today's weekday.
        Profile profile = new Profile(1000, "Kim", 1500, "", false);
        ArrayList<Profile> profiles = ProfileStore.loadProfiles(activity, ActivityType.RUN);
        profiles.add(profile);
        ProfileStore.saveProfiles(activity, ActivityType.RUN, profiles);
        LocalDate today = LocalDate.now();
        // Same index rule as the rows: today's weekday ordinal picks the scheduler constant.
        ReminderScheduler day = ReminderScheduler.values()[today.getDayOfWeek().ordinal()];
        PrefsStore.saveReminderEnabled(activity, day, profile, true);
        ReminderScheduler.scheduleReminders(activity, ActivityType.RUN, profile);
        // 00:00 today has passed, so the alarm is for the same weekday next week.
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(at(today.plusDays(7), 0, 0), alarm.triggerAtTime);

        // The profile is gone from storage before the alarm fires, so firing posts nothing and
        // schedules no further alarm.
        profiles.remove(profile);
        ProfileStore.saveProfiles(activity, ActivityType.RUN, profiles);
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(34004));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
