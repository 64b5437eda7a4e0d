package com.google.android.gms.internal.ads;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import notifications.NotificationBuilderHelper;

@TargetApi(26)
public final class p40 {
    /** The reminders channel, or null before it is created. */
    public static NotificationChannel k(NotificationManager manager) {
        return manager.getNotificationChannel(NotificationBuilderHelper.REMINDER_CHANNEL);
    }
}
