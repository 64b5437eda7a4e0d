// Stand-in for an AdMob utilities holder (minified name): f.a converts a Bundle to JSON.
package w2;

import android.os.Bundle;
import org.json.JSONObject;

public final class p_2 {
    public static final p_2 f = new p_2();
    public final Json a = new Json();

    public static final class Json {
        public Object f(Object value) {
            if (!(value instanceof Bundle)) return value;
            Bundle bundle = (Bundle) value;
            JSONObject json = new JSONObject();
            for (String key : bundle.keySet()) {
                try {
                    json.put(key, f(bundle.get(key)));
                } catch (org.json.JSONException e) {
                    // skip keys that JSON cannot hold
                }
            }
            return json;
        }
    }
}
