// Stand-in for measurement's long preference (minified name).
package i4;

public class a1_2 {
    public long value;

    public long a() { return value; }

    public void b(long value) { this.value = value; }
}
