// Stand-in for measurement's consent settings (minified name): a maps consent types to granted/denied.
package i4;

import android.os.Bundle;
import java.util.EnumMap;
import java.util.Map;

public class h_2 {
    public static final h_2 b = new h_2(null, null);
    public final Map<g_2, Boolean> a = new EnumMap<>(g_2.class);

    public h_2(Boolean adStorage, Boolean analyticsStorage) {
        if (adStorage != null) a.put(g_2.AD_STORAGE, adStorage);
        if (analyticsStorage != null) a.put(g_2.ANALYTICS_STORAGE, analyticsStorage);
    }

    /**
     * In this stub the settings string is ignored and the empty default b comes back every time.
     * The SDK parses the stored string instead.
     */
    public static h_2 b(String settings) {
        return b;
    }

    public static h_2 a(Bundle bundle) {
        return new h_2(granted(bundle, "ad_storage"), granted(bundle, "analytics_storage"));
    }

    private static Boolean granted(Bundle bundle, String key) {
        String value = bundle.getString(key);
        return value == null ? null : "granted".equals(value);
    }

    public boolean f(g_2 type) {
        return !Boolean.FALSE.equals(a.get(type));
    }

    public boolean g(h_2 previous, g_2[] types) {
        for (g_2 type : types) {
            if (f(type) != previous.f(type)) return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h_2 && a.equals(((h_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
