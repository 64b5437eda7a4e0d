// Stand-in for datatransport's EventStoreConfig with its default instance.
package store;

public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig();
}
