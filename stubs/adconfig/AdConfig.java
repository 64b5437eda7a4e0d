// Stand-in for datatransport's monotonic clock (type with a no-arg constructor).
package adconfig;

public final class AdConfig {}
