/*
 * Builds the workout-complete dialog: a title in the run colour, the formatted level value and a
 * total label, followed either by a share button or, in repeatable mode, by a vertical row with
 * repeat and continue buttons. Cancelling the dialog starts the service through
 * WorkoutCompleteCancelListener. The repeat button's ActionClickListener, with action 0, casts its
 * layout back to WorkoutCompleteLayout and cancels the dialog through the dialog field before
 * rolling back the day.
 */
package app.workout.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import app.common.AppFont;
import app.common.BaseDialog;
import app.common.UiUtils;
import app.model.ActivityType;

public final class WorkoutCompleteDialog extends BaseDialog 
{
    public final ActivityType sportType;
    public final boolean isRepeatable;
    public final MainActivity activity;

    public WorkoutCompleteDialog(MainActivity activity, int level, boolean isRepeatable)
    {
        super(activity);
        this.activity = activity;
        int variant = PowerApp.appType;
        // sportType and isRepeatable must be set before setContentView, because the inner layout
        // reads both while it is built; the title colouring calls sportType.color().
        sportType = ActivityType.RUN;
        this.isRepeatable = isRepeatable;
        setContentView(new WorkoutCompleteLayout(activity, level));
        // A repeatable dialog cannot be dismissed with back or an outside tap, so the user must
        // pick repeat or continue; explicit cancel() calls still reach the cancel listener.
        setCancelable(!isRepeatable);
        setOnCancelListener(new WorkoutCompleteCancelListener(this));
    }

    public final class WorkoutCompleteLayout extends RelativeLayout 
    {
        public final WorkoutCompleteDialog dialog = WorkoutCompleteDialog.this;

        public WorkoutCompleteLayout(final MainActivity activity, int level) 
        {
            super(activity);
            setBackground(UiUtils.backgroundDrawable());

            // Only the non-repeatable variant dismisses on a tap anywhere, through the home
            // ActionClickListener with code 3.
            if (!isRepeatable)
            {
                app.home.ActionClickListener dismissListener = new app.home.ActionClickListener(this, 3);
                setOnClickListener(dismissListener);
            }

            TextView titleView = UiUtils.createDialogTitle(R.string.dialog_workout_complete_title, activity);
            titleView.setTextColor(sportType.color());
            addView(titleView);

            String levelText = UiUtils.formatTime(level);
            float valueTextSize = UiUtils.dp(26);
            // headerSize fits levelText into 62% of screen width starting from 26 dp and is
            // applied to the total label below; levelSize fits the same text into 55% starting
            // from 125 dp.
            float headerSize = UiUtils.fitTextSize(levelText, valueTextSize, UiUtils.screenWidth * 0.62f, AppFont.ROBOTO_REGULAR.getTypeface(activity));
            float levelSize = UiUtils.fitTextSize(levelText, UiUtils.dp(125), UiUtils.screenWidth * 0.55f, AppFont.ROBOTO_LIGHT.getTypeface(activity));

            TextView levelView = new TextView(activity);
            levelView.setId(View.generateViewId());
            levelView.setTextColor(UiUtils.textColor);
            levelView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
            levelView.setGravity(Gravity.CENTER);
            levelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, levelSize);
            levelView.setText(levelText);
            // The level row is 1.5 times its text size tall, e.g. 300 px text gives a 450 px row.
            RelativeLayout.LayoutParams levelParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(levelSize * 1.5));
            levelParams.addRule(RelativeLayout.BELOW, titleView.getId());
            addView(levelView, levelParams);

            TextView totalView = new TextView(activity);
            totalView.setId(View.generateViewId());
            totalView.setTextColor(UiUtils.textColor);
            totalView.setTypeface(AppFont.ROBOTO_REGULAR.getTypeface(activity));
            totalView.setGravity(Gravity.CENTER);
            totalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
            totalView.setText(R.string.lbl_total_run);
            RelativeLayout.LayoutParams totalParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            totalParams.addRule(RelativeLayout.BELOW, levelView.getId());
            // The bottom margin is 0.75 margins in repeatable mode and a full margin otherwise,
            // e.g. 30 px versus 40 px with a 40 px margin.
            totalParams.setMargins(UiUtils.margin, 0, UiUtils.margin, (int)(isRepeatable ? UiUtils.margin * 0.75 : UiUtils.margin));
            addView(totalView, totalParams);

            View shareButton = UiUtils.createShareButton(totalView.getId(), activity);
            WorkoutShareClickListener shareClickListener = new WorkoutShareClickListener(this, level, activity);
            shareButton.setOnClickListener(shareClickListener);
            if (!isRepeatable) addView(shareButton);

            // Non-repeatable mode stops here, with the share button and no action buttons.
            if (!isRepeatable)
            {
                return;
            }

            float buttonTextSize = UiUtils.fitButtonTextSize(activity, new int[] {R.string.btn_repeat, R.string.btn_continue}, UiUtils.screenWidth * 0.6f);
            LinearLayout buttonLayout = UiUtils.createButtonRow(totalView.getId(), activity);
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            // Relies on createButtonRow having attached RelativeLayout.LayoutParams; the bottom
            // margin is changed before addView so it applies when the row is added.
            RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams)buttonLayout.getLayoutParams();
            buttonLayoutParams.bottomMargin = UiUtils.margin / 2;
            addView(buttonLayout);

            View repeatButton = UiUtils.createButton(activity, R.string.btn_repeat, buttonTextSize);
            buttonLayout.addView(repeatButton);
            repeatButton.setOnClickListener(new ActionClickListener(this, activity, 0));

            View continueButton = UiUtils.createButton(activity, R.string.btn_continue, buttonTextSize);
            continueButton.setOnClickListener(new app.billing.ActionClickListener(this, 4));
            buttonLayout.addView(continueButton);
        }
    }
}
