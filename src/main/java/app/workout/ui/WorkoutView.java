/*
 * Builds a workout timer screen in code and redraws it from workout state kept in PrefsStore. The
 * constructor sizes a title, a square time display, a row with pause and start/done buttons, and
 * an HTML list of rep times, all relative to the screen height. The primary button starts
 * WorkoutTimerService or finishes the workout, and refresh rereads the stored keys to set every
 * label. When refresh finds the completion flag set, it saves the results, clears the state keys,
 * stops the service and shows a summary dialog.
 */
package app.workout.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import foreground.ForegroundHelper;
import com.belritor.run.R;
import com.belritor.run.main.MainActivity;
import com.belritor.run.services.WorkoutTimerService;

import java.util.ArrayList;

import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;
import tasks.PendingTask;
import app.common.AppFont;
import app.common.UiUtils;

/**
 * Holds no workout state of its own beyond mode, plan and openTag, so refresh must run after the
 * stored keys change for the view to match them.
 */
public final class WorkoutView extends RelativeLayout {

    public final MainActivity activity;
    /**
     * Read only by refresh: RUN switches the resting titles to the walk-time label.
     */
    public ActivityType mode;
    /**
     * Plan whose per-day rep list is read by refresh and to which the finished day's actual times
     * are saved.
     */
    public Profile plan;
    public final TimeDisplayView timerView;
    public final TextView titleView;
    public final TextView primaryButton;
    public final TextView pauseButton;
    public final TextView statsView;
    /**
     * HTML opening font tag put in front of finished reps and of the running rep; each of those
     * entries is closed with a font end tag even while this stays empty.
     */
    public String openTag = "";
    /**
     * Main-looper handler that runs the delayed finish task queued by the primary button.
     */
    public final Handler handler;

    public WorkoutView(int screenHeight, MainActivity activity) {
        super(activity);
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
        setBackgroundColor(UiUtils.backgroundColor);
        // Stores this instance in a static field of MainActivity, so a later construction replaces
        // it.
        MainActivity.workoutTimerView = this;

        titleView = UiUtils.createTitle(R.string.lbl_getready, activity);
        addView(titleView);

        float buttonTextSize = UiUtils.fitTextSize(
                UiUtils.longestString(activity, new int[]{R.string.btn_done, R.string.btn_pause, R.string.btn_resume}).toUpperCase(),
                UiUtils.dp(34), UiUtils.screenWidth * 0.4f,
                AppFont.ROBOTO_LIGHT.getTypeface(activity));
        // The control row is twice the fitted button text height, so all three button labels fit
        // one line.
        int controlsH = (int) (2.0f * buttonTextSize);
        // Takes the larger of 110dp and 22% of the screen height, e.g. 440 px on a 2000 px screen.
        int timerH = (int) Math.max(UiUtils.dp(110), screenHeight * 0.22);
        int availableForStats = screenHeight - UiUtils.screenPadding - controlsH - timerH;
        // The timer side is the smallest of 65% of the width, 45% of the height and the height
        // left for stats, e.g. 1080x2000 gives min(702, 900) = 702 unless less room remains.
        int timerWidth = (int) Math.min(
                Math.min(UiUtils.screenWidth * 0.65, screenHeight * 0.45),
                availableForStats);
        float statsTextSize = UiUtils.fitTextSize(
                "00:00  00:00  00:00",
                timerH * 0.27f, UiUtils.screenWidth * 0.6f,
                AppFont.ROBOTO_LIGHT.getTypeface(activity));

        timerView = new TimeDisplayView(timerWidth, activity);
        timerView.setId(View.generateViewId());
        RelativeLayout.LayoutParams timerParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, timerWidth);
        timerParam.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(timerView, timerParam);

        RelativeLayout controlsLayout = new RelativeLayout(activity);
        controlsLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams controlsParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, controlsH);
        controlsParam.addRule(RelativeLayout.BELOW, titleView.getId());
        controlsParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top margin equals the timer height, so the control row sits just under the timer
        // while both are placed below the title.
        controlsParam.setMargins(0, timerWidth, 0, 0);
        addView(controlsLayout, controlsParam);

        primaryButton = new TextView(activity);
        primaryButton.setId(View.generateViewId());
        primaryButton.setGravity(Gravity.CENTER);
        primaryButton.setTextColor(UiUtils.textColor);
        primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        primaryButton.setAllCaps(true);
        primaryButton.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        primaryButton.setOnClickListener(v -> {
            // Any tap on the primary button clears the paused flag, so the pause label goes back
            // to pause.
            PrefsStore.putInt(0, activity, "service_is_paused");
            WorkoutView.this.pauseButton.setText(R.string.btn_pause);

            if (!WorkoutTimerService.isActive()) {
                primaryButton.setText(R.string.btn_done);
                // When isActive is false but the running flag is still set, no second service
                // start is made.
                if (!WorkoutTimerService.running) {
                    Intent intent = new Intent(activity, WorkoutTimerService.class);
                    // On Android 8.0 and newer the service is started through ForegroundHelper,
                    // older versions use a plain startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ForegroundHelper.startForegroundService(activity, intent);
                    } else {
                        activity.startService(intent);
                    }
                }
            } else {
                // Disabling the button stops repeated finish taps from queueing more tasks during
                // the 1.5 s delay.
                primaryButton.setEnabled(false);
                PrefsStore.putInt(0, activity, "state_workout_value");
                handler.postDelayed(new DelayedDoneTask(4, WorkoutView.this), 1500L);
            }
        });

        RelativeLayout.LayoutParams primaryParam = new RelativeLayout.LayoutParams(
                UiUtils.screenWidth / 2, controlsH);
        primaryParam.addRule(RelativeLayout.ALIGN_PARENT_END);
        primaryParam.setMargins(0, 0, 0, 0);
        primaryParam.setMarginEnd(UiUtils.gap);
        controlsLayout.addView(primaryButton, primaryParam);

        pauseButton = new TextView(activity);
        pauseButton.setId(View.generateViewId());
        pauseButton.setGravity(Gravity.CENTER);
        pauseButton.setTextColor(UiUtils.textColor);
        pauseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        pauseButton.setAllCaps(true);
        pauseButton.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        pauseButton.setOnClickListener(new PauseClickListener(this, activity));

        RelativeLayout.LayoutParams pauseParam = new RelativeLayout.LayoutParams(
                UiUtils.screenWidth / 2, controlsH);
        pauseParam.addRule(RelativeLayout.ALIGN_PARENT_START);
        pauseParam.setMargins(0, 0, 0, 0);
        pauseParam.setMarginStart(UiUtils.gap);
        controlsLayout.addView(pauseButton, pauseParam);

        statsView = new TextView(activity);
        statsView.setId(View.generateViewId());
        statsView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        statsView.setGravity(Gravity.CENTER);
        statsView.setAlpha(0.68f);
        statsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, statsTextSize);
        RelativeLayout.LayoutParams statsParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        statsParam.addRule(RelativeLayout.BELOW, controlsLayout.getId());
        statsParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(statsView, statsParam);
    }

    public final void refresh() {
        // 1 for RUN, 0 for every other mode.
        int modePosition = mode == ActivityType.RUN ? 1 : 0;
        boolean resting = PrefsStore.isServiceRest(activity);

        // Resting on rep 0 means the workout has not started: non-run modes show get ready, RUN
        // shows walk time.
        if (resting && PrefsStore.getInt2(0, activity, "state_workout_rep_num") == 0) {
            titleView.setText(modePosition == 0 ? R.string.lbl_getready : R.string.lbl_walk_time);
        } else if (resting) {
            titleView.setText(modePosition == 0 ? R.string.lbl_rest_time : R.string.lbl_walk_time);
        } else {
            titleView.setText(R.string.lbl_total_run);
        }

        timerView.setTime(PrefsStore.getInt2(0, activity, "state_workout_value"));

        int currentDay = PrefsStore.getInt2(0, activity, "state_workout_day");
        int currentRep = PrefsStore.getInt2(0, activity, "state_workout_rep_num");
        // The plan and actual rep lists are space-separated seconds, with one token per rep.
        String dayWork = PrefsStore.getWorkoutDayWork(activity, plan, currentDay);
        String actualWorkStr = PrefsStore.getString2(activity, "state_workout_actual_work", "");
        String[] actualReps = actualWorkStr.split(" ");
        String[] planReps = dayWork.split(" ");
        String str = "";

        // Finished reps show the actual time, the current one is highlighted while running
        for (int i = 0; i < planReps.length; i++) {
            // Blank tokens are skipped, but i still counts them, so rep indexes and separators
            // follow token positions.
            if ("".equals(planReps[i].trim())) continue;
            String planTime = UiUtils.formatTime(Integer.parseInt(planReps[i]));

            // Reps before currentRep are finished, so their actual time is shown instead of the
            // planned one.
            if (i < currentRep) {
                String actualTime = UiUtils.formatTime(Integer.parseInt(actualReps[i]));
                StringBuilder stringBuilder = new StringBuilder(str);
                stringBuilder.append(openTag).append(actualTime).append("</font>");
                str = stringBuilder.toString();
            } else if (i == currentRep && !PrefsStore.isServiceRest(activity)) {
                String color = PrefsStore.isServiceRest(activity) ? "<font color='#FFFFFF'>" : openTag;
                StringBuilder stringBuilder = new StringBuilder(str);
                stringBuilder.append(color).append(planTime).append("</font>");
                str = stringBuilder.toString();
            } else {
                StringBuilder stringBuilder = new StringBuilder(str);
                stringBuilder.append("<font color='#FFFFFF'>").append(planTime).append("</font>");
                str = stringBuilder.toString();
            }

            // Puts a line break after the third entry and two spaces between the others. For plan
            // "60 90 60 90" on rep 1 while running, it shows rep 0's actual time and rep 1's
            // planned time after openTag, then a break, then rep 3 in white.
            if (i == 2) {
                str = str + "<br>";
            } else if (i != planReps.length - 1) {
                str = str + "&nbsp;&nbsp;";
            }
        }

        // Html.fromHtml turns the font tags and entities into styled text.
        statsView.setText(Html.fromHtml(str));

        boolean serviceActive = WorkoutTimerService.isActive();
        primaryButton.setText(serviceActive ? R.string.btn_done : R.string.btn_start);

        // The stored value 1 means paused; any other value shows the pause label.
        boolean paused = PrefsStore.getInt2(0, activity, "service_is_paused") == 1;
        pauseButton.setText(paused ? R.string.btn_resume : R.string.btn_pause);

        // The service sets this flag to 1 when the last rep ends; the block below runs once
        // because the flag is zeroed before refresh can be called again.
        if (PrefsStore.getInt2(0, activity, "service_workout_complete") == 1) {
            int dayWorkout = PrefsStore.getInt2(0, activity, "state_workout_day");
            String actualWWork = PrefsStore.getString2(activity, "state_workout_actual_work", "");
            int actualWork = 0;
            // Sums the actual seconds and the planned seconds of the day, for the history entry
            // and the dialog ratio.
            for (String work : actualWWork.split(" ")) {
                actualWork += Integer.parseInt(work);
            }
            int totalWork = 0;
            for (String work : PrefsStore.getWorkoutDayWork(activity, plan, dayWorkout).split(" ")) {
                totalWork += Integer.parseInt(work);
            }
            // The actual work is saved to the plan before the state keys are cleared, since those
            // keys are reset just below.
            PrefsStore.saveWorkoutDayActual(activity, plan, dayWorkout, actualWWork);
            Profile profile = PrefsStore.loadSelectedProfile(activity, ActivityType.RUN);

            // Reset the stored workout state
            PrefsStore.putInt(0, activity, "state_workout_started");
            PrefsStore.putInt(0, activity, "state_workout_day");
            PrefsStore.putString(activity, "state_workout_actual_work", "");
            PrefsStore.putInt(0, activity, "state_workout_rep_num");
            PrefsStore.putInt(0, activity, "state_workout_value");
            PrefsStore.putInt(0, activity, "state_workout_actual_value");
            PrefsStore.putInt(0, activity, "service_workout_complete");
            // A pending task queued elsewhere runs once the workout is done.
            if (PendingTask.pending) {
                PendingTask.run(activity);
            }
            if (WorkoutTimerService.isActive() && WorkoutTimerService.running) {
                // The service is marked paused first and stopped 1.5 s later by
                // StopWorkoutServiceTask.
                WorkoutTimerService.paused = true;
                new Handler(Looper.getMainLooper()).postDelayed(new StopWorkoutServiceTask(activity), 1500L);
            }

            int day = PrefsStore.getCurrentDay(activity, profile);
            // The history list gets the total actual seconds, and the day is marked done on the
            // selected RUN profile rather than on plan.
            ArrayList history = PrefsStore.getWorkoutHistory(activity, profile);
            history.add(Integer.valueOf(actualWork));
            PrefsStore.saveWorkoutHistory(activity, profile, history);
            PrefsStore.saveWorkoutDayDone(activity, profile, day, true);
            // The current day advances by one up to 3 and stays at 3 after that.
            PrefsStore.saveCurrentDay(activity, profile, day < 3 ? day + 1 : day);
            // The main layout is refreshed so it shows the new day before the dialog appears.
            activity.mainLayout.refresh();
            // The flag passed to the dialog is true when actual work is at most 90% of the plan,
            // e.g. 540 of 600 seconds gives 0.9, which counts.
            new WorkoutCompleteDialog(activity, actualWork, actualWork * 1.0f / (totalWork * 1.0f) <= 0.9).show();
        }
    }
}
