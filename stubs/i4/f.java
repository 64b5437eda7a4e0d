// Stand-in for measurement's config component (minified name): flags and manifest metadata.
package i4;

import android.os.BaseBundle;

public class f {
    public q1_2 a;
    public BaseBundle metadata;

    /**
     * Ignores appId and gives the flag's default, with no per-app override.
     */
    public Object i(String appId, e0_2 flag) { return flag.a(null); }

    public BaseBundle n() { return metadata; }

    public void l() {}

    public Boolean o(String key) {
        return metadata != null && metadata.containsKey(key) ? (Boolean) metadata.getBoolean(key) : null;
    }

    public boolean p(String appId, e0_2 flag) { return Boolean.TRUE.equals(flag.a(null)); }

    public boolean s() { return false; }

    public boolean u() { return false; }

    public String h(String key) { return ""; }
}
