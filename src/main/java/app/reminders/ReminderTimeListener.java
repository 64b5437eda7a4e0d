/*
 * A time picker listener that writes the chosen time for its row's weekday, redraws the row and
 * re-arms the profile's alarm.
 */
package app.reminders;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

import app.model.ActivityType;
import app.run.config.PrefsStore;

/** Saves the time picked for a weekday's reminder and, when that reminder is on, reschedules. */
public final class ReminderTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final ReminderView.ReminderItem item;

    public ReminderTimeListener(ReminderView.ReminderItem item) {
        this.item = item;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hour, int minute) {
        ReminderView reminders = item.reminders;
        PrefsStore.saveReminderTime(reminders.activity, item.reminderType, reminders.profile,
                String.format(Locale.US, "%02d:%02d", hour, minute));
        item.refresh();
        // The scheduler never uses a disabled day, so its new time needs no reschedule; the type
        // is always RUN.
        if (item.isEnabled()) ReminderScheduler.scheduleReminders(reminders.activity, ActivityType.RUN, reminders.profile);
    }
}
