/*
 * Runs an interval workout as a foreground service that alternates rest and work periods, keeping
 * its progress in shared preferences. onCreate loads the selected profile, builds the notification
 * for the Android version, enters the foreground under id 34002 and schedules a WorkoutTimerTask
 * every 1000 ms. Each call to tick counts the stored interval value down by one and posts
 * countdown sounds and a vibration to the main-thread handler. When the count is spent, tick
 * switches between rest and work, records how long each work period ran, and marks the workout
 * complete after the last repetition. It then refreshes the notification and may post a
 * TimeUpdater for the screen.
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

import notifications.NotificationBuilderHelper;

import app.run.config.PrefsStore;

import app.home.TimeUpdater;

import jumps.WorkoutTimerTask;

import app.common.UiUtils;

import app.model.ActivityType;
import app.model.Profile;

public class WorkoutTimerService
        extends Service
{
    public static boolean running  =  false;
    public static volatile boolean paused  =  false;
    
    public Notification.Builder builder;
    public Profile profile;
    public Handler handler;
    
    public Timer           timer;
    public ActivityType mode;
    
    /**
     * Title choice follows a fixed order. A completed workout shows the app name and completion
     * text. A rest at repetition 0 shows the walk or get-ready label, later rests show walk or
     * rest, and work shows the total-run label. Apart from completion, the message is the
     * remaining state_workout_value formatted as time, defaulting to 0.
     */
    public Notification buildNotification()
    {
        int    complete = PrefsStore.getInt2( 0, this, "service_workout_complete" );
        String title;
        String message;
    
        if ( complete == 1 )
        {
            title = getString( R.string.app_name_run );
            message = getString( R.string.dialog_workout_complete_title );
        }
        else
        {
            boolean isRest = PrefsStore.isServiceRest( this );
            boolean isRun = (mode == ActivityType.RUN);
        
            if ( isRest && getSharedPreferences( "powerups_run_prefs", Context.MODE_PRIVATE ).getInt( "state_workout_rep_num", 0 ) == 0 )
                title = getString( ( isRun ) ? R.string.lbl_walk_time : R.string.lbl_getready );
            else if ( isRest )
                title = getString( ( isRun ) ? R.string.lbl_walk_time : R.string.lbl_rest_time );
            else
                title = getString( R.string.lbl_total_run );
        
            message = UiUtils.formatTime( getSharedPreferences( "powerups_run_prefs", Context.MODE_PRIVATE ).getInt( "state_workout_value", 0 ) );
        }
        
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
        // tick needs the profile to look up the day's work times and rest key, so it is loaded
        // before the timer starts.
        profile = PrefsStore.loadSelectedProfile( this, mode );
        
        running = true;
        paused = false;
        
        handler = new Handler( Looper.getMainLooper() );
    
        Intent intent              = new Intent( this, MainActivity.class );
        int    pendingFlags        = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity( this, 0, intent, pendingFlags );
        NotificationManager notificationManager = (NotificationManager) getSystemService( NOTIFICATION_SERVICE );
    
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
    
        // This must follow the builder assignment, because buildNotification uses it. tick later
        // notifies with the same id 34002, which updates this notification in place.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q )
            ForegroundHelper.startForeground( this, 34002, buildNotification() );
        else
            startForeground( 34002, buildNotification() );
        
        if ( timer != null )
            return;
    
        timer = new Timer();
    
        timer.scheduleAtFixedRate( new WorkoutTimerTask( WorkoutTimerService.this ), 0, 1000 );
        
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
    
        stopForeground( true );

        running = false;
        
    }
    
    /**
     * True only between onCreate and onDestroy while the static paused flag is clear.
     */
    public static boolean isActive()
    {
        return running && !paused;
    }
    
    /**
     * Static, so the service is passed in. Every call reads and writes persistent preference keys.
     * While the stored service_is_paused flag is 1 it returns at once, leaving the values, the
     * notification and the screen untouched.
     */
    public static void tick(final WorkoutTimerService service )
    {
        if ( PrefsStore.getInt2( 0, service, "service_is_paused" ) == 1 )
            return;
        
        SharedPreferences prefs = service.getSharedPreferences( "powerups_run_prefs", Context.MODE_PRIVATE );
        // actualWork counts the ticks spent in the current interval. Both values are written only
        // while the countdown is still running.
        int minusone = prefs.getInt( "state_workout_value", 0 ) - 1;
        int actualWork = prefs.getInt( "state_workout_actual_value", 0 ) + 1;

        // A negative result means the stored value was already 0, so this tick ends the interval
        // instead of counting down. The new values are stored before the cues below are posted.
        if ( minusone >= 0 )
        {
            PrefsStore.putInt( minusone, service, "state_workout_value" );
            PrefsStore.putInt( actualWork, service, "state_workout_actual_value" );
        }

        // Example: a stored value of 5 gives minusone 4, so 4 is stored and a high cue is posted.
        // When the main thread runs the cue, it rereads the value and skips the sound if a later
        // change has moved it off 4.
        if ( minusone == 4 )
            service.handler.post( new Runnable() {
                
                @Override
                public void run() {
                    if ( service.getSharedPreferences( "powerups_run_prefs", Context.MODE_PRIVATE ).getInt( "state_workout_value", 0 ) != 4 )
                        return;
                    SoundUtils.countdownHigh( service, service.mode );
                }
                
            } );
    
        if ( minusone == 3 )
            service.handler.post( new Runnable() {
                
                @Override
                public void run() {
                    if ( service.getSharedPreferences( "powerups_run_prefs", Context.MODE_PRIVATE ).getInt( "state_workout_value", 0 ) != 3 )
                        return;
                    SoundUtils.countdownHigh( service, service.mode );
                }
                
            } );
    
        if ( minusone == 2 )
            service.handler.post( new Runnable() {
            
                @Override
                public void run() {
                    if ( service.getSharedPreferences( "powerups_run_prefs", Context.MODE_PRIVATE ).getInt( "state_workout_value", 0 ) != 2 )
                        return;
                    SoundUtils.countdownHigh( service, service.mode );
                }
            
            } );
    
        // At 1 a low cue is played instead, and a vibration follows 1000 ms later, close to when
        // the count runs out. The vibration is not rechecked against the stored value.
        if ( minusone == 1 ) {
            service.handler.post( new Runnable()
            {
                
                @Override
                public void run() {
                    if ( service.getSharedPreferences( "powerups_run_prefs", Context.MODE_PRIVATE ).getInt( "state_workout_value", 0 ) != 1 )
                        return;
                    SoundUtils.countdownLow( service, service.mode );
                }
                
            } );
            service.handler.postDelayed( new Runnable() {
                
                @Override
                public void run() {
                    SoundUtils.vibrate( service, PowerApp.VIBRATE_TIME );
                }
                
            }, 1000 );
        }
    
        if ( minusone < 0 )
        {
            // Ending a rest starts work lasting the repNum-th space-separated entry of the day's
            // work string. Example: "60 90 120" with repNum 1 starts 90 ticks of work. repNum is
            // not advanced here; it was advanced when the previous work period ended.
            if ( PrefsStore.isServiceRest( service ) )
            {
                int day = prefs.getInt( "state_workout_day", 0 );
                int repNum = prefs.getInt( "state_workout_rep_num", 0 );
                String work = PrefsStore.getWorkoutDayWork( service, service.profile, day );
                String[] splitsStr = work.split( " " );
                int workTime = Integer.parseInt( splitsStr[ repNum ] );

                PrefsStore.putInt( 0, service, "service_is_rest" );
                PrefsStore.putInt( workTime, service, "state_workout_value" );
                PrefsStore.putInt( 0, service, "state_workout_actual_value" );

            }
            else
            {
                int day = prefs.getInt( "state_workout_day", 0 );
                // The rest length is stored per day and per profile, defaulting to 0.
                int rest = PrefsStore.getInt2( 0, service, "workout_day_rest_" + day + PrefsStore.profileSuffix( service.profile ) );
                int repNum = prefs.getInt( "state_workout_rep_num", 0 ); 
                // Reread rather than taking the incremented local, because nothing was stored on
                // this tick, so the stored count is exactly the length of the work period just
                // finished.
                actualWork = prefs.getInt( "state_workout_actual_value", 0 );
                String works = prefs.getString( "state_workout_actual_work", "" );
                String splitTimes = PrefsStore.getWorkoutDayWork( service, service.profile, day );
                String[] splitsStr = splitTimes.split( " " );
                // Appends that count to a space-separated history with no leading space on the
                // first entry: "" becomes "75", then "75" becomes "75 88".
                works = new StringBuilder( (works.length() > 0) ? ( works + " " ) : works ).append( String.valueOf( actualWork ) ).toString();
                PrefsStore.putString( service, "state_workout_actual_work", works );
                // Example: with three work entries, the workout completes when work at repNum 2
                // ends. Work at repNum 0 or 1 starts a rest and advances repNum.
                if ( repNum == splitsStr.length - 1 )
                {
                    // End of workout!
                    PrefsStore.putInt( 1, service, "service_workout_complete" );

                    if ( service.timer != null )
                    {
                        // Cancelling only stops future runs. The rest of this call still
                        // completes, so the refresh below shows the completion text because the
                        // complete flag is now 1.
                        service.timer.cancel();
                        service.timer = null;
                    }

                }
                else
                {

                    // Start of new rest session
                    PrefsStore.putInt( 1, service, "service_is_rest" );
                    PrefsStore.putInt( rest, service, "state_workout_value" );
                    PrefsStore.putInt( 0, service, "state_workout_actual_value" );
                    repNum++;
                    PrefsStore.putInt( repNum, service, "state_workout_rep_num" );
                }
            }
        }

        // The static paused field decides whether the notification is refreshed, not the stored
        // service_is_paused flag checked above.
        if ( !WorkoutTimerService.paused )
        {
            NotificationManager notificationManager = (NotificationManager) service.getSystemService( NOTIFICATION_SERVICE );
            notificationManager.notify( 34002, service.buildNotification() );
        }

        Handler handler = service.handler; 
        // The on-screen time is updated only while the main activity is resumed with an active
        // session. TimeUpdater runs on the main thread through the handler.
        if ( MainActivity.isResumed && MainActivity.isSessionActive ) {
            handler.post( new TimeUpdater( service, true ) );
        }
    }
    
}
