// Stand-in for measurement's user property (minified name).
package i4;

public class b4_2 {
    public final long time;
    public final Object value;
    public final String name, origin;

    public b4_2(long time, Object value, String name, String origin) {
        this.time = time;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }
}
