// Stand-in for Play services' InstantApps check (minified name).
package x3;

import android.content.Context;

public final class a_2 {
    public static boolean d(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
