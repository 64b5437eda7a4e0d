/*
 * Holds the workout countdown text and, through setWorkoutActive, switches the shared
 * WorkoutLayout from its start view to rep-bar mode. Activation reads the day number, rep index
 * and recorded rep values from preferences, plus the planned reps for that day. It renders them as
 * coloured HTML in the layout's hint view and fits that text to the bar. setTime shows the
 * remaining time for a second count and stores the matching end time in targetTimeMillis.
 */
package app.workout.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.AppFont;
import app.common.UiUtils;
import app.run.config.PrefsStore;
import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

public final class WorkoutTimerView extends RelativeLayout {

	public final MainActivity activity;
	public final WorkoutLayout workoutScreen;
	public final TextView timeText;
	public final RelativeLayout.LayoutParams timeParams;
	/**
	 * Wall-clock end time in milliseconds, set by setTime.
	 */
	public long targetTimeMillis;

	public WorkoutTimerView(MainActivity mainActivity, int timerHeight, WorkoutLayout workoutLayout) {
		super(mainActivity);

		this.activity = mainActivity;
		this.workoutScreen = workoutLayout;

		timeText = new TextView(mainActivity);
		timeText.setId(View.generateViewId());
		timeText.setGravity(Gravity.CENTER);
		timeText.setSingleLine();
		timeText.setTextColor(UiUtils.textColor);
		timeText.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
		this.timeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, timerHeight);
		timeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(timeText, timeParams);

        new Handler(Looper.getMainLooper());
    }

	public void setWorkoutActive(boolean active) {
		// Both activating and deactivating reset the display to 00:00.
		timeText.setText("00:00");

		if (active) {

            // showBar is set first, because the colour of the current rep below depends on it.
            workoutScreen.showBar = true;
            WorkoutTimerView startView = workoutScreen.startView;
            startView.setWorkoutActive(false);
            startView.setVisibility(View.GONE);

            workoutScreen.titleView.setText(R.string.lbl_workout);
            workoutScreen.doneButton.setText(R.string.btn_done);

            NumberStepper workoutBar = workoutScreen.workoutBar;
            workoutBar.setVisibility(View.VISIBLE);

			MainActivity mainActivity = workoutScreen.mainActivity;

			PrefsStore.getInt2(0, mainActivity, "state_workout_rep_num");

            // The bar starts at zero for the current rep.
            workoutBar.setValue(0);

			WorkoutLayout ownerRef = workoutScreen;
			int dayNumber = PrefsStore.getInt2(0, mainActivity, "state_workout_day");
			int repNumber = PrefsStore.getInt2(0, mainActivity, "state_workout_rep_num");
			String value = PrefsStore.getWorkoutDayWork(mainActivity, ownerRef.profile, dayNumber);
			String key = PrefsStore.getString2(mainActivity, "state_workout_actual_work", "");
			// Recorded values and the day's plan are both space-separated, and index i in one
			// matches index i in the other.
			String[] actualParts = key.split(" ");
			String[] plannedParts = value.split(" ");
			String html = "";

			for (int i = 0; i < plannedParts.length; i++) {
				String token = plannedParts[i];

				// Blank tokens from repeated spaces are skipped.
				if (!"".equals(token.trim())) {
					int parsedValue = Integer.parseInt(token);

					// Example with plan "10 12 15", recorded "9" and repNumber 1: rep 0 shows the
					// recorded 9 in the label colour. Rep 1 shows the planned 12 in the label
					// colour because showBar is true, and rep 2 shows 15 in white.
					if (i < repNumber) {
						int actual = Integer.parseInt(actualParts[i]);
						// label is an opening font tag, closed here by "</font>".
						html = html + ownerRef.label + actual + "</font>";

					} else if (i == repNumber) {
						String color = ownerRef.showBar ? ownerRef.label : "<font color='#FFFFFF'>";
						html = html + color + parsedValue + "</font>";

					} else {
						html = html + "<font color='#FFFFFF'>" + plannedParts[i] + "</font>";
					}

					// Two non-breaking spaces separate reps, with none after the last.
					if (i != plannedParts.length - 1) {
						html = html + "&nbsp;&nbsp;";
					}
				}
			}

			TextView hintView = ownerRef.hintView;

			// Formatted status HTML
			hintView.setText(Html.fromHtml(html));

			String hintText;

			// The maxValue fallback is used only when splitting yields no tokens.
			if (plannedParts.length > 0) {
				hintText = plannedParts[0];
			} else {
				hintText = String.valueOf(ownerRef.profile.maxValue);
			}

			// The size is fitted for five copies of the first planned value, spaced like the reps,
			// within the bar height and 80% of the screen width.
			hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					UiUtils.fitTextSize(hintText + "  " + hintText + "  " + hintText + "  " + hintText + "  " + hintText, ownerRef.barHeight, UiUtils.screenWidth * 0.8F, AppFont.ROBOTO_LIGHT.getTypeface(mainActivity)));
			return;
		}
	}

	public void setTime(int totalSeconds) {
		// The long cast keeps large second counts from overflowing when multiplied by 1000.
		targetTimeMillis = System.currentTimeMillis() + ((long) totalSeconds) * 1000L;
		long currentTime = System.currentTimeMillis();
		long targetTime = targetTimeMillis;
		// Rounds to the nearest second and clamps to 0 when the target is not in the future; 90
		// gives 90 seconds for formatTime.
		int remainingSeconds = (targetTime <= currentTime) ? 0 : Math.round((targetTime - currentTime) / 1000.0F);
		timeText.setText(UiUtils.formatTime(remainingSeconds));
	}
}
