// Stand-in for WorkManager's Data (minified name): a key-value map with an empty instance and a copy constructor.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    public static final b_2 c = new b_2(null);
    public final Map<String, Object> values = new HashMap<>();

    public b_2(b_2 other) {
        if (other != null) values.putAll(other.values);
    }
}
