// Stand-in for Room's RoomSQLiteQuery (a SQL string with positional bind arguments).
package persistence;

public final class SqlQuery {
    public final String sql;
    public final Object[] args;

    private SqlQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static SqlQuery acquire(String sql, int argCount) {
        return new SqlQuery(sql, argCount);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(String value, int index) {
        args[index - 1] = value;
    }

    /**
     * Does nothing here, while Room's RoomSQLiteQuery returns the query to its shared pool.
     */
    public void release() {}
}
