// Stand-in for WorkManager's Room insertion adapter for the dependency table.
package workdb;

import androidx.work.impl.WorkDatabase_Impl;

public final class DependencyWriter {
    public final WorkDatabase_Impl database;

    public DependencyWriter(WorkDatabase_Impl database) {
        this.database = database;
    }
}
