/*
 * Success callback of the age-signals check that moves straight on to loading the consent form.
 */
package app.billing;

import com.belritor.run.main.MainActivity;

import consent.ConsentFormLoader;
import l4.r_2;
import listeners.FormDismissListener;

/**
 * The age-signals check answered: the consent form is loaded, and BillingCallback shows it.
 */
public final class ConsentResultListener implements r_2.SuccessListener {
    public final MainActivity activity;
    public final ConsentInfo consentInfo;

    public ConsentResultListener(MainActivity activity, ConsentInfo consentInfo) {
        this.activity = activity;
        this.consentInfo = consentInfo;
    }

    @Override
    public void onSuccess(Object result) {
        // The result object is ignored, so any answer leads to the same form load;
        // FormDismissListener is the same dismiss handler the failure path passes.
        ConsentFormLoader.loadForm(activity, new BillingCallback(activity), new FormDismissListener());
    }
}
