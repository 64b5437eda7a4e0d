// Stand-in for Play services' Wrappers/PackageManagerWrapper (minified name); c() tells an instant app.
package x3;

import android.content.Context;

public final class c_2 {
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        // Builds a new wrapper per call, while Play services caches one.
        return new c_2(context);
    }

    public boolean c() {
        return a_2.d(context);
    }
}
