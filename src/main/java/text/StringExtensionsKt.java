/*
 * Returns the text after the last dot of a string, or the whole string when it has no dot; for
 * example, "a.b.c" gives "c".
 */
package text;

public class StringExtensionsKt extends ExtendedBase {

  public static String substringAfterLast(String input) {
        int index = input.lastIndexOf(46, input.length() - 1);
        if (index == -1) {
            return input;
        }
  return input.substring(index + 1, input.length());
}}
