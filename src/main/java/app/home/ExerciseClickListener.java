/*
 * Turns a click on an exercise row into the matching ActivityType and hands it to
 * MainActivity.applySelectedApp.
 */
package app.home;

import android.view.View;
import android.widget.AdapterView;

import com.belritor.run.main.MainActivity;

import app.model.ActivityType;

public final class ExerciseClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public ExerciseClickListener(MainActivity ma) {
        this.activity = ma;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long l) {
        ActivityType l_activityType = null;
        // Positions follow the label order of ExerciseAdapter, from 0 as PUSHUPS to 7 as JUMPS.
        // Any other position leaves the type null, and null is then passed on to applySelectedApp.
        switch (position) {
            case 0:
                l_activityType = ActivityType.PUSHUPS;
                break;
            case 1:
                l_activityType = ActivityType.PULLUPS;
                break;
            case 2:
                l_activityType = ActivityType.SITUPS;
                break;
            case 3:
                l_activityType = ActivityType.DIPS;
                break;
            case 4:
                l_activityType = ActivityType.PLANK;
                break;
            case 5:
                l_activityType = ActivityType.SQUATS;
                break;
            case 6:
                l_activityType = ActivityType.RUN;
                break;
            case 7:
                l_activityType = ActivityType.JUMPS;
                break;
        }
        activity.applySelectedApp(l_activityType);
    }
}
