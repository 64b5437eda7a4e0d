/*
 * Click listener that finishes the stepper test by passing the stored count to MainActivity.
 */
package app.control;

import android.view.View;

import com.belritor.run.main.MainActivity;

import app.run.config.PrefsStore;

/** Done of the stepper test screen (action 1): saves the counted value as the test result. */
public final class DoneClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public DoneClickListener(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The count is read from PrefsStore at tap time, so the value saved is the last one
        // written there.
        activity.saveTestResult(PrefsStore.getTestValue(activity));
    }
}
