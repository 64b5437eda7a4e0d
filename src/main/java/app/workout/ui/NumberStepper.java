package app.workout.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import app.model.ActivityType;
import app.run.config.PrefsStore;
import app.common.AppFont;
import app.common.UiUtils;

/**
 * A row of three views: minus at the start edge, the value label between, plus at the end edge.
 * Every change made through setValue is stored in preferences.
 */
public final class NumberStepper
extends RelativeLayout {
    public final MainActivity activity;
    public int maxValue;
    public final TextView plusButton;
    public final LayoutParams plusParams;
    public int rowHeight;
    public final TextView minusButton;
    public final LayoutParams minusParams;
    public final TextView valueLabel;
    public final LayoutParams valueParams;

    public NumberStepper(int n, MainActivity mainActivity) {
        super(mainActivity);
        this.activity = mainActivity;
        this.rowHeight = n;
        n = UiUtils.screenWidth;
        // The label takes 54% of the screen width plus two side margins, and each button takes 23%
        // minus one margin. Example: width 1000 gives buttons of 205 and a label of 590, which sum
        // to exactly 1000.
        int n2 = (int)((double)n * 0.54);
        int n3 = (int)((double)n * 0.025);
        this.plusButton = new TextView(this.activity);
        this.plusButton.setId(View.generateViewId());
        // START | CENTER_VERTICAL puts the "+" on the side of its box facing the label.
        this.plusButton.setGravity(8388627);
        int n4 = UiUtils.accentColor;
        this.plusButton.setTextColor(n4);
        this.plusButton.setText("+");
        AppFont appFont = AppFont.ROBOTO_LIGHT;
        this.plusButton.setTypeface(appFont.getTypeface(this.activity));
        this.plusParams = new LayoutParams((int)((double)n * 0.23) - n3, this.rowHeight);
        this.plusParams.addRule(21);
        this.addView(this.plusButton, this.plusParams);
        this.plusButton.setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {
                NumberStepper stepper = NumberStepper.this;
                // The current value is read back from the label text, so setValue must have filled
                // the label before the first tap.
                int n = Integer.parseInt(stepper.valueLabel.getText().toString());
                // Wraps around to 0 past the maximum
                n = n < stepper.maxValue ? n + 1 : 0;
                stepper.setValue(n);
            }
        });
        this.minusButton = new TextView(this.activity);
        this.minusButton.setId(View.generateViewId());
        // END | CENTER_VERTICAL puts the minus sign on the side of its box facing the label.
        this.minusButton.setGravity(8388629);
        this.minusButton.setTextColor(n4);
        this.minusButton.setText("\u2212");
        this.minusButton.setTypeface(appFont.getTypeface(this.activity));
        this.minusParams = new LayoutParams((int)((double)n * 0.23) - n3, this.rowHeight);
        this.minusParams.addRule(20);
        this.addView(this.minusButton, this.minusParams);
        this.minusButton.setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {
                NumberStepper stepper = NumberStepper.this;
                int n = Integer.parseInt(stepper.valueLabel.getText().toString());
                // Wraps around to the maximum below 0
                n = n > 0 ? n - 1 : stepper.maxValue;
                stepper.setValue(n);
            }
        });
        this.valueLabel = new TextView(this.activity);
        this.valueLabel.setId(View.generateViewId());
        this.valueLabel.setGravity(17);
        this.valueLabel.setSingleLine();
        this.valueLabel.setTextColor(n4);
        this.valueLabel.setTypeface(appFont.getTypeface(this.activity));
        this.valueParams = new LayoutParams(n2 + n3 * 2, this.rowHeight);
        // END_OF the minus button and START_OF the plus button. Both ids must already be set, so
        // the buttons are built first.
        this.valueParams.addRule(17, this.minusButton.getId());
        this.valueParams.addRule(16, this.plusButton.getId());
        this.valueParams.setMargins(n3, 0, n3, 0);
        this.addView(this.valueLabel, this.valueParams);
        this.valueLabel.setOnClickListener(new DialogClickListener(this, 2));
    }

    /**
     * maxValue is loaded from the selected RUN profile only here. Until this runs it stays 0.
     */
    public final void resize(int n) {
        int n4 = PowerApp.appType;
        ActivityType activityType = ActivityType.RUN;
        MainActivity mainActivity = this.activity;
        this.maxValue = PrefsStore.loadSelectedProfile(mainActivity, activityType).maxValue;
        this.rowHeight = n;
        // Button glyphs are capped at half the row height, and the value at 80% of it. Example:
        // row 100 with maxTextSize 200 gives glyphs of 50 and a value cap of 80.
        int n3 = (int)Math.min(UiUtils.planDaySize * 0.5, (double)n * 0.5);
        int n2 = (int)Math.min(UiUtils.planDaySize, (double)this.rowHeight * 0.8);
        // The size is fitted to the string of maxValue, the widest value in range, so every
        // smaller value fits too.
        float f = UiUtils.fitTextSize(String.valueOf(this.maxValue), n2, UiUtils.screenWidth * 0.53f, AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        this.plusParams.height = n;
        float f2 = n3;
        this.plusButton.setTextSize(0, f2);
        this.minusParams.height = n;
        this.minusButton.setTextSize(0, f2);
        this.valueParams.height = n;
        this.valueLabel.setTextSize(0, f);
        this.invalidate();
    }

    /**
     * Stores under the test key while a test is started, otherwise under the workout key. No range
     * check is made here.
     */
    public void setValue(int n) {
        MainActivity mainActivity = this.activity;
        if (PrefsStore.isTestStarted(mainActivity)) {
            PrefsStore.putInt(n, mainActivity, "state_test_value");
        } else {
            PrefsStore.putInt(n, mainActivity, "state_workout_value");
        }
        this.valueLabel.setText(String.valueOf(n));
    }

}
