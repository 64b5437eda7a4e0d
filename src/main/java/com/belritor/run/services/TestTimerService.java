/*
 * Runs a test timer as a foreground service with an ongoing notification. onCreate sets the static
 * running flag, clears paused, prepares a notification builder suited to the Android version,
 * enters the foreground under id 34001 and starts a Timer that runs a TestTimerTask at once and
 * then every 1000 ms. onDestroy cancels that timer, drops the foreground state with its
 * notification and clears running.
 */
package com.belritor.run.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import foreground.ForegroundHelper;


import com.belritor.run.R;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import java.util.Timer;

import jumps.TestTimerTask;

import notifications.NotificationBuilderHelper;

import app.common.UiUtils;

import app.model.ActivityType;

public class TestTimerService
        extends Service
{
    /**
     * These flags are static, so other code reads them through the class. running is true from
     * onCreate until the end of onDestroy.
     */
    public static boolean running  =  false;
    public static volatile boolean paused  =  false;
    
    public Notification.Builder builder;
    public Handler handler;
    
    public Timer           timer;
    public ActivityType mode;
    
    /**
     * Uses the builder assigned in onCreate, so it must not be called before that. The value is
     * read from shared preferences on every call, defaulting to 0. FLAG_NO_CLEAR keeps the
     * notification from being swept away by clear-all, and FLAG_ONLY_ALERT_ONCE keeps rebuilt
     * copies silent.
     */
    public Notification buildNotification()
    {
        String title = getString( R.string.lbl_total_run );
        
        SharedPreferences prefs = getSharedPreferences( "powerups_run_prefs", Context.MODE_PRIVATE );
        String message = UiUtils.formatTime( prefs.getInt( "state_test_value", 0 ) );
        
        builder.setContentTitle( title )
                .setContentText( message )
        ;
    
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
            NotificationBuilderHelper.configure( builder );
        
        Notification notification = builder.build();
        notification.flags |= (Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE);
        
        return notification;
    }
    
    @Override
    public IBinder onBind( Intent intent )
    {
        return null;
    }
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        
        int appType = PowerApp.appType;
        mode = ActivityType.RUN;
        
        running = true;
        paused = false;
        
        // Bound to the main looper, so runnables posted from the timer's background thread run on
        // the main thread.
        handler = new Handler( Looper.getMainLooper() );
    
        Intent intent              = new Intent( this, MainActivity.class );
        int    pendingFlags        = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity( this, 0, intent, pendingFlags );
        NotificationManager notificationManager = (NotificationManager) getSystemService( NOTIFICATION_SERVICE );
    
        // Notification channels only exist from Android 8. Older versions therefore set priority
        // and alert-once on the builder itself, while newer ones create the timer channel once if
        // it is absent.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.O )
        {
            builder = new Notification.Builder( this );
            builder
                .setWhen( System.currentTimeMillis() )
                .setAutoCancel(false)
                .setOngoing( true )
                .setOnlyAlertOnce( true )
                .setContentIntent( pendingIntent )
                .setSmallIcon( R.mipmap.small_notification_icon )
                .setPriority( Notification.PRIORITY_HIGH )
            ;
        }
        else
        {
            if ( NotificationBuilderHelper.getTimerChannel( notificationManager ) == null )
                notificationManager.createNotificationChannel( NotificationBuilderHelper.createChannel( this ) );
            builder = NotificationBuilderHelper.createBuilder( this );
            NotificationBuilderHelper.configure( builder
                    .setWhen( System.currentTimeMillis() )
                    .setAutoCancel( false )
                    .setOngoing( true )
                    .setContentIntent( pendingIntent )
                    .setSmallIcon( R.mipmap.small_notification_icon )
            );
        }
    
        // This must come after the builder is assigned. Id 34001 differs from the workout
        // service's 34002, so the two notifications never replace each other.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q )
            ForegroundHelper.startForeground( this, 34001, buildNotification() );
        else
            startForeground( 34001, buildNotification() );
        
        // If a timer already exists, no second one is scheduled, so tasks never run twice per
        // second.
        if ( timer != null )
            return;
    
        timer = new Timer();
    
        // Delay 0 runs the first task immediately. Fixed-rate scheduling measures each 1000 ms
        // slot from the start, so late runs catch up instead of drifting.
        timer.scheduleAtFixedRate( new TestTimerTask( TestTimerService.this ), 0, 1000 );
        
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    
        if ( timer != null )
        {
            timer.cancel();
            timer = null;
        }
    
        // true also removes the ongoing notification.
        stopForeground( true );

        running = false;
        
    }
    
}
