// Stand-in for measurement's utilities component (minified name): name checks, ids, event building.
package i4;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import com.google.android.gms.internal.measurement.u0_2;
import java.util.concurrent.atomic.AtomicLong;

public class f4_2 extends p1_2 {
    public boolean b;
    public final AtomicLong d = new AtomicLong();

    public void g() {}

    /**
     * Accepts any non-empty name, unlike the SDK, which also checks length, characters and
     * reserved prefixes.
     */
    public boolean K(String kind, String name) {
        return !TextUtils.isEmpty(name);
    }

    public boolean M(String permission) {
        return a.a.checkCallingOrSelfPermission(permission) == 0;
    }

    public static boolean R(Context context) { return false; }

    public static boolean S(Context context) { return false; }

    public static boolean U(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        return !TextUtils.equals(gmpAppId, storedGmpAppId) || !TextUtils.equals(admobAppId, storedAdmobAppId);
    }

    public t_2 l0(String appId, String name, Bundle params, String origin, long time, boolean check) {
        return name == null ? null : new t_2();
    }

    public void x(u0_2 receiver, boolean value) {}
}
