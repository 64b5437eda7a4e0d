/*
 * Toggles the workout timer's pause flag, stored in preferences under "service_is_paused", and
 * relabels the owner's pause button to match. Clicks do nothing while WorkoutTimerService is
 * inactive.
 */
package app.workout.ui;

import android.view.View;

import app.run.config.PrefsStore;
import com.belritor.run.R;
import com.belritor.run.main.MainActivity;
import com.belritor.run.services.WorkoutTimerService;

public final class PauseClickListener implements View.OnClickListener {
    public final WorkoutView owner;
    public final MainActivity activity;

    public PauseClickListener(WorkoutView owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!WorkoutTimerService.isActive()) {
            return;
        }

        MainActivity mainActivity = this.activity;
        int currentPauseState = PrefsStore.getInt2(0, mainActivity, "service_is_paused");
        // Only a stored 1 counts as paused. A 0 or any other value is treated as running and
        // switches to 1.
        boolean paused = (currentPauseState == 1);
        int newPauseState;
        if (paused) {
            newPauseState = 0;
        } else {
            newPauseState = 1;
        }
        MainActivity mainActivity2 = this.activity;
        PrefsStore.putInt(newPauseState, mainActivity2, "service_is_paused");

        int pauseButtonText;
        // The label reflects the new state: after pausing it offers Resume, and after resuming it
        // offers Pause.
        if (paused) {
            pauseButtonText = R.string.btn_pause;
        } else {
            pauseButtonText = R.string.btn_resume;
        }
        this.owner.pauseButton.setText(pauseButtonText);
    }
}
