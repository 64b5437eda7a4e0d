/*
 * Names threads with a prefix chosen by the daemon flag and a per-factory counter that starts at
 * 1, such as "androidx.work-1" then "androidx.work-2". The flag affects only the name prefix.
 */
package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

  public final boolean daemon;

  public NamedThreadFactory(boolean daemon) {
    this.threadCounter = new AtomicInteger(0);
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    String namePrefix = this.daemon ? "WM.task-" : "androidx.work-";
    return new Thread(runnable, new StringBuilder(namePrefix).append(this.threadCounter.incrementAndGet()).toString());
  }
  public final AtomicInteger threadCounter;
}
