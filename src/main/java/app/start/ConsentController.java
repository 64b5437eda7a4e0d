/*
 * An error listener for the consent form that only writes a warning to the log.
 */
package app.start;

import android.util.Log;

import com.belritor.run.main.MainActivity;

import consent.FormCallbacks;
import consent.FormError;

/**
 * Called when the consent form BillingCallback showed is closed; a form that failed is logged.
 */
public final class ConsentController implements FormCallbacks.ErrorListener {
    public final MainActivity activity;

    public ConsentController(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FormError formError) {
        // A null error is taken as a normal close and logs nothing.
        if (formError != null) Log.w("Consent", "consent form: " + formError.message);
    }
}
