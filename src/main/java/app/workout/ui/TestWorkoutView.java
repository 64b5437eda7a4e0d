/*
 * Lays out the test screen as a vertical stack of title, time text, a large TimeDisplayView and an
 * action button, each placed BELOW the previous one by generated id. The constructor sizes the
 * timer display from the screen height so that everything fits under the top bar. It also
 * registers the display in MainActivity.testTimerView for other code to update. running tracks
 * whether a test is in progress and is flipped by ButtonClickListener when the action button is
 * tapped.
 */
package app.workout.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.AppFont;
import app.common.UiUtils;
import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

public final class TestWorkoutView extends RelativeLayout {

	public final MainActivity activity;
	public final TextView titleText;
	public final TextView timeText;
	public final TimeDisplayView timeDisplay;
	public final TextView actionButton;
	/**
	 * False until the action button starts a test; ButtonClickListener sets and clears it.
	 */
	public boolean running;

	public TestWorkoutView(int screenHeight, MainActivity mainActivity) {
		super(mainActivity);
        this.running = false;

        this.activity = mainActivity;

        titleText = UiUtils.createTitle(R.string.tab_workout_test_title, mainActivity);
        addView(titleText);

        int timeTextSize = (int) UiUtils.textSize;
        int buttonTextSize = UiUtils.dp(34);
        int spacing = UiUtils.spacing;

        int buttonHeight = (int) (buttonTextSize * 1.2);
        int margins = (int) (spacing * 3.5);

        // Height left for the timer after the top bar, about 2.5 text lines for title and time,
        // the button, and 3.5 spacings.
        int timerMaxHeight = screenHeight - UiUtils.topBarHeight - (int) (timeTextSize * 2.5) - buttonHeight - margins;

        double screenBasedHeight = screenHeight * 0.45;
        int timeTextHeight = timeTextSize;

        // The smallest of 65% of screen width, 45% of screen height and the space left. For
        // example, width 1000, height 1600 and 1160 px left give min(650, 720, 1160) = 650.
        int timerHeight = (int) Math.min(Math.min(UiUtils.screenWidth * 0.65, screenBasedHeight), timerMaxHeight);

        timeText = new TextView(mainActivity);
        timeText.setId(View.generateViewId());
        timeText.setTextColor(UiUtils.textColor);
        timeText.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        timeText.setGravity(Gravity.CENTER);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextHeight);

        RelativeLayout.LayoutParams timeTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeTextParams.addRule(RelativeLayout.BELOW, titleText.getId());
        timeTextParams.setMargins(spacing, spacing / 2, spacing, 0);
        addView(timeText, timeTextParams);

        timeDisplay = new TimeDisplayView(timerHeight, mainActivity);
        timeDisplay.setId(View.generateViewId());
        RelativeLayout.LayoutParams displayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, timerHeight);
        displayParams.addRule(RelativeLayout.BELOW, timeText.getId());
        displayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(timeDisplay, displayParams);

        // This is a static hook: the display of the most recently constructed test view is the one
        // MainActivity refers to.
        MainActivity.testTimerView = timeDisplay;

        actionButton = new TextView(mainActivity);
        actionButton.setId(View.generateViewId());
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextColor(UiUtils.textColor);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        actionButton.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        // Action 3 falls into ButtonClickListener's default branch, which starts or finishes the
        // test.
        actionButton.setOnClickListener(new ButtonClickListener(this, 3));

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.BELOW, timeDisplay.getId());
        buttonParams.topMargin = spacing / 2;
        addView(actionButton, buttonParams);
    }
}
