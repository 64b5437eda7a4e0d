// Stand-in for a measurement stats component (minified name); d is its counter.
package i4;

public class p3_2 {
    public final Counter d = new Counter();

    public static final class Counter {
        public int count;

        public void a() { count++; }
    }
}
