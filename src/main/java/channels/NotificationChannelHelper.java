package channels;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;

import notifications.NotificationBuilderHelper;

@TargetApi(26)
public final class NotificationChannelHelper {
    /** A builder on the reminders channel. */
    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, NotificationBuilderHelper.REMINDER_CHANNEL);
    }
}
