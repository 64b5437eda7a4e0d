// Stand-in for Play Core's logger (minified name): a is its tag, c formats a message under it.
package e4;

import java.util.Locale;

public class d_2 {
    public final String a;

    public d_2(String tag) {
        a = tag;
    }

    public static String c(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
