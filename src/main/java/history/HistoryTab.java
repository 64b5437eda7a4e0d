/*
 * Lays out a title and a seven-row reminder list, and on refresh shows the rows for whichever
 * profile was last assigned.
 */
package history;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Profile;
import app.reminders.ReminderView;

/** Page 3: the reminder settings of the selected profile. */
public final class HistoryTab extends RelativeLayout {
    public ActivityType activityType;
    public Profile profile;
    public final MainActivity activity;
    public final TextView titleView;
    public final ReminderView reminderView;

    public HistoryTab(int height, MainActivity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(UiUtils.backgroundColor);
        titleView = UiUtils.createTitle(R.string.tab_reminders_title, activity);
        addView(titleView);
        // The seven weekday rows share the page below the title.
        reminderView = new ReminderView(activity, (height - UiUtils.topBarHeight - UiUtils.margin) / 7);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, titleView.getId());
        addView(reminderView, params);
    }

    /** Shows the reminders of profile; with no profile selected the rows are hidden. */
    public void refresh() {
        reminderView.profile = profile;
        // INVISIBLE rather than GONE keeps the list's space in the layout, and the rows are
        // refreshed only when a profile exists.
        reminderView.setVisibility(profile == null ? INVISIBLE : VISIBLE);
        if (profile != null) reminderView.refresh();
    }
}
