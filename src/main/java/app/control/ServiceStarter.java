/*
 * Static helpers that decide which session services to start. start checks the stored selection,
 * the started flags and JumpCounterService.isRunning; startWorkoutService always starts
 * WorkoutTimerService and then applies the same jump check, and stop only stops a running counter.
 * Every start goes through one Android version switch.
 */
package app.control;

import android.content.Intent;
import android.os.Build;

import com.belritor.run.main.MainActivity;
import foreground.ForegroundHelper;
import com.belritor.run.services.WorkoutTimerService;

import app.model.ActivityType;
import app.run.config.PrefsStore;
import jumps.JumpCounterService;

/**
 * Starts and stops the services of a session. The jump counter runs only for the JUMPS type while
 * a test or workout is flagged as started; the run trainer never starts it.
 */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void start(MainActivity activity) {
        // The stored selection defaults to 0 when unset; the isRunning check keeps a second start
        // from being sent while the counter runs.
        if (PrefsStore.getInt2(0, activity, "state_selected_app") == ActivityType.JUMPS.id()
                && (PrefsStore.isTestStarted(activity) || PrefsStore.isWorkoutStarted(activity))
                && !JumpCounterService.isRunning) {
            startService(activity, new Intent(activity, JumpCounterService.class));
        }
    }

    public static void stop(MainActivity activity) {
        if (JumpCounterService.isRunning) JumpCounterService.stop(activity);
    }

    public static void startWorkoutService(MainActivity activity) {
        startService(activity, new Intent(activity, WorkoutTimerService.class));
        start(activity);
    }

    private static void startService(MainActivity activity, Intent intent) {
        // Below Android O a plain startService; from O on the intent goes through
        // ForegroundHelper.startForegroundService.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            activity.startService(intent);
        } else {
            ForegroundHelper.startForegroundService(activity, intent);
        }
    }
}
