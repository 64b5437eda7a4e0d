// Stand-in for the Play services SafeParcelable value that ConfigParcelCreator builds.
package app.bridge;

public final class SettingsValues {
    public final String value;
    public final int timeoutSeconds;
    public final int connectTimeoutMillis;
    public final boolean allow;
    public final boolean gatewayFallback;

    public SettingsValues(String value, int timeoutSeconds, int connectTimeoutMillis, boolean allow, boolean gatewayFallback) {
        this.value = value;
        this.timeoutSeconds = timeoutSeconds;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.allow = allow;
        this.gatewayFallback = gatewayFallback;
    }
}
