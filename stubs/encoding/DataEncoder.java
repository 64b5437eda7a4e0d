// Stand-in for datatransport's wall clock (type with a no-arg constructor).
package encoding;

public final class DataEncoder {}
