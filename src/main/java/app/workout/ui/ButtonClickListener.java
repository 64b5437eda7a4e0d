/*
 * Routes clicks for several screens through one listener. The int action chosen at construction
 * picks a branch, and owner is cast to the layout that branch expects: a congrats content, a
 * locked-profile layout, the workout layout, or the test view for any other value. A mismatched
 * owner and action pair fails with ClassCastException at click time. The test branch either starts
 * TestTimerService or finishes a test; finishing pauses the service, shows the total and hands off
 * to SaveClickListener or DismissDialogListener.
 */
package app.workout.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.billing.FreeWeeksDialog;
import app.common.UiUtils;
import app.home.DismissDialogListener;
import app.model.ActivityType;
import app.run.config.PrefsStore;
import foreground.ForegroundHelper;
import com.belritor.run.R;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;
import com.belritor.run.services.TestTimerService;
import jumps.JumpCounterService;

public final class ButtonClickListener implements View.OnClickListener {
    public final RelativeLayout owner;
    /**
     * Values 0, 1 and 2 select fixed branches. Every other value falls into the test-view branch,
     * and TestWorkoutView passes 3.
     */
    public final int action;

    public ButtonClickListener(RelativeLayout owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ((CongratsDialog.CongratsContent) owner).dialog.cancel();
                return;
            }
            case 1: {
                LockedProfileDialog dialog = ((LockedProfileDialog.LockedProfileLayout) owner).dialog;
                FreeWeeksDialog freeWeeksDialog;
                // The locked dialog is cancelled first, then the free-weeks dialog opens on the
                // same activity.
                dialog.cancel();
                freeWeeksDialog = new FreeWeeksDialog(dialog.activity);
                freeWeeksDialog.show();
                return;
            }
            case 2: {
                WorkoutLayout layout = (WorkoutLayout) owner;
                WorkoutTimerView timerView = layout.startView;
                if (layout.showBar) {
                    MainActivity activity = layout.mainActivity;
                    // A running jump counter is stopped before the current rep value is recorded.
                    if (layout.sportType == ActivityType.JUMPS && JumpCounterService.isRunning) {
                        JumpCounterService.stop(activity);
                    }
                    int currentValue = PrefsStore.getInt2(0, activity, "state_workout_value");
                    PrefsStore.getInt2(0, activity, "state_workout_rep_num");
                    String actualWork = PrefsStore.getString2(activity, "state_workout_actual_work", "");
                    // Recorded values are kept space-separated. "10 12" plus 15 becomes "10 12
                    // 15", and an empty string becomes just "15".
                    if (actualWork.length() > 0) {
                        actualWork = actualWork + " ";
                    }
                    PrefsStore.putString(activity, "state_workout_actual_work", actualWork + String.valueOf(currentValue));
                    throw null;
                }

                // With the bar hidden, the click switches the start view into the active workout
                // state.
                timerView.setWorkoutActive(true);
                return;
            }

            default: { // TestWorkoutView
                TestWorkoutView view = (TestWorkoutView) owner;
                Handler mainHandler;
                TextView startButton = view.actionButton;
                MainActivity activity = view.activity;
                // running is the view's own flag. The service's static running flag is checked
                // separately, so a running service is not started twice, and pausing is only
                // attempted when the service is running.
                if (view.running) {
                    if (TestTimerService.running) {
                        // The service is flagged paused at once. A DelayedDoneTask with code 2
                        // then runs on the main thread 1.5 s later.
                        TestTimerService.paused = true;
                        mainHandler = new Handler(Looper.getMainLooper());
                        Runnable stopService = new DelayedDoneTask(2, activity);
                        mainHandler.postDelayed(stopService, 1500L);
                    }

                    view.running = false;
                    startButton.setText(R.string.btn_start);

                    // The total shown is read from stored preferences, not from the on-screen
                    // display.
                    int totalValue = PrefsStore.getTestValue(activity);

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                    builder.setTitle(R.string.dialog_test_complete_title);
                    int appMode = PowerApp.appType;

                    String totalLabel = activity.getString(R.string.lbl_total_run);
                    String totalTime = UiUtils.formatTime(totalValue);
                    String message = totalLabel + " " + totalTime;
                    builder.setMessage(message);

                    builder.setPositiveButton(R.string.btn_save, new SaveClickListener(view, totalValue));
                    builder.setNegativeButton(R.string.btn_cancel, new DismissDialogListener(view, 1));
                    // Back presses do not close this dialog, so it ends through Save or Cancel.
                    builder.setCancelable(false);

                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    view.running = true;
                    startButton.setText(R.string.btn_done);
                    if (!TestTimerService.running) {
                        Intent intentServiceTimer = new Intent(activity, TestTimerService.class);
                        // Before Android O a plain startService is used. From O on, the helper
                        // starts it as a foreground service, which the platform requires for
                        // background starts.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            activity.startService(intentServiceTimer);
                        } else {
                            ForegroundHelper.startForegroundService(activity, intentServiceTimer);
                        }
                    }
                }
                return;
            }
        }
    }
}
