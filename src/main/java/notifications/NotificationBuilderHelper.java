/*
 * Creates the two notification channels and builders bound to them by id. The channel factories
 * only build NotificationChannel objects, which reach the system once passed to
 * NotificationManager.createNotificationChannel. Builders for a channel must be posted only after
 * that, because Android 8 and later drop notifications for unknown channels.
 */
package notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.belritor.run.R;

/**
 * The app's notification channels (API 26+): "timer" carries the ongoing notifications of the timer
 * and jump counter services, "reminders" the training reminders.
 */
@TargetApi(26)
public final class NotificationBuilderHelper {
    /**
     * These ids name channels the system keeps across app updates. A renamed id makes a new
     * channel and leaves the old one in the system settings.
     */
    public static final String TIMER_CHANNEL = "timer";
    public static final String REMINDER_CHANNEL = "reminders";

    /** High importance, as the services set PRIORITY_HIGH below API 26. */
    public static NotificationChannel createChannel(Context context) {
        // Creating the channel again later with a higher importance does not change it on devices
        // where it already exists.
        return new NotificationChannel(TIMER_CHANNEL, context.getString(R.string.channel_timer),
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createReminderChannel(Context context) {
        return new NotificationChannel(REMINDER_CHANNEL, context.getString(R.string.channel_reminders),
                NotificationManager.IMPORTANCE_HIGH);
    }

    /** The services' channel, or null before it is created. */
    public static NotificationChannel getTimerChannel(NotificationManager manager) {
        return manager.getNotificationChannel(TIMER_CHANNEL);
    }

    /** The reminders channel, or null before it is created. */
    public static NotificationChannel getReminderChannel(NotificationManager manager) {
        return manager.getNotificationChannel(REMINDER_CHANNEL);
    }

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, TIMER_CHANNEL);
    }

    public static Notification.Builder createReminderBuilder(Context context) {
        return new Notification.Builder(context, REMINDER_CHANNEL);
    }

    /** Each update of an ongoing notification stays silent, as setOnlyAlertOnce does below API 26. */
    public static Notification.Builder configure(Notification.Builder builder) {
        return builder.setOnlyAlertOnce(true);
    }

    public static Notification.Builder configureReminder(Notification.Builder builder) {
        return builder.setCategory(Notification.CATEGORY_REMINDER);
    }
}
