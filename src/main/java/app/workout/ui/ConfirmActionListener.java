/*
 * Handles the positive button of confirmation dialogs and picks its work from an action code given
 * at construction. Code 0 treats the target as a ProfilePanel. It deletes the panel's selected
 * profile from the stored list, reloads the list and moves the selection up one row. Any other
 * code treats the target as a MainActivity and opens the system screen for this app's exact-alarm
 * permission. The target's runtime type must match the code, or the cast in onClick throws.
 */
package app.workout.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.belritor.run.main.MainActivity;

import java.util.ArrayList;

import app.profiles.ProfileStore;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;

public final class ConfirmActionListener
implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick: 0 deletes a profile, and any other value opens the exact-alarm
     * settings screen.
     */
    public final int action;
    public final KeyEvent.Callback target;

    public ConfirmActionListener(KeyEvent.Callback callback, int n) {
        this.action = n;
        this.target = callback;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.action) {
            case 0: {
                // Delete the selected profile and select the previous row
                ProfilePanel panel = (ProfilePanel)this.target;
                Profile profile = panel.profiles.get(panel.selectedIndex);
                MainActivity mainActivity = panel.activity;
                ActivityType activityType = panel.theme;
                // The preference state tied to the profile is reset before the profile leaves the
                // stored list.
                PrefsStore.resetProfile(mainActivity, activityType, profile);
                ArrayList list = ProfileStore.loadProfiles(mainActivity, activityType);
                for (int i = 0; i < list.size(); ++i) {
                    Profile other = (Profile)list.get(i);
                    // Matches by id, not by position, because the list was just loaded again; only
                    // the first match is removed.
                    if (profile.id != other.id) continue;
                    list.remove(i);
                    break;
                }
                ProfileStore.saveProfiles(mainActivity, activityType, list);
                // The panel gets a fresh load of what was just saved, not the local list.
                panel.profiles = ProfileStore.loadProfiles(mainActivity, panel.theme);
                // Selects the row above the deleted one, so deleting row 3 selects row 2. Passing
                // true scrolls that row into view, and selectProfile's purchase check still
                // applies.
                panel.selectProfile(panel.selectedIndex - 1, true);
                dialogInterface.cancel();
                return;
            }
            default: {
                Context context = (MainActivity)this.target;
                dialogInterface.cancel();
                // The package URI opens the settings screen for this app only.
                context.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.fromParts("package", context.getPackageName(), null)));
                return;
            }
        }
    }
}
