// Stand-in for measurement's logger component (minified name): one writer per level.
package i4;

public class q0_2 {
    public final o0_2 f = new o0_2(), i = new o0_2(), k = new o0_2(), l = new o0_2(), m = new o0_2(), n = new o0_2();

    public static Object n(String appId) { return appId; }
}
