/*
 * Counts jumps from accelerometer readings while running as a foreground service with an ongoing
 * notification. onCreate creates the shared static detector from the stored sensitivity, registers
 * for accelerometer events and starts the foreground notification under id 34003. Each event
 * updates the detector's sample windows, estimates gravity, derives vertical acceleration and
 * steps a rise-fall-rise state machine. A counted jump adds one to the workout or test value in
 * preferences and re-posts the notification under the same id. When the activity is resumed with
 * an active session, it also posts a ValueUpdater to the main-thread handler.
 */
package jumps;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.home.ValueUpdater;
import app.run.config.PrefsStore;

import foreground.ForegroundHelper;


import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import notifications.NotificationBuilderHelper;

import app.common.UiUtils;

public final class JumpCounterService extends Service implements SensorEventListener {
  /**
   * A fresh detector replaces this on every onCreate, and onSensorChanged reads it, so it only
   * holds state for the current service instance.
   */
  public static JumpDetector detector;

  /**
   * Set true in onCreate and false in onDestroy, and nowhere else here.
   */
  public static boolean isRunning;

  public Sensor accelerometer;

  public Notification.Builder notificationBuilder;

  public Handler handler;

  public SensorManager sensorManager;

  /**
   * Only requests the stop; the sensor and foreground cleanup happen in onDestroy.
   */
  public static void stop(MainActivity activity) {
    Intent intent = new Intent(activity, JumpCounterService.class);
    activity.stopService(intent);
  }

  /**
   * Mutates the shared builder on each call. It shows the test value while a test is started and
   * the workout value otherwise, so callers must write a new count to preferences before calling
   * it.
   */
  public final Notification buildNotification() {
    int jumps;
    if (PrefsStore.isTestStarted(this))
      jumps = getSharedPreferences("powerups_run_prefs", MODE_PRIVATE).getInt("state_test_value", 0);
    else jumps = getSharedPreferences("powerups_run_prefs", MODE_PRIVATE).getInt("state_workout_value", 0);
    this.notificationBuilder
        .setContentTitle(getString(R.string.jump_counter))
        .setContentText(String.valueOf(jumps));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationBuilderHelper.configure(this.notificationBuilder);
    }
    Notification notification = this.notificationBuilder.build();
    notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
    return notification;
  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    isRunning = true;
    Looper looper = Looper.getMainLooper();
    this.handler = new Handler(looper);
    this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    // Type 1 is Sensor.TYPE_ACCELEROMETER, the same type that onSensorChanged filters on.
    this.accelerometer = this.sensorManager.getDefaultSensor(1);
    // The default of 75 gives thresholds of plus and minus 6 through JumpDetector.init.
    int sensitivity = getSharedPreferences("powerups_run_prefs", MODE_PRIVATE).getInt("jumps_sensitivity", 75);
    detector = new JumpDetector();
    detector.init(sensitivity);
    // Set before the listener is registered, because a counted jump reaches preferences and the
    // notification through this reference.
    detector.service = this;
    this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
    Intent intent = new Intent(this, MainActivity.class);
    int currentVersion = Build.VERSION.SDK_INT;
    int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, flags);
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Before Android O the builder needs no channel and takes its priority directly; from O on,
    // the channel is created first if it is missing.
    if (currentVersion < Build.VERSION_CODES.O) {
      this.notificationBuilder = new Notification.Builder(this);
      this.notificationBuilder
          .setWhen(System.currentTimeMillis())
          .setAutoCancel(false)
          .setOngoing(true)
          .setOnlyAlertOnce(true)
          .setContentIntent(contentIntent)
          .setSmallIcon(R.mipmap.transparent)
          .setPriority(Notification.PRIORITY_HIGH);
    } else {
      if (NotificationBuilderHelper.getTimerChannel(notificationManager) == null) {
        NotificationChannel notificationChannel = NotificationBuilderHelper.createChannel(this);
        notificationManager.createNotificationChannel(notificationChannel);
      }
      this.notificationBuilder = NotificationBuilderHelper.createBuilder(this);
      NotificationBuilderHelper.configure(
          this.notificationBuilder
              .setWhen(System.currentTimeMillis())
              .setAutoCancel(false)
              .setOngoing(true)
              .setContentIntent(contentIntent)
              .setSmallIcon(R.mipmap.transparent));
    }
    // Both paths use id 34003, the same id that notify uses after each jump, so updates replace
    // this notification instead of adding new ones.
    if (currentVersion >= Build.VERSION_CODES.Q) ForegroundHelper.startForeground(this, 34003, buildNotification());
    else startForeground(34003, buildNotification());
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Removes the notification and stops further sensor callbacks before the running flag is
    // cleared.
    stopForeground(true);
    this.sensorManager.unregisterListener(this);
    isRunning = false;
  }

  @Override
  public final void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == 1) {
      JumpDetector detector = this.detector;
      long currentTime = event.timestamp;
      float[] tempValues = event.values;
      // Copies the three axes into a local array that all later math uses.
      float[] values = new float[] {tempValues[0], tempValues[1], tempValues[2]};
      // The count is incremented before indexing, so the first sample lands in slot 1 and the
      // slots wrap every 50 samples.
      detector.sampleCount++;
      detector.accelXHistory[detector.sampleCount % detector.windowSize] = values[0];
      detector.accelYHistory[detector.sampleCount % detector.windowSize] = values[1];
      detector.accelZHistory[detector.sampleCount % detector.windowSize] = values[2];
      // average returns a sum, and unfilled slots are zero, so dividing by the smaller of count
      // and window size gives the mean. After 3 samples the sum of 3 values is divided by 3; after
      // 80 samples the last 50 are averaged.
      float[] gravity =
          new float[] {
            (JumpDetector.average(detector.accelXHistory)
                    / Math.min(detector.sampleCount, detector.windowSize)),
            (JumpDetector.average(detector.accelYHistory)
                    / Math.min(detector.sampleCount, detector.windowSize)),
            (JumpDetector.average(detector.accelZHistory)
                    / Math.min(detector.sampleCount, detector.windowSize))
          };
      float gravityMagnitude = 0.0F;
      for (int i = 0; i < 3; i++) gravityMagnitude += gravity[i] * gravity[i];
      gravityMagnitude = (float) Math.sqrt(gravityMagnitude);
      // Normalises gravity to a unit vector, while gravityMagnitude keeps its length.
      for (int i = 0; i < 3; i++) gravity[i] /= gravityMagnitude;
      // The dot product of the sample with the gravity direction, minus gravity's length, leaves
      // the acceleration along the vertical; for a phone at rest this is near 0.
      float verticalAcceleration = 0.0F;
      for (int i = 0; i < 3; i++) verticalAcceleration += values[i] * gravity[i];
      verticalAcceleration -= gravityMagnitude;
      detector.shortSampleCount++;
      detector.verticalHistory[detector.shortSampleCount % detector.shortWindowSize] =
          verticalAcceleration;
      // This sums, rather than averages, the last 10 vertical values, so the thresholds are
      // compared against a sum of up to 10 samples.
      verticalAcceleration = JumpDetector.average(detector.verticalHistory);
      // Timestamps are in nanoseconds, so the cooldown blocks any state change for 100 ms after a
      // counted jump.
      if ((currentTime - detector.lastJumpTime) > detector.cooldown) {
        // A jump is a rise to upperThreshold, then a fall to lowerThreshold within the timeout,
        // then a rise to 70% of upperThreshold; with threshold 6 the final rise needs 4.2. This
        // branch is checked first, so a strong rise while descending marks the peak instead of
        // re-arming.
        if ((detector.armed)
            && (detector.descending)
            && (verticalAcceleration >= (detector.upperThreshold * 0.7))) {
          detector.peakReached = true;
          detector.phaseStartTime = currentTime;
        } else if ((detector.armed)
            && (!detector.descending)
            && (verticalAcceleration <= detector.lowerThreshold)) {
          // A fall that arrives more than 100 ms after arming cancels the attempt instead of
          // advancing it.
          if ((currentTime - detector.phaseStartTime) > detector.timeout) detector.armed = false;
          else {
            detector.descending = true;
            detector.peakReached = false;
            detector.phaseStartTime = currentTime;
          }
        } else if (verticalAcceleration >= detector.upperThreshold) {
          detector.armed = true;
          detector.descending = false;
          detector.peakReached = false;
          detector.phaseStartTime = currentTime;
          // Returns here so that arming alone never reaches the count check below.
          return;
        }
        // All three flags are set only after the peak branch, so at most one jump is counted per
        // cycle, and the flags are reset for the next one.
        if ((detector.armed) && (detector.descending) && (detector.peakReached)) {
          detector.armed = false;
          detector.descending = false;
          detector.peakReached = false;
          JumpCounterService service = detector.service;
          // Outside a started workout, the jump is added to the test value whether or not a test
          // is started.
          if (PrefsStore.isWorkoutStarted(service)) {
            int workoutCount =
                    service.getSharedPreferences("powerups_run_prefs", MODE_PRIVATE).getInt("state_workout_value", 0)
                            + 1;
            // Saved before buildNotification, which reads the value back from preferences.
            PrefsStore.putInt(workoutCount, service, "state_workout_value");
            NotificationManager notificationManager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = service.buildNotification();
            notificationManager.notify(34003, notification);
            Handler handler = service.handler;
            // The UI update is skipped when the activity is not resumed or no session is active.
            if (MainActivity.isResumed && (MainActivity.isSessionActive))
              handler.post(
                  new ValueUpdater(
                      workoutCount, true));
            // An equality check, so the goal actions fire once, when the count reaches the planned
            // value, and not on later jumps.
            if (service.getSharedPreferences("powerups_run_prefs", MODE_PRIVATE).getInt("jumps_planned", 0)
                == workoutCount) {
              UiUtils.onGoalReached(service);
              UiUtils.notifyGoalReached(service);
              UiUtils.playSound(
                  service,
                  "beep_jumps.mp3");
            }
          } else {
            int testCount =
                    service.getSharedPreferences("powerups_run_prefs", MODE_PRIVATE).getInt("state_test_value", 0)
                            + 1;
            PrefsStore.putInt(testCount, service, "state_test_value");
            NotificationManager notificationManager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = service.buildNotification();
            notificationManager.notify(34003, notification);
            Handler handler = service.handler;
            if (MainActivity.isResumed && (MainActivity.isSessionActive))
              handler.post(
                  new ValueUpdater(
                      testCount, false));
          }
          // Starts the cooldown only after a jump has been counted.
          detector.lastJumpTime = currentTime;
        }
      }
    }
  }
}
