/*
 * Forwards each run to WorkoutTimerService.tick unless the service's static paused flag is set.
 */
package jumps;

import com.belritor.run.services.WorkoutTimerService;

import java.util.TimerTask;

public final class WorkoutTimerTask extends TimerTask {
  public final WorkoutTimerService service;

  public WorkoutTimerTask(WorkoutTimerService service) {
    this.service = service;
  }

  @Override
  public final synchronized void run() {
    if (WorkoutTimerService.paused) return;
    WorkoutTimerService.tick(this.service);
  }
}
