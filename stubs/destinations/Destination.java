// Stand-in for Google datatransport's CCT destination.
package destinations;

public final class Destination {
    public static final Destination INSTANCE = new Destination();
}
