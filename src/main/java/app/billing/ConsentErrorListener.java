/*
 * Failure callback that carries on to the consent form anyway, using RemoteConfigCallbacks where
 * the success path uses BillingCallback.
 */
package app.billing;

import com.belritor.run.main.MainActivity;

import app.run.config.RemoteConfigCallbacks;
import app.tasks.FailureListener;
import consent.ConsentFormLoader;
import listeners.FormDismissListener;

/**
 * The age-signals check failed (no Play Store, or one too old): the consent form is loaded all the
 * same, and RemoteConfigCallbacks shows it.
 */
public final class ConsentErrorListener implements FailureListener {
    public final ConsentInfo consentInfo;

    public ConsentErrorListener(ConsentInfo consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public void onError(Exception e) {
        // The exception is not inspected, so every failure takes this path; consentInfo.activity
        // must be a MainActivity or the cast throws.
        MainActivity activity = (MainActivity) consentInfo.activity;
        ConsentFormLoader.loadForm(activity, new RemoteConfigCallbacks(activity), new FormDismissListener());
    }
}
