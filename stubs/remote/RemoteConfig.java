// Stand-in for Firebase Remote Config: this build reaches no config server, so a fetch delivers
// an empty config and the stored settings keep their defaults.
package remote;

public final class RemoteConfig {
    /** Receives the fetched config text. */
    public interface Listener {
        void applyFreeWeeksConfig(String config);
    }

    private RemoteConfig() {
    }

    public static void fetch(Listener listener) {
        listener.applyFreeWeeksConfig("");
    }
}
