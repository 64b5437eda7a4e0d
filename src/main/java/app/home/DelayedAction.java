/*
 * A Runnable that holds the activity and moves its profile pager to a tab index kept in
 * preferences.
 */
package app.home;

import com.belritor.run.main.MainActivity;

import app.run.config.PrefsStore;

/**
 * Posted by MainActivity.onCreate to run once the first layout is done. Code 2 brings the
 * profile pager back to the stored tab (state_selected_tab).
 */
public final class DelayedAction implements Runnable {
    public final int code;
    public final MainActivity activity;

    public DelayedAction(int code, MainActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reads the pager through activity.mainLayout.profile, so those views must already exist
        // when this runs.
        activity.mainLayout.profile.pager.setCurrentItem(PrefsStore.getInt2(0, activity, "state_selected_tab"));
    }
}
