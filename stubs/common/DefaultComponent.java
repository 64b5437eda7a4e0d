// Stand-in for a datatransport default component (payload transformer / wall clock; type with a no-arg constructor).
package common;

public final class DefaultComponent {}
