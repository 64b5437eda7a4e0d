// Stand-in for measurement's google_app_id resource reader (minified name).
package i4;

import android.content.Context;
import android.text.TextUtils;

public class x_2 {
    public static String d(Context context, String resourcePackage) {
        String pkg = TextUtils.isEmpty(resourcePackage) ? context.getPackageName() : resourcePackage;
        int id = context.getResources().getIdentifier("google_app_id", "string", pkg);
        return id == 0 ? null : context.getResources().getString(id);
    }
}
