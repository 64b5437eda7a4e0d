// Stand-in for Kotlin's Intrinsics null checks.
package checks;

public final class NullChecks {
    public static void checkNotNull(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }
}
