// Stand-in for measurement's preference with a default long (minified name).
package i4;

public class b1_2 {
    public final d1_2 prefs;
    public final long defaultValue;

    public b1_2(d1_2 prefs, long defaultValue) {
        this.prefs = prefs;
        this.defaultValue = defaultValue;
    }
}
