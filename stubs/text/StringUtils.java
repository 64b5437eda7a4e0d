// Stand-in for Kotlin's string-builder helper (the compiler's StringBuilder factory for templates).
package text;

public final class StringUtils {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
