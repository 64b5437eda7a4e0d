/*
 * A Runnable that holds the activity and stops its workout timer service when run.
 */
package app.workout.ui;

import android.content.Intent;

import com.belritor.run.main.MainActivity;
import com.belritor.run.services.WorkoutTimerService;

/** Posted 1.5 s after a workout ends or is interrupted: stops the workout timer service. */
public final class StopWorkoutServiceTask implements Runnable {
    public final MainActivity activity;

    public StopWorkoutServiceTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The explicit intent names the service class; stopping one that is not running has no
        // effect.
        activity.stopService(new Intent(activity, WorkoutTimerService.class));
    }
}
