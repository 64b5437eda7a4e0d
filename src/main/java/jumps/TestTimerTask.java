/*
 * Adds one to the stored test value on each run while not paused. When the activity is resumed
 * with an active session, it posts a TimeUpdater to the service's handler, and it then refreshes
 * notification 34001. It writes the same preference key that the jump counter uses for test
 * counts, and run is synchronized on the task.
 */
package jumps;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

import app.home.TimeUpdater;
import app.run.config.PrefsStore;

import com.belritor.run.main.MainActivity;
import com.belritor.run.services.TestTimerService;

import java.util.TimerTask;

public final class TestTimerTask extends TimerTask {
  public final TestTimerService service;

  public TestTimerTask(TestTimerService service) {
    this.service = service;
  }

  @Override
  public final synchronized void run() {
    // Returning before the increment means paused runs leave the stored value unchanged.
    if (TestTimerService.paused) return;
    TestTimerService service = this.service;
    int testCount = service.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE).getInt("state_test_value", 0) + 1;
    PrefsStore.putInt(testCount, service, "state_test_value");
    Handler handler = service.handler;
    if (MainActivity.isResumed && (MainActivity.isSessionActive)) {
      handler.post(new TimeUpdater(service, false));
    }
    // The paused flag is read again, so a pause set after the increment skips the notification
    // refresh.
    if (!TestTimerService.paused) {
      NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
      Notification notification = service.buildNotification();
      notificationManager.notify(34001, notification);
    }
  }
}
