/*
 * An empty subclass of StringsBase that adds no members of its own.
 */
package text;

public class ExtendedBase extends StringsBase {}
