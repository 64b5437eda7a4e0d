/*
 * Logs consent form errors as warnings under the tag Consent and does nothing else.
 */
package listeners;

import android.util.Log;

import consent.ConsentFormLoader;
import consent.FormCallbacks;
import consent.FormError;

/**
 * Called when a consent form could not be loaded, or when the one RemoteConfigCallbacks showed is
 * closed; an error is logged.
 */
public final class FormDismissListener implements FormCallbacks.ErrorListener, ConsentFormLoader.FormErrorListener {
    @Override
    public void onError(FormError formError) {
        // A null error is ignored, so nothing is logged for it.
        if (formError != null) Log.w("Consent", "consent form: " + formError.message);
    }
}
