// Stand-in for Play services' Preconditions (minified name).
package s3;

import android.text.TextUtils;

public final class l_2 {
    public static String e(String value) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static Object h(Object value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
