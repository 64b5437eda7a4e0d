// Stand-in for a measurement component with two state checks (minified name).
package i4;

public class j4_2 {
    public q1_2 a;

    public boolean b() { return false; }

    public boolean c() { return false; }
}
