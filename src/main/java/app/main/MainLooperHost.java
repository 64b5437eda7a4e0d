/*
 * Holds one process-wide MainLooperHost, created on first use, and runs work on the main thread
 * through its ExecutorDelegate. getInstance guards the volatile instance with double-checked
 * locking. postToMainThread guards the delegate's main-looper handler the same way, under the
 * delegate's lock.
 */
package app.main;

import android.os.Looper;

public final class MainLooperHost extends androidx.activity.result.c_2 {

  public static final MainThreadExecutor EXECUTOR = new MainThreadExecutor();

  public static volatile MainLooperHost instance;

  /**
   * Copying the volatile field into a local means the common path, where the instance already
   * exists, reads it once and takes no lock.
   */
  public static MainLooperHost getInstance() {
    MainLooperHost local = instance;
    if (local != null) return local;
    synchronized (MainLooperHost.class) {
      if (instance == null) {
        instance = new MainLooperHost();
      }
      return instance;
    }
  }
  public final ExecutorDelegate delegate;

  public MainLooperHost() {
    super(0);
    this.delegate = new ExecutorDelegate();
  }

  public final void postToMainThread(Runnable runnable) {
    ExecutorDelegate delegate = this.delegate;
    // Lazily create the main-thread handler with double-checked locking
    if (delegate.mainHandler == null) {
      synchronized (delegate.lock) {
        if (delegate.mainHandler == null) {
          delegate.mainHandler = ExecutorDelegate.createHandler(Looper.getMainLooper());
        }
      }
    }
    delegate.mainHandler.post(runnable);
  }
}
