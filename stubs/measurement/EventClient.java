// Stand-in for the measurement SDK's event logging client (logs an event with origin and timestamp).
package measurement;

import android.os.Bundle;

public interface EventClient {
    void logEvent(String origin, String name, Bundle params, boolean a, boolean b, long timestampMillis);
}
