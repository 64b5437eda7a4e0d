// Stand-in for datatransport's SchemaManager (type only).
package store;

public class SchemaHelper {}
