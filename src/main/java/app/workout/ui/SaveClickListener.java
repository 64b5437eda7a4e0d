/*
 * Acts as the positive-button handler of the test result dialog. It hands the total captured when
 * the dialog was built to MainActivity.saveTestResult, then cancels the dialog.
 */
package app.workout.ui;

import android.content.DialogInterface;

public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final TestWorkoutView testView;
    public final int totalValue;

    public SaveClickListener(TestWorkoutView view, int value) {
        this.testView = view;
        this.totalValue = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int currentValue = this.totalValue;
        this.testView.activity.saveTestResult(currentValue);
        dialog.cancel();
    }
}
