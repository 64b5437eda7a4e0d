/*
 * A dialog button listener holding a test view and an action number, whose click only dismisses
 * the dialog.
 */
package app.home;

import android.content.DialogInterface;

import app.workout.ui.TestWorkoutView;

/**
 * Cancel of the test total dialog: closes it and keeps the test screen. The total stays stored, so
 * Start goes on counting from it.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final TestWorkoutView view;
    public final int action;

    public DismissDialogListener(TestWorkoutView view, int action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing is written or reset here, so the test screen's state stays as it was.
        dialog.dismiss();
    }
}
