/*
 * Builds a row with a minus button at the start, a plus button at the end and a number label
 * between them, and saves each change to preferences. Both buttons read the current number back
 * from the label, step it with wrap-around between 0 and maxValue, and pass the result to
 * setValue. setValue writes it under a test or workout key and then updates the label. resize
 * loads maxValue from the selected run profile and sizes the height and text of all three
 * children. Tapping the label hands this stepper to a DialogClickListener.
 */
package app.workout.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.main.MainActivity;

import app.model.ActivityType;
import app.run.config.PrefsStore;
import app.common.AppFont;
import app.common.UiUtils;

public final class NumberStepper
extends RelativeLayout {
    public final MainActivity activity;
    /**
     * Inclusive upper bound of the stepped value. Only resize sets it, so it stays 0 until then.
     */
    public int maxValue;
    public final TextView plusButton;
    public final LayoutParams plusParams;
    /**
     * Height in pixels given to all three children; resize replaces it.
     */
    public int rowHeight;
    public final TextView minusButton;
    public final LayoutParams minusParams;
    public final TextView valueLabel;
    public final LayoutParams valueParams;

    public NumberStepper(int rowHeight, MainActivity mainActivity) {
        super(mainActivity);
        this.activity = mainActivity;
        this.rowHeight = rowHeight;
        int width = UiUtils.screenWidth;
        // For a 1000 px screen: labelWidth is 540, margin is 25, and each button is 230 − 25 = 205
        // px wide.
        int labelWidth = (int)(width * 0.54);
        int margin = (int)(width * 0.025);
        this.plusButton = new TextView(this.activity);
        this.plusButton.setId(View.generateViewId());
        this.plusButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        this.plusButton.setTextColor(UiUtils.accentColor);
        this.plusButton.setText("+");
        AppFont appFont = AppFont.ROBOTO_LIGHT;
        this.plusButton.setTypeface(appFont.getTypeface(this.activity));
        this.plusParams = new LayoutParams((int)(width * 0.23) - margin, this.rowHeight);
        this.plusParams.addRule(ALIGN_PARENT_END);
        this.addView(this.plusButton, this.plusParams);
        this.plusButton.setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {
                NumberStepper stepper = NumberStepper.this;
                // The label is the only holder of the current value, so it must already contain an
                // integer written by setValue.
                int value = Integer.parseInt(stepper.valueLabel.getText().toString());
                // Wraps around to 0 past the maximum
                value = value < stepper.maxValue ? value + 1 : 0;
                stepper.setValue(value);
            }
        });
        this.minusButton = new TextView(this.activity);
        this.minusButton.setId(View.generateViewId());
        this.minusButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        this.minusButton.setTextColor(UiUtils.accentColor);
        this.minusButton.setText("\u2212");
        this.minusButton.setTypeface(appFont.getTypeface(this.activity));
        this.minusParams = new LayoutParams((int)(width * 0.23) - margin, this.rowHeight);
        this.minusParams.addRule(ALIGN_PARENT_START);
        this.addView(this.minusButton, this.minusParams);
        this.minusButton.setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {
                NumberStepper stepper = NumberStepper.this;
                int value = Integer.parseInt(stepper.valueLabel.getText().toString());
                // Wraps around to the maximum below 0
                value = value > 0 ? value - 1 : stepper.maxValue;
                stepper.setValue(value);
            }
        });
        this.valueLabel = new TextView(this.activity);
        this.valueLabel.setId(View.generateViewId());
        this.valueLabel.setGravity(Gravity.CENTER);
        this.valueLabel.setSingleLine();
        this.valueLabel.setTextColor(UiUtils.accentColor);
        this.valueLabel.setTypeface(appFont.getTypeface(this.activity));
        this.valueParams = new LayoutParams(labelWidth + margin * 2, this.rowHeight);
        // These two rules anchor the label between the buttons, so both buttons must already be
        // created and given ids.
        this.valueParams.addRule(END_OF, this.minusButton.getId());
        this.valueParams.addRule(START_OF, this.plusButton.getId());
        this.valueParams.setMargins(margin, 0, margin, 0);
        this.addView(this.valueLabel, this.valueParams);
        this.valueLabel.setOnClickListener(new DialogClickListener(this, 2));
    }

    /**
     * Needs to run before the buttons are used so that maxValue comes from the selected run
     * profile. Example: height 100 and planDaySize 120 give a glyph size of min(60, 50) = 50 px
     * and a value cap of min(120, 80) = 80 px. The value text is fitted to the digits of maxValue,
     * the longest number in range, within 0.53 of the screen width.
     */
    public final void resize(int height) {
        ActivityType activityType = ActivityType.RUN;
        MainActivity mainActivity = this.activity;
        this.maxValue = PrefsStore.loadSelectedProfile(mainActivity, activityType).maxValue;
        this.rowHeight = height;
        int glyphSize = (int)Math.min(UiUtils.planDaySize * 0.5, height * 0.5);
        int valueCap = (int)Math.min(UiUtils.planDaySize, this.rowHeight * 0.8);
        float valueTextSize = UiUtils.fitTextSize(String.valueOf(this.maxValue), valueCap, UiUtils.screenWidth * 0.53f, AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        // The heights are changed on the LayoutParams objects kept in fields, which are the ones
        // already attached to the children.
        this.plusParams.height = height;
        this.plusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, glyphSize);
        this.minusParams.height = height;
        this.minusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, glyphSize);
        this.valueParams.height = height;
        this.valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        this.invalidate();
    }

    /**
     * Writes to state_test_value while a test is started and to state_workout_value otherwise. The
     * label is updated after the write, so the buttons' next read matches the stored value.
     */
    public void setValue(int value) {
        MainActivity mainActivity = this.activity;
        if (PrefsStore.isTestStarted(mainActivity)) {
            PrefsStore.putInt(value, mainActivity, "state_test_value");
        } else {
            PrefsStore.putInt(value, mainActivity, "state_workout_value");
        }
        this.valueLabel.setText(String.valueOf(value));
    }

}
