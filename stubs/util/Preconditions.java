// Stand-in for Play services' Preconditions (checkNotNull).
package util;

public final class Preconditions {
    public static Object checkNotNull(Object value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
