/*
 * Click listener that closes a dialog by way of its content layout: the action number picks which
 * content type the owner is cast to, and that content's dialog field is cancelled.
 */
package app.billing;

import android.view.View;
import android.widget.RelativeLayout;

import app.workout.ui.TestCompleteDialog;
import app.workout.ui.ValueInputDialog;
import app.workout.ui.WorkoutCompleteDialog;

/**
 * Closes the dialog that owns the tapped content through cancel, so its cancel listener runs: 1
 * the value input (Cancel), 3 the test result (a tap), 4 the workout result (Continue).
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
        // Actions other than 1 and 3 take the default branch, so the owner must be a
        // WorkoutCompleteLayout then; a mismatched owner and action throws ClassCastException at
        // the cast.
        switch (action) {
            case 1:
                ((ValueInputDialog.ValueInputContent) owner).dialog.cancel();
                break;
            case 3:
                ((TestCompleteDialog.TestCompleteLayout) owner).dialog.cancel();
                break;
            default:
                ((WorkoutCompleteDialog.WorkoutCompleteLayout) owner).dialog.cancel();
                break;
        }
    }
}
