// Stand-in for datatransport's SQLiteEventStore.
package store;

import common.DefaultComponent;
import provider.InstanceProvider;
import timing.ClockSource;

public final class SqliteStore {
    public final DefaultComponent wallClock;
    public final ClockSource clock;
    public final StoreConfig config;
    public final SchemaHelper schema;
    public final InstanceProvider packageName;

    public SqliteStore(DefaultComponent wallClock, ClockSource clock, StoreConfig config, SchemaHelper schema, InstanceProvider packageName) {
        this.wallClock = wallClock;
        this.clock = clock;
        this.config = config;
        this.schema = schema;
        this.packageName = packageName;
    }
}
