/*
 * Builds the workout tab. Below the title, a NumberStepper and a hidden WorkoutTimerView share one
 * slot, followed by a done text wired to ButtonClickListener with code 2, a hint view, and a jump
 * sensitivity label and seek bar. Sizes are derived from layoutHeight and the screen width. The
 * stepper is published through a static MainActivity field. The seek bar writes the same
 * jumps_sensitivity preference as the test tab and reinitialises the running detector.
 */
package app.workout.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.common.AppFont;
import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;
import jumps.JumpCounterService;
import jumps.JumpDetector;

public final class WorkoutLayout extends RelativeLayout {
    public ActivityType sportType;
    public final TextView doneButton;
    public final TextView hintView;
    public final TextView titleView;
    public final TextView sensitivityLabel;
    public final RelativeLayout.LayoutParams doneParams;
    public final LayoutParams startParams;
    public final WorkoutTimerView startView;
    public final SeekBar sensitivitySeekBar;
    public final RelativeLayout.LayoutParams barParams;
    public boolean showBar = true;
    public final NumberStepper workoutBar;
    public final MainActivity mainActivity;
    public Profile profile;
    public final int barHeight;
    public final int barSize;
    public final int maxBarSize;
    public String label = "";

    public WorkoutLayout(final int layoutHeight, final MainActivity activity) 
    {
        super(activity);
        mainActivity = activity;
        setBackgroundColor(Color.TRANSPARENT);

        titleView = UiUtils.createTitle(R.string.lbl_workout, activity);
        addView(titleView);

        final int textSize = UiUtils.dp(34);
        int doneTextHeight = (int) (textSize * 1.2);
        int sensitivityLabelTextSize = UiUtils.dp(18);
        int sensitivityLabelHeight = (int) (sensitivityLabelTextSize * 1.2);
        int sensitivityBarHeight = (int) (50 * UiUtils.density);

        // barHeight is at least 40 dp and otherwise 8% of layoutHeight; e.g. layoutHeight 1800
        // gives max(120, 144) = 144 if dp(40) is 120.
        barHeight = (int) Math.max(UiUtils.dp(40), layoutHeight * 0.08);
        int available = layoutHeight - UiUtils.topBarHeight - doneTextHeight - barHeight - UiUtils.margin * 2;
        // barSize caps the stepper at 65% of screen width, at 45% of layoutHeight, and at the
        // height left after the top bar, done text, barHeight and two margins; e.g. with
        // screenWidth 1080, topBarHeight 150, margin 40 and a 122 px done text: available = 1800 -
        // 150 - 122 - 144 - 80 = 1304, so barSize = min(702, 810, 1304) = 702.
        barSize = (int) Math.min(Math.min(UiUtils.screenWidth * 0.65, layoutHeight * 0.45), available);
        // maxBarSize further deducts the sensitivity label and seek bar and uses 2.5 margins; in
        // the same example, with 64 px and 150 px, 1800 - 150 - 122 - 144 - 64 - 150 - 100 = 1070,
        // so it is also 702.
        maxBarSize = (int) Math.min(Math.min(UiUtils.screenWidth * 0.65, layoutHeight * 0.45), layoutHeight - UiUtils.topBarHeight - doneTextHeight - barHeight - sensitivityLabelHeight - sensitivityBarHeight - (int)(UiUtils.margin * 2.5));

        workoutBar = new NumberStepper(barSize, activity);
        MainActivity.workoutValueView = workoutBar;
        workoutBar.setId(View.generateViewId());
        barParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, barSize);
        barParams.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(workoutBar, barParams);

        startView = new WorkoutTimerView(activity, barSize, this);
        startView.setId(View.generateViewId());
        // Starts hidden; it sits in the same slot as the stepper, both below the title with height
        // barSize.
        startView.setVisibility(View.GONE);
        startParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, barSize);
        startParams.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(startView, startParams);

        doneButton = new TextView(activity);
        doneButton.setId(View.generateViewId());
        doneButton.setGravity(Gravity.CENTER);
        doneButton.setTextColor(UiUtils.accentColor);
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        doneButton.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        doneButton.setText(R.string.btn_done);
        doneButton.setOnClickListener(new ButtonClickListener(this, 2));
        doneParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        doneParams.addRule(RelativeLayout.BELOW, titleView.getId());
        // Anchored to the title with a barSize top margin instead of to the stepper, so its
        // position does not depend on which of the stepper and timer view is visible.
        doneParams.setMargins(0, barSize, 0, 0);
        addView(doneButton, doneParams);

        hintView = new TextView(activity);
        hintView.setId(View.generateViewId());
        hintView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        hintView.setGravity(Gravity.CENTER);
        hintView.setAlpha(0.68f);
        addView(hintView);

        sensitivityLabel = new TextView(activity);
        sensitivityLabel.setId(View.generateViewId());
        sensitivityLabel.setTextColor(UiUtils.accentColor);
        sensitivityLabel.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        sensitivityLabel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        sensitivityLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sensitivityLabelTextSize);
        sensitivityLabel.setText(R.string.tab_workout_jumps_sensivity);
        LayoutParams labelParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, sensitivityLabelHeight);
        labelParams.addRule(RelativeLayout.BELOW, doneButton.getId());
        // Leaves a gap of barHeight plus 1.5 margins under the done text, matching the barHeight
        // reserved in the size budgets.
        labelParams.setMargins(UiUtils.margin, (int)(barHeight + UiUtils.margin * 1.5), UiUtils.margin, 0);
        addView(sensitivityLabel, labelParams);

        sensitivitySeekBar = new SeekBar(activity);
        sensitivitySeekBar.setId(View.generateViewId());
        sensitivitySeekBar.setMax(100);
        {
            int color = ActivityType.JUMPS.color();
            sensitivitySeekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            sensitivitySeekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        sensitivitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
            {
                // Progress 0 is saved as 1, keeping the stored value in 1..100; fromUser is not
                // checked, so progress set from code also saves and reinitialises the detector.
                int sensitivity = progress == 0 ? 1 : progress;
                PrefsStore.putInt(sensitivity, mainActivity, "jumps_sensitivity");

                JumpDetector detector = JumpCounterService.detector;
                if (detector != null) 
                {
                    detector.init(sensitivity);
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        LayoutParams seekBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, sensitivityBarHeight);
        seekBarParams.addRule(RelativeLayout.BELOW, sensitivityLabel.getId());
        seekBarParams.setMargins((int)(UiUtils.margin * 1.5), UiUtils.margin / 2, (int)(UiUtils.margin * 1.5), UiUtils.margin);
        addView(sensitivitySeekBar, seekBarParams);
    }
}
