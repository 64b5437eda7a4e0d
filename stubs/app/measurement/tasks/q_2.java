// Stand-in for AdMob's DiskCachingManager (minified name).
package app.measurement.tasks;

public class q_2 {
    public c0_2 b;
    public boolean disabled;

    public boolean b() {
        return disabled;
    }

    public static String a(String key) {
        return key;
    }
}
