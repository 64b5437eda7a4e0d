// Stand-in for Google datatransport's TransportContext (type only).
package transport;

public final class DestinationContext {}
