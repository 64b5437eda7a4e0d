// Stand-in for Play services tasks' Task / TaskCompletionSource pair (a result or a failure set once).
// The class also holds the app's own static part that WorkoutView uses; both live in this one
// file because one class can't be defined twice.
package tasks;

import com.belritor.run.main.MainActivity;

public class PendingTask<T> {
    /**
     * A task held back until the running workout ends. Nothing sets it or tells what the task
     * did, so run only clears the flag.
     */
    public static boolean pending;

    public static void run(MainActivity activity) {
        pending = false;
    }

    public Exception exception;
    public boolean complete;
    /**
     * Nothing in this class sets canceled; it stays false unless set from outside.
     */
    public boolean canceled;

    public boolean isSuccessful() {
        // All three must hold: complete, not canceled and no exception. A fresh task reports
        // false.
        return complete && !canceled && exception == null;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Marks the task complete with a failure, so isSuccessful turns false while isCanceled keeps
     * its value.
     */
    public void setException(Exception e) {
        exception = e;
        complete = true;
    }
}
