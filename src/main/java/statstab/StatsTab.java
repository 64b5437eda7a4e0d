/*
 * Builds a two-column figure table under the title and fills the value column from stored
 * histories on refresh. The label text is fixed at construction. refresh reads the test history,
 * the last test and the workout history of the assigned profile, and writes one value per line in
 * the same order as the labels.
 */
package statstab;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.common.AppFont;
import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;

/**
 * Page 1: the selected profile's figures, one per line, labels on the left and values on the
 * right: tests taken, best and last test, workouts done and their total run time.
 */
public final class StatsTab extends RelativeLayout {
    public final MainActivity activity;
    public final TextView titleView;
    public final TextView labelView;
    public final TextView valueView;
    public ActivityType activityType;
    public Profile profile;

    public StatsTab(MainActivity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(UiUtils.backgroundColor);
        titleView = UiUtils.createTitle(R.string.tab_stats_title, activity);
        addView(titleView);
        // Both columns span the full width below the title and overlap. Gravity puts the labels
        // left and the values right, and the same font, size and line spacing keep their lines
        // level, so the five value lines must stay in this label order.
        labelView = createColumn(Gravity.START);
        labelView.setText(activity.getString(R.string.stats_test_count) + "\n" + activity.getString(R.string.stats_best_test)
                + "\n" + activity.getString(R.string.stats_last_test) + "\n" + activity.getString(R.string.stats_workout_count)
                + "\n" + activity.getString(R.string.lbl_total_run));
        valueView = createColumn(Gravity.END);
        valueView.setTextColor(UiUtils.textColor);
    }

    private TextView createColumn(int gravity) {
        TextView view = new TextView(activity);
        view.setId(View.generateViewId());
        view.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        // Sizes are raw pixels: 0.8 times the app text size.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.textSize * 0.8f);
        view.setLineSpacing(UiUtils.spacing, 1);
        view.setGravity(gravity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, titleView.getId());
        params.setMargins(UiUtils.margin, UiUtils.margin, UiUtils.margin, 0);
        addView(view, params);
        return view;
    }

    /** Reads the figures of profile afresh; without a profile the values are left blank. */
    public final void refresh() {
        if (profile == null) {
            valueView.setText("");
            return;
        }
        ArrayList<Integer> tests = PrefsStore.getTestHistory(activity, profile);
        ArrayList<Integer> days = PrefsStore.getWorkoutHistory(activity, profile);
        int total = 0;
        // The total is the sum of the stored workout values; for example, 1200 and 1500 give 2700,
        // shown as 45:00.
        for (int day : days) total += day;
        // Collections.max throws on an empty list, hence 0 when there are no tests. The last test
        // comes from its own stored value, not from the last entry of the history.
        valueView.setText(tests.size() + "\n" + UiUtils.formatTime(tests.isEmpty() ? 0 : Collections.max(tests))
                + "\n" + UiUtils.formatTime(PrefsStore.getLastTest(activity, profile)) + "\n" + days.size()
                + "\n" + UiUtils.formatTime(total));
    }
}
