/*
 * Starts the service through ServiceStarter whenever the WorkoutCompleteDialog it holds is
 * cancelled, using that dialog's activity.
 */
package app.workout.ui;

import android.content.DialogInterface;

import app.control.ServiceStarter;

public final class WorkoutCompleteCancelListener implements DialogInterface.OnCancelListener 
{
    public final WorkoutCompleteDialog dialog;

    public WorkoutCompleteCancelListener(WorkoutCompleteDialog dialog) 
    {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) 
    {
        ServiceStarter.start(dialog.activity);
    }
}
