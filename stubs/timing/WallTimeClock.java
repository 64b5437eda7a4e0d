// Stand-in for datatransport's wall clock, WallTimeClock (type with a no-arg constructor).
package timing;

public final class WallTimeClock {}
