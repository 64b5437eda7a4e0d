/*
 * Forwards each runnable to the executor on the MainLooperHost singleton's delegate, which creates
 * that singleton on the first call.
 */
package app.main;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

  @Override
  public final void execute(Runnable runnable) {
    MainLooperHost.getInstance().delegate.executor.execute(runnable);
  }
}
