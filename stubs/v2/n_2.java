// Stand-in for AdMob's service singleton holder (minified name): j the clock, g the error reporter.
package v2;

import android.util.Log;

public final class n_2 {
    public static final n_2 B = new n_2();
    public final Object j = new Object();
    public final Reporter g = new Reporter();

    public static final class Reporter {
        public void i(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
