/*
 * Handles a dialog button press, with kind choosing the action and owner supplying the screen:
 * kinds 0 to 4 expect a MainActivity, and any other value expects a MainPager. The actions are
 * opening a follow-up dialog, recording a rating and closing the app, or opening the system's app
 * or notification settings. They also include resetting the selected run profile and redrawing its
 * views, or abandoning a running test or workout. Abandoning pauses the timer service at once,
 * zeroes the saved progress keys, redraws the header and week view, then calls
 * ServiceStarter.start.
 */
package app.billing;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.belritor.run.main.MainActivity;
import com.belritor.run.services.TestTimerService;
import com.belritor.run.services.WorkoutTimerService;

import app.home.MainPager;
import app.run.config.PrefsStore;
import app.control.ServiceStarter;
import app.model.ActivityType;
import app.workout.ui.DelayedDoneTask;
import app.workout.ui.StopWorkoutServiceTask;
import app.workout.ui.WorkoutState;
import jumps.JumpCounterService;

public final class OptionClickListener implements DialogInterface.OnClickListener {
  /**
   * Values 0 to 4 each select a fixed action; every other value falls to the default branch, which
   * casts owner to MainPager.
   */
  public final int kind;
  public final KeyEvent.Callback owner;

  public OptionClickListener(KeyEvent.Callback owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0: {
        MainActivity activity = (MainActivity) owner;
        dialog.dismiss();
        new FreeWeeksDialog(activity).show();
        return;
      }
      case 1: {
        MainActivity activity = (MainActivity) owner;
        // Stores 1 under app_rated before the activity is finished.
        PrefsStore.putInt(1, activity, "app_rated");
        dialog.dismiss();
        activity.finish();
        return;
      }
      case 2: {
        MainActivity activity = (MainActivity) owner;
        dialog.cancel();
        // Opens the system details screen for this app, addressed by a package URI built from the
        // package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        return;
      }
      case 3: {
        MainActivity activity = (MainActivity) owner;
        // Resets whichever run profile is currently selected, then refreshes or redraws each view
        // showing its data so none keeps stale values.
        PrefsStore.resetProfile(activity, ActivityType.RUN, PrefsStore.loadSelectedProfile(activity, ActivityType.RUN));
        activity.mainLayout.profile.header.updateText();
        MainPager pager = activity.mainLayout.profile.pager;
        pager.weekView.reset();
        pager.statsTab.refresh();
        pager.planTab.chart.invalidate();
        pager.historyTab.refresh();
        dialog.cancel();
        return;
      }
      case 4: {
        MainActivity activity = (MainActivity) owner;
        dialog.cancel();
        Intent settingsIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(settingsIntent);
        return;
      }
      default: {
        MainPager pager = (MainPager) owner;
        MainActivity activity = pager.activity;
        // inTestState decides which saved progress is discarded: the test keys or the workout
        // keys.
        if (pager.inTestState()) {
          if (JumpCounterService.isRunning) {
            JumpCounterService.stop(activity);
          }
          if (TestTimerService.running && !TestTimerService.paused && TestTimerService.running) {
            // The paused flag is set immediately, and DelayedDoneTask is posted on the main looper
            // to run 1500 ms later.
            TestTimerService.paused = true;
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedDoneTask(2, activity), 1500L);
          }
          PrefsStore.putInt(0, activity, "state_test_started");
          PrefsStore.putInt(0, activity, "state_test_value");
          activity.mainLayout.profile.header.showAll();
          activity.mainLayout.profile.pager.weekView.reset();
          ServiceStarter.start(activity);
        } else {
          if (JumpCounterService.isRunning) {
            JumpCounterService.stop(activity);
          }
          if (WorkoutTimerService.isActive() && WorkoutTimerService.running) {
            WorkoutTimerService.paused = true;
            // Same pattern as the test branch: pause now, then run StopWorkoutServiceTask 1500 ms
            // later on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new StopWorkoutServiceTask(activity), 1500L);
          }
          PrefsStore.putInt(0, activity, "state_workout_started");
          PrefsStore.putInt(0, activity, "state_workout_day");
          // This entry is stored as a string, so it is cleared with an empty string rather than 0.
          PrefsStore.putString(activity, "state_workout_actual_work", "");
          PrefsStore.putInt(0, activity, "state_workout_rep_num");
          PrefsStore.putInt(0, activity, "state_workout_value");
          PrefsStore.putInt(0, activity, "state_workout_actual_value");
          PrefsStore.putInt(0, activity, "service_workout_complete");
          activity.mainLayout.profile.header.showAll();
          WorkoutState timerController = activity.mainLayout.profile.pager.weekView;
          timerController.reset();
          ServiceStarter.start(activity);
        }
        dialog.cancel();
        return;
      }
    }
  }
}
