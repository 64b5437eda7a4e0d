// Stand-in for measurement's flag definitions (minified name): a(override) gives the override or the default.
package i4;

public class e0_2 {
    public static final e0_2 O = new e0_2(null), c = new e0_2(0L), d0 = new e0_2(false);
    public final Object value;

    public e0_2(Object value) {
        this.value = value;
    }

    public Object a(Object override) {
        return override != null ? override : value;
    }
}
