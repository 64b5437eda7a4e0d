package com.google.android.gms.internal.ads;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belritor.run.R;

import notifications.NotificationBuilderHelper;

@TargetApi(26)
public final class n00 {
    public static NotificationChannel c(Context context) {
        return new NotificationChannel(NotificationBuilderHelper.REMINDER_CHANNEL,
                context.getString(R.string.channel_reminders), NotificationManager.IMPORTANCE_HIGH);
    }

    public static void i(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
