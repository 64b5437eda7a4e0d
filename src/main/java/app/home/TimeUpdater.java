/*
 * Runnable that updates one static timer view on MainActivity. With workout set it calls
 * workoutTimerView.refresh(); otherwise it sets testTimerView to the value PrefsStore reads under
 * state_test_value. A null view is skipped, and any exception is swallowed.
 */
package app.home;

import android.content.Context;

import com.belritor.run.main.MainActivity;

import app.run.config.PrefsStore;

public final class TimeUpdater implements Runnable {
    public final Context context;
    public final boolean workout;

    public TimeUpdater(Context ctx, boolean b) {
        workout = b;
        context = ctx;
    }

    @Override
    public final void run() {
        Context ctx = context;
        try {
            if (workout) {
                if (MainActivity.workoutTimerView != null)
                    MainActivity.workoutTimerView.refresh();
            } else if (MainActivity.testTimerView != null) {
                MainActivity.testTimerView.setTime(PrefsStore.getInt2(
                        0, ctx, "state_test_value"));
            }

        } catch (Exception ignored) { }
    }
}
