/*
 * Lays out the start-workout tab: a title, a message and a centred start button whose clicks go to
 * ClickHandler with code 1. The message text size is found by measuring the text and stepping the
 * size down until it fits the height left in layoutHeight.
 */
package app.workout.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.common.AppFont;
import app.common.UiUtils;
import app.home.ClickHandler;

public final class StartWorkoutLayout extends RelativeLayout
{
    public final TextView titleView;

    public StartWorkoutLayout(final int layoutHeight, final MainActivity activity)
    {
        super(activity);
        titleView = UiUtils.createTitle(R.string.tab_workout_start_title, activity);
        addView(titleView);
        float textSize = UiUtils.textSize;
        float buttonTextSize;
        // The height budget is layoutHeight minus the top bar, the button and four and a half
        // margins, truncated to int; e.g. 1500 - 150 - 120 - 180 = 1050 px with a 40 px margin.
        String message = activity.getString(R.string.tab_workout_start_message);
        // shrink the message text until it fits the space left above the button
        for(int key = (int) (layoutHeight - UiUtils.topBarHeight - UiUtils.buttonHeight - UiUtils.margin * 4.5); UiUtils.measureTextHeight(activity, message, textSize, UiUtils.screenWidth - UiUtils.margin * 2, AppFont.ROBOTO_LIGHT.getTypeface(activity)) > key; textSize = buttonTextSize - 1.0F)
        {
            // buttonTextSize only carries the current size to the update step, which subtracts one
            // pixel; e.g. if 40 px text measures 1100 px against a 1050 px budget, 39 is tried
            // next, and so on until it fits.
            buttonTextSize = textSize;
        }
        TextView textView = new TextView(activity);
        textView.setId(View.generateViewId());
        textView.setTextColor(UiUtils.accentColor);
        textView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(R.string.tab_workout_start_message);
        RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        txtParams.addRule(RelativeLayout.BELOW, titleView.getId());
        txtParams.setMargins(UiUtils.margin, UiUtils.margin, UiUtils.margin, (int)(UiUtils.margin * 1.5));
        addView(textView, txtParams);
        // The button is 40% of the screen width, and its label size is fitted to that same width.
        int buttonWidth = (int) (UiUtils.screenWidth * 0.4);
        View button = UiUtils.createButton(activity, R.string.tab_workout_start_button, UiUtils.fitButtonTextSize(activity, new int[]{R.string.tab_workout_start_button}, buttonWidth));
        button.setOnClickListener(new ClickHandler(activity, 1));
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(buttonWidth, UiUtils.buttonHeight);
        btnParams.addRule(RelativeLayout.BELOW, textView.getId());
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(button, btnParams);
    }
}
