// Stand-in for a datatransport client-metrics part (type only).
package config;

public final class RequestHeader {}
