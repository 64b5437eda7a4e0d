// Stand-in for a Kotlin stdlib StringsKt facade part class.
package text;

public class StringsBase {}
