/*
 * Shows a single centred time string whose font size is fitted once, in the constructor, so that
 * "59:59" fits within the available height and 53% of the screen width. setTime then only changes
 * the text, formatting a second count through UiUtils.formatTime.
 */
package app.workout.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.AppFont;
import app.common.UiUtils;
import com.belritor.run.main.MainActivity;

public final class TimeDisplayView extends RelativeLayout {
	public final TextView timeText;

	public TimeDisplayView(int height, MainActivity mainActivity) {
		super(mainActivity);

		// Fitting height is 80% of the view height, capped at UiUtils.planDaySize; height 500
		// gives 400 unless the cap is lower.
		int timerHeight = (int) Math.min(UiUtils.planDaySize, height * 0.8);
		// Fitting the size to "59:59" once keeps it fixed as the displayed time changes.
		float calculatedTextSize = UiUtils.fitTextSize("59:59", timerHeight, UiUtils.screenWidth * 0.53F, AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
		this.timeText = new TextView(mainActivity);
		this.timeText.setId(View.generateViewId());
		this.timeText.setGravity(Gravity.CENTER);
		this.timeText.setSingleLine();
		this.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculatedTextSize);
		this.timeText.setTextColor(UiUtils.textColor);
		this.timeText.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
		// The text view takes the full given height rather than the reduced fitting height, so the
		// text sits centred with spare room around it.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(this.timeText, layoutParams);
	}

	public void setTime(int seconds) {
		String result = UiUtils.formatTime(seconds);
		timeText.setText(result);
	}
}
