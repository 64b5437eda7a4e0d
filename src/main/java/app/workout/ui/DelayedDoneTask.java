/*
 * A Runnable whose kind picks both the action and the type it casts target to.
 */
package app.workout.ui;

import android.content.Intent;

import com.belritor.run.main.MainActivity;
import com.belritor.run.services.TestTimerService;

/**
 * Runnables posted 1.5 s after a Done tap. Kind 2 stops the test timer service of the activity;
 * kind 4 enables the workout screen's Done button again and refreshes the screen.
 */
public final class DelayedDoneTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedDoneTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            MainActivity activity = (MainActivity) target;
            // stopService on a service that is not running does nothing.
            activity.stopService(new Intent(activity, TestTimerService.class));
        } else {
            // Every kind other than 2 lands here, so target must then be a WorkoutView or the cast
            // throws.
            WorkoutView view = (WorkoutView) target;
            view.primaryButton.setEnabled(true);
            view.refresh();
        }
    }
}
