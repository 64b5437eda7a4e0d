// Stand-in for measurement's package-name helper (minified name).
package i4;

import android.content.Context;

public class k1_2 {
    public static String a(Context context) {
        return context.getPackageName();
    }
}
