/*
 * Reacts to a dialog being cancelled: a non-zero request code opens a LevelUpDialog with that
 * code, while code 0 starts the service unless the selected run profile is still at week 1, day 1.
 */
package app.workout.ui;

import android.content.DialogInterface;

import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import app.control.ServiceStarter;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;

public final class DialogCancelHandler implements DialogInterface.OnCancelListener 
{
    public final int requestCode;
    public final MainActivity activity;

    public DialogCancelHandler(int requestCode, MainActivity activity) 
    {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (requestCode != 0)
        {
            new LevelUpDialog(requestCode, activity).show();
        }
        else
        {
            int variant = PowerApp.appType;
            Profile profile = PrefsStore.loadSelectedProfile(activity, ActivityType.RUN);
            // One value differing from 1 is enough, e.g. week 1 day 2 starts the service and week
            // 1 day 1 does not.
            if (PrefsStore.getCurrentWeek(activity, profile) != 1 || PrefsStore.getCurrentDay(activity, profile) != 1) ServiceStarter.start(activity);
        }
    }
}
