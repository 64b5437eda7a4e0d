// Stand-in for Room's RoomDatabase (query entry points used by generated DAOs).
package persistence;

import android.database.Cursor;
import android.database.MatrixCursor;

public class Database {
    public boolean suspended;

    public void assertNotSuspended() {
        if (suspended) throw new IllegalStateException("Database is suspended");
    }

    /**
     * Returns an empty cursor with no columns and never runs the SQL, unlike Room.
     */
    public Cursor query(SqlQuery query) {
        return new MatrixCursor(new String[0]);
    }
}
