/*
 * Builds the test tab: a title, a text view, a NumberStepper sized to the available height, a done
 * text that forwards clicks to DoneClickListener with code 1, and a jump sensitivity label and
 * seek bar. Each view is chained below the previous one by generated id, so each id is set before
 * the next view's rules reference it. Moving the seek bar stores the sensitivity in preferences
 * and, when the jump service has a detector, reinitialises it at once.
 */
package app.workout.ui;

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
import app.control.DoneClickListener;
import app.model.ActivityType;
import app.run.config.PrefsStore;
import jumps.JumpCounterService;
import jumps.JumpDetector;

public final class TestWorkoutLayout extends RelativeLayout {
    public ActivityType sportType;
    public final TextView titleView;
    public final int barHeight;
    public final int barMaxHeight;
    public final NumberStepper testBar;
    public final TextView sensitivityTitleView;
    public final LayoutParams testParams;
    public final SeekBar sensitivitySeekBar;
    public final TextView sensitivityLabel;
    public final MainActivity activity;

    public TestWorkoutLayout(final int layoutHeight, final MainActivity activity)
    {
        super(activity);
        this.activity = activity;

        titleView = UiUtils.createTitle(R.string.tab_workout_test_title, activity);
        addView(titleView);

        // Height budgets in pixels: the title takes 2.5 text heights, the done text 1.2 times its
        // 34 dp size and the sensitivity label 1.2 times its 18 dp size.
        int titleHeight = (int) (UiUtils.textSize * 2.5);
        int barSize = UiUtils.dp(34);
        int doneTextHeight = (int) (barSize * 1.2);
        int labelHeight = UiUtils.dp(18);
        int sensitivitySeekBarTextHeight = (int) (labelHeight * 1.2);
        int sensitivitySeekBarHeight = (int) (50 * UiUtils.density);

        // barHeight is the smallest of 65% of screen width, 45% of layoutHeight and what is left
        // after the top bar, title, done text and 3.5 margins; e.g. with screenWidth 1080,
        // layoutHeight 1800, topBarHeight 150, textSize 40, margin 40 and dp(34) = 102: min(702,
        // 810, 1800 - 150 - 100 - 122 - 140 = 1288) = 702.
        barHeight = (int) Math.min(Math.min(UiUtils.screenWidth * 0.65, layoutHeight * 0.45), layoutHeight - UiUtils.topBarHeight - titleHeight - doneTextHeight - (int) (UiUtils.margin *3.5));
        // barMaxHeight also deducts the sensitivity label and seek bar, uses three margins instead
        // of 3.5, and never exceeds barHeight; in the example above, with a 64 px label and a 150
        // px bar, 1800 - 150 - 100 - 122 - 64 - 150 - 120 = 1094, so it stays 702.
        barMaxHeight = Math.min(barHeight, layoutHeight - UiUtils.topBarHeight - titleHeight - doneTextHeight - sensitivitySeekBarTextHeight - sensitivitySeekBarHeight - UiUtils.margin * 3);

        sensitivityTitleView = new TextView(activity);
        sensitivityTitleView.setId(View.generateViewId());
        sensitivityTitleView.setTextColor(UiUtils.accentColor);
        sensitivityTitleView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        sensitivityTitleView.setGravity(Gravity.CENTER);
        sensitivityTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.textSize);
        LayoutParams testTitleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        testTitleParams.addRule(RelativeLayout.BELOW, titleView.getId());
        testTitleParams.setMargins(UiUtils.margin, UiUtils.margin / 2, UiUtils.margin, 0);
        addView(sensitivityTitleView, testTitleParams);

        testBar = new NumberStepper(barHeight, activity);
        testBar.setId(View.generateViewId());
        testParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        testParams.addRule(RelativeLayout.BELOW, sensitivityTitleView .getId());
        testParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(testBar, testParams);
        // Publishes the stepper through a static MainActivity field; constructing another
        // TestWorkoutLayout replaces the reference.
        MainActivity.testValueView = testBar;

        TextView doneTextView = new TextView(activity);
        doneTextView.setId(View.generateViewId());
        doneTextView.setGravity(Gravity.CENTER);
        doneTextView.setTextColor(UiUtils.accentColor);
        doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, barSize);
        doneTextView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        doneTextView.setText(R.string.btn_done);
        doneTextView.setOnClickListener(new DoneClickListener(1, activity));
        LayoutParams doneTextParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        doneTextParams.addRule(RelativeLayout.BELOW, testBar.getId());
        doneTextParams.topMargin = UiUtils.margin / 2;
        addView(doneTextView, doneTextParams);

        sensitivityLabel = new TextView(activity);
        sensitivityLabel.setId(View.generateViewId());
        sensitivityLabel.setTextColor(UiUtils.accentColor);
        sensitivityLabel.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        sensitivityLabel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        sensitivityLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelHeight);
        sensitivityLabel.setText(R.string.tab_workout_jumps_sensivity);
        LayoutParams labelParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, sensitivitySeekBarTextHeight);
        labelParams.addRule(RelativeLayout.BELOW, doneTextView.getId());
        labelParams.setMargins(UiUtils.margin, UiUtils.margin, UiUtils.margin, 0);
        addView(sensitivityLabel, labelParams);

        sensitivitySeekBar = new SeekBar(activity);
        sensitivitySeekBar.setId(View.generateViewId());
        sensitivitySeekBar.setMax(100);
        {
            int color = ActivityType.JUMPS.color();
            // SRC_IN tints both the track and the thumb with the jumps colour while keeping their
            // shapes.
            sensitivitySeekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            sensitivitySeekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        sensitivitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override 
            public void onProgressChanged(SeekBar seekBar, int i, boolean b)
            {
                // Progress 0 is stored as 1, so the saved value is always in 1..100; fromUser is
                // not checked, so progress set from code also writes the preference and
                // reinitialises the detector.
                int sensitivity = i == 0 ? 1 : i;
                PrefsStore.putInt(sensitivity, activity, "jumps_sensitivity");
                // When the service's static detector is null, only the stored preference changes.
                JumpDetector detector = JumpCounterService.detector;
                if (detector != null) {
                    detector.init(sensitivity);
                }
            }

            @Override 
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override 
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        LayoutParams seekBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, sensitivitySeekBarHeight);
        seekBarParams.addRule(RelativeLayout.BELOW, sensitivityLabel.getId());
        seekBarParams.setMargins((int) (UiUtils.margin * 1.5), UiUtils.margin / 2, (int) (UiUtils.margin * 1.5), UiUtils.margin);
        addView(sensitivitySeekBar, seekBarParams);
    }
}
