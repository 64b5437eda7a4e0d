// Stand-in for a Kotlin string-concatenation helper that R8 placed in this package (minified name).
package androidx.fragment.app;

public final class g_2 {
    public static String f(String a, String b, String c) {
        return a + b + c;
    }
}
