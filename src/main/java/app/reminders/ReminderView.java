/*
 * A vertical list of seven ReminderItem rows, one per ReminderScheduler day in enum order, all
 * reading the parent's shared profile field. refresh copies each day's stored on/off state and
 * time into its row. A user toggle writes the new state and reschedules the profile's alarm, then
 * may ask for notification or exact-alarm access. profile must be set before refresh or any
 * toggle, since every read and write is keyed by it.
 */
package app.reminders;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import java.text.DateFormatSymbols;

import app.billing.OptionClickListener;
import app.common.AppFont;
import app.common.UiUtils;
import app.home.DialogHelper;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;
import app.workout.ui.ConfirmActionListener;
import app.workout.ui.DialogClickListener;

/** The reminder settings of one profile: a row a weekday, each with its time and an on/off switch. */
public final class ReminderView extends LinearLayout {
    public final MainActivity activity;
    public Profile profile;

    public ReminderView(MainActivity activity, int rowHeight) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // Rows start unchecked and blank; nothing is read from preferences until refresh.
        for (ReminderScheduler day : ReminderScheduler.values())
            addView(new ReminderItem(this, day), new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
    }

    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) ((ReminderItem) getChildAt(i)).refresh();
    }

    public static final class ReminderItem extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {
        public final ReminderView reminders;
        public final ReminderScheduler reminderType;
        public final TextView timeView;
        public final Switch toggle;

        ReminderItem(ReminderView reminders, ReminderScheduler reminderType) {
            super(reminders.activity);
            this.reminders = reminders;
            this.reminderType = reminderType;
            MainActivity activity = reminders.activity;
            // Each row places the day name at the start, the switch at the end and the time just
            // before the switch.
            setPadding(UiUtils.margin, 0, UiUtils.margin, 0);

            TextView dayView = new TextView(activity);
            // Calendar numbers the days from SUNDAY = 1; the enum starts at MONDAY.
            dayView.setText(DateFormatSymbols.getInstance().getWeekdays()[(reminderType.ordinal() + 1) % 7 + 1]);
            dayView.setTextColor(UiUtils.textColor);
            dayView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.textSize * 0.8f);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_VERTICAL);
            params.addRule(ALIGN_PARENT_START);
            addView(dayView, params);

            toggle = new Switch(activity);
            // The generated id lets timeView be placed START_OF the switch.
            toggle.setId(View.generateViewId());
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_VERTICAL);
            params.addRule(ALIGN_PARENT_END);
            addView(toggle, params);
            // The listener is attached before any refresh, so refresh's setChecked calls also
            // reach onCheckedChanged, where the guard drops them.
            toggle.setOnCheckedChangeListener(this);

            timeView = new TextView(activity);
            timeView.setTextColor(UiUtils.accentColor);
            timeView.setTypeface(AppFont.ROBOTO_REGULAR.getTypeface(activity));
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.textSize * 0.8f);
            timeView.setGravity(Gravity.CENTER);
            timeView.setPadding(UiUtils.margin, 0, UiUtils.margin, 0);
            // Full row height makes the whole height beside the switch respond to taps.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(START_OF, toggle.getId());
            addView(timeView, params);
            timeView.setOnClickListener(new DialogClickListener(this, 3));
        }

        /** Whether this day's reminder is on. */
        @Override
        public boolean isEnabled() {
            // Overrides View.isEnabled to answer with the switch's state; toggle is still null
            // while the superclass constructor runs, and the check returns false then.
            return toggle != null && toggle.isChecked();
        }

        public void refresh() {
            MainActivity activity = reminders.activity;
            toggle.setChecked(PrefsStore.isReminderEnabled(activity, reminderType, reminders.profile));
            // Shows the stored "HH:MM" string as it is.
            timeView.setText(PrefsStore.getReminderTime(activity, reminderType, reminders.profile));
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean on) {
            MainActivity activity = reminders.activity;
            Profile profile = reminders.profile;
            // refresh() sets the stored state; only a change by the user goes on.
            if (on == PrefsStore.isReminderEnabled(activity, reminderType, profile)) return;
            // The state is saved before scheduling because scheduleReminders reads the enabled
            // flags back from preferences. Turning a day off re-arms the alarm for the next
            // remaining day, or leaves no alarm at all.
            PrefsStore.saveReminderEnabled(activity, reminderType, profile, on);
            ReminderScheduler.scheduleReminders(activity, ActivityType.RUN, profile);
            // At most one prompt is shown: notification access is asked first, and exact-alarm
            // access only when notifications are already allowed.
            if (on && !UiUtils.hasNotificationAccess(activity))
                DialogHelper.show(activity, -1, R.string.dialog_reminder_notifications, R.string.btn_settings,
                        R.string.btn_cancel, new OptionClickListener(activity, 4));
            else if (on && !UiUtils.canScheduleAlarms(activity))
                DialogHelper.show(activity, -1, R.string.dialog_reminder_alarms, R.string.btn_settings,
                        R.string.btn_cancel, new ConfirmActionListener(activity, 1));
        }
    }
}
