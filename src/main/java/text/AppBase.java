/*
 * An empty subclass of core.CoreBase that adds no members of its own.
 */
package text;

public class AppBase extends core.CoreBase {}
