/*
 * Click listener for the profile panel that opens a new ProfileDialog bound to that panel.
 */
package app.billing;

import android.view.View;

import com.belritor.run.main.MainActivity;

import app.workout.ui.ProfileDialog;
import app.workout.ui.ProfilePanel;

/** New button of the profile panel: opens the profile dialog for a new profile. */
public final class NewProfileClickListener implements View.OnClickListener {
    public final ProfilePanel panel;
    public final MainActivity activity;
    public final int action;

    public NewProfileClickListener(ProfilePanel panel, MainActivity activity, int action) {
        this.panel = panel;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // A fresh dialog is built on every tap, so repeated taps open separate dialogs, each given
        // the panel and the activity.
        new ProfileDialog(activity, panel, true, null).show();
    }
}
