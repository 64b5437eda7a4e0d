/*
 * One click listener shared by several panels and dialog contents; the action number decides both
 * the owner's cast and the effect, so owner and action must be paired correctly or the cast
 * throws.
 */
package app.home;

import android.view.View;
import android.widget.RelativeLayout;

import app.transfer.SyncDialog;
import app.workout.ui.LevelUpDialog;
import app.workout.ui.LockedProfileDialog;
import app.workout.ui.ProfilePanel;
import app.workout.ui.WorkoutCompleteDialog;

/**
 * Tap on a panel or a dialog's content. The action names the owner's type: 0 hides the athletics
 * panel, 1 dismisses the level dialog, 2 (Demo) closes the locked-profile dialog, 3 cancels the
 * workout result, 4 applies the profile selected in the panel, 5 cancels the sync dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final RelativeLayout owner;
    public final int action;

    public ActionClickListener(RelativeLayout owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The panel is only hidden, keeping its state for when it is shown again.
                owner.setVisibility(View.GONE);
                break;
            case 1:
                ((LevelUpDialog.LevelUpContent) owner).dialog.dismiss();
                break;
            case 2:
                ((LockedProfileDialog.LockedProfileLayout) owner).dialog.cancel();
                break;
            case 3:
                ((WorkoutCompleteDialog.WorkoutCompleteLayout) owner).dialog.cancel();
                break;
            case 4: {
                ProfilePanel panel = (ProfilePanel) owner;
                // selectedIndex must be a valid index into profiles, or get throws.
                panel.activity.applyProfile(panel.profiles.get(panel.selectedIndex));
                break;
            }
            // Action 5 and any other unlisted value land here.
            default:
                ((SyncDialog.SyncDialogLayout) owner).syncDialog.cancel();
                break;
        }
    }
}
