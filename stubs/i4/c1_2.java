// Stand-in for measurement's string preference (minified name).
package i4;

public class c1_2 {
    public String value;

    public String a() { return value; }

    public void b(String value) { this.value = value; }
}
