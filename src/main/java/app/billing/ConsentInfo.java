/*
 * Immutable holder passed to the age-signals listeners; the activity is fixed at construction.
 */
package app.billing;

import android.app.Activity;

/**
 * What the age-signals listeners need to go on to the consent form: the activity it is shown in.
 */
public final class ConsentInfo {
    public final Activity activity;

    public ConsentInfo(Activity activity) {
        this.activity = activity;
    }
}
