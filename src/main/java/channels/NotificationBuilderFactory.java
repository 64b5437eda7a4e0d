package channels;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import notifications.NotificationBuilderHelper;

@TargetApi(26)
public final class NotificationBuilderFactory {
    /** The services' channel, or null before it is created. */
    public static NotificationChannel getChannel(NotificationManager manager) {
        return manager.getNotificationChannel(NotificationBuilderHelper.TIMER_CHANNEL);
    }
}
