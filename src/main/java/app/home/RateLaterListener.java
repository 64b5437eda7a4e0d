/*
 * A dialog listener that closes the dialog and then finishes the whole activity.
 */
package app.home;

import android.content.DialogInterface;

import com.belritor.run.main.MainActivity;

/**
 * The rate dialog's "later" button: closes the app without marking it rated, so the next back
 * press on the first screen asks again.
 */
public final class RateLaterListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int code;

    public RateLaterListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before finish() so it does not stay showing on an activity that is
        // going away.
        dialog.dismiss();
        activity.finish();
    }
}
