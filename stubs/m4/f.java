// Stand-in for Play Age Signals' manager (minified name): b is the connection to the Play Store's
// age-signals service, null when the Play Store is not installed; c is its logger.
package m4;

import android.content.Context;
import android.content.pm.PackageManager;

import e4.d_2;
import e4.m_2;

public class f {
    public static final d_2 c = new d_2("AgeSignalsService");
    public final m_2 b;

    public f(Context context) {
        m_2 service = null;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            service = new m_2();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        b = service;
    }
}
