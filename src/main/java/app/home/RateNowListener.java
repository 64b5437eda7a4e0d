/*
 * A dialog listener that records the app as rated and then sends the user to this app's store
 * page.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belritor.run.main.MainActivity;

import app.run.config.PrefsStore;

/**
 * The rate dialog's first button: opens the app's store listing, in the store app when there is
 * one, else in the browser, and stops the dialog from coming back.
 */
public final class RateNowListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateNowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Saved first, so the prompt stays off even if opening the store then fails.
        PrefsStore.putInt(1, activity, "app_rated");
        // The package name is the store id used in both links.
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            // Only an ActivityNotFoundException from the market link leads here; the https link
            // opens in whatever app handles web pages.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
