package androidx.activity;

import android.content.Intent;

import com.belritor.run.main.MainActivity;
import com.belritor.run.services.WorkoutTimerService;

/** Posted 1.5 s after a workout ends or is interrupted (kind 3): stops the workout timer service. */
public final class d_2 implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public d_2(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.stopService(new Intent(activity, WorkoutTimerService.class));
    }
}
