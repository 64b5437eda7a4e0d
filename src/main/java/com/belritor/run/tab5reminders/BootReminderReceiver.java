/*
 * Keeps workout reminders going by handling two kinds of broadcast. The reminder action shows a
 * notification for the activity type and profile named in its extras, then asks ReminderScheduler
 * to schedule that profile's reminders again. Any other action reschedules reminders for every
 * stored profile of every activity type.
 */
package com.belritor.run.tab5reminders;

import app.profiles.ProfileStore;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import java.util.ArrayList;

import notifications.NotificationBuilderHelper;

import app.reminders.ReminderScheduler;

import app.model.ActivityType;
import app.model.Profile;

public final class BootReminderReceiver extends BroadcastReceiver
{
    
    @Override
    public void onReceive( final Context context, final Intent intent )
    {
        if ( "com.belritor.run.REMINDER".equals( intent.getAction() ) )
        {
            // getIntExtra yields 0 for a missing extra. A 0 in either field is therefore treated
            // as absent and the broadcast is ignored.
            int   appInt     = intent.getIntExtra( "APP", 0 );
            int   profileInt = intent.getIntExtra( "PROFILE", 0 );
            
            if ( appInt == 0 || profileInt == 0 )
                return;
            
            ActivityType mode  = null;
            
            // The loop does not stop at a match, and an id with no matching type leaves mode null.
            for ( ActivityType m : ActivityType.values() )
                if ( m.id() == appInt )
                    mode = m;
            
            if ( mode == null )
                return;
            
            Profile profile = ProfileStore.loadProfile( context, mode, profileInt );
            // The profile no longer loads, so a placeholder carrying only its id is built to
            // cancel the reminders still scheduled for it, and no notification is shown.
            if ( profile == null ) {
                Profile bprofile = new Profile( profileInt, "", 0, "", false );
                ReminderScheduler.cancelReminders( context, mode, bprofile );
                return;
            }
            
            NotificationManager notificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
            Intent mainIntent = new Intent( context, MainActivity.class );
            mainIntent.putExtra( "REMINDER", 1 );
            mainIntent.putExtra( "APP", mode.id() );
            mainIntent.putExtra( "PROFILE", profile.id );
            
            int       pendingFlags  = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder share one
            // PendingIntent, whose extras are replaced by the latest profile's.
            PendingIntent pendingIntent = PendingIntent.getActivity( context, 0, mainIntent, pendingFlags );
            
            String title = context.getString( R.string.app_name );
            String message = context.getResources().getString( R.string.reminder_notification );
            
            Notification notification;
    
            // Before Android 8 priority is set on the builder. From Android 8 the reminder channel
            // is created once if it is missing.
            if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.O )
            {
                Notification.Builder builder = new Notification.Builder( context );
    
                builder.setContentTitle( title );
                builder.setContentText( message );
                builder.setWhen( System.currentTimeMillis() );
                builder.setAutoCancel( true );
                builder.setOngoing( false );
                builder.setPriority( Notification.PRIORITY_HIGH );
                builder.setContentIntent( pendingIntent );
                builder.setSmallIcon( mode.getSmallIcon() );
    
                notification = builder.build();
            }
            else
            {
                if ( NotificationBuilderHelper.getReminderChannel( notificationManager ) == null )
                    notificationManager.createNotificationChannel( NotificationBuilderHelper.createReminderChannel( context ) );
                Notification.Builder builder = NotificationBuilderHelper.createReminderBuilder( context );
                NotificationBuilderHelper.configureReminder( builder
                        .setContentTitle( title )
                        .setContentText( message )
                        .setWhen( System.currentTimeMillis() )
                        .setAutoCancel( true )
                        .setOngoing( false )
                        .setContentIntent( pendingIntent )
                        .setSmallIcon( mode.getSmallIcon() )
                );
                notification = builder.build();
            }
    
            // With the fixed id 34004, a new reminder replaces any earlier one still on screen.
            notificationManager.notify( 34004, notification );
    
            // Scheduling again each time a reminder fires keeps the next reminder set.
            ReminderScheduler.scheduleReminders( context, mode, profile );
        }
        else
        {
            // Boot: reschedule the reminders of every profile
            for ( ActivityType m : ActivityType.values() )
            {
                ArrayList<Profile> listList = ProfileStore.loadProfiles( context, m );
                for ( Profile p : listList )
                    ReminderScheduler.scheduleReminders( context, m, p );
            }
        }
        
    }

}
