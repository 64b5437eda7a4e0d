// Stand-in for AdMob's shared-preferences cache store (minified name): d the write lock, b the editor.
package app.measurement.tasks;

import android.content.SharedPreferences;

public class c0_2 {
    public final Object d = new Object();
    public SharedPreferences prefs;
    public SharedPreferences.Editor b;

    public void h() {
        if (b == null && prefs != null) b = prefs.edit();
    }
}
