// Stand-in for datatransport's SQLiteEventStore.
package store;

import common.DefaultComponent;
import provider.InstanceProvider;
import timing.UptimeClock;

public final class SqliteStore {
    public final DefaultComponent wallClock;
    public final UptimeClock clock;
    public final StoreConfig config;
    public final SchemaHelper schema;
    public final InstanceProvider packageName;

    public SqliteStore(DefaultComponent wallClock, UptimeClock clock, StoreConfig config, SchemaHelper schema, InstanceProvider packageName) {
        this.wallClock = wallClock;
        this.clock = clock;
        this.config = config;
        this.schema = schema;
        this.packageName = packageName;
    }
}
