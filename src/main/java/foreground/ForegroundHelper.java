/*
 * Wraps the foreground-service calls of newer API levels.
 */
package foreground;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;

@TargetApi(29)
public final class ForegroundHelper {
    /** Starts the service in the foreground with the type(s) the manifest declares for it. */
    public static void startForeground(Service service, int id, Notification notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }

    /**
     * TargetApi only silences lint, so callers must check the API level. The service started this
     * way must call startForeground soon after, or the system treats it as an error.
     */
    @TargetApi(26)
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
