// Stand-in for datatransport's monotonic clock, UptimeClock.
package timing;

public final class UptimeClock {}
