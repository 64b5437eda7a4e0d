// Stand-in for Play services tasks' TaskExecutors (minified name): a is MAIN_THREAD.
package l4;

import com.google.android.gms.internal.consent_sdk.w_2;

public class i_2 {
    public static final w_2 a = new w_2();
}
