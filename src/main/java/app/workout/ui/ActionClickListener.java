/*
 * Handles button clicks, choosing its work from the action code fixed at construction. Action 0
 * undoes a finished run workout: it cancels the WorkoutCompleteDialog that owns the layout, drops
 * the newest history entry, rolls the current day back, clears that day's stored state and
 * refreshes the main layout. Every other code opens the selected profile of a ProfilePanel for
 * editing.
 */
package app.workout.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.belritor.run.R;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import java.util.ArrayList;

import app.common.ToastHelper;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final RelativeLayout layout;
    public final MainActivity activity;

    public ActionClickListener(RelativeLayout layout, MainActivity activity, int action) 
    {
        this.action = action;
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) 
    {
        switch (action) 
        {
            // Catches every action except 0, so for these codes the layout passed in must be a
            // ProfilePanel or the cast throws ClassCastException.
            default:
            {
                int selectedProfile = ((ProfilePanel)layout).selectedIndex;
                Profile selected = ((ProfilePanel)layout).profiles.get(selectedProfile);
                // A default profile is not opened for editing; a toast is shown instead.
                if (selected.isDefault)
                {
                    ToastHelper.ToastType type = ToastHelper.ToastType.TOAST_DEFAULT;
                    ToastHelper.show(activity, activity.getString(R.string.msg_edit_default), type);
                }
                else
                {
                    new ProfileDialog(activity, (ProfilePanel)layout, false, selected).show();
                }
                return;
            }

            case 0:
            {
                ((WorkoutCompleteDialog.WorkoutCompleteLayout)layout).dialog.cancel();
                int variant = PowerApp.appType;
                Profile profile = PrefsStore.loadSelectedProfile(activity, ActivityType.RUN);
                ArrayList historyList = PrefsStore.getWorkoutHistory(activity, profile);
                // Expects at least one saved entry; on an empty list remove(-1) throws
                // IndexOutOfBoundsException.
                historyList.remove(historyList.size() - 1);
                PrefsStore.saveWorkoutHistory(activity, profile, historyList);
                
                int day = PrefsStore.getCurrentDay(activity, profile);
                boolean dayDone = PrefsStore.isWorkoutDayDone(activity, profile, day);
                // Day 3 already done stays at 3; any other day steps back one, e.g. 2 becomes 1,
                // and day 1 becomes 0 since no lower bound is applied.
                if (day == 3 && dayDone) day = 3;
                else --day;
                PrefsStore.saveWorkoutDayDone(activity, profile, day, false);
                PrefsStore.saveWorkoutDayActual(activity, profile, day, "");
                PrefsStore.saveCurrentDay(activity, profile, day);
                activity.mainLayout.refresh();
                return;
            }
        }
    }
}
