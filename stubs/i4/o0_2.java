// Stand-in for one measurement log level writer (minified name).
package i4;

public class o0_2 {
    public void a(String message) {}
    public void b(Object arg, String message) {}
    public void c(Object arg1, Object arg2, String message) {}
}
